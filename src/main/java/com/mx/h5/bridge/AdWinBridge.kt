/*
 * Lets a web page, through a JavaScript interface, open a URL in another activity. jsAction builds
 * an Intent, reports the URL to the SDK's track listener, then launches it through
 * startActivityWithLog.
 */
package com.mx.h5.bridge

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import com.mx.h5.MXWebSDK
import com.safedk.android.utils.Logger
import java.net.URISyntaxException

class AdWinBridge(private val context: Context) {

    @JavascriptInterface
    @Throws(URISyntaxException::class)
    fun jsAction(action: String?, url: String?) {
        // Null or empty actions are ignored, and so is any action other than OPEN_URL.
        if (action.isNullOrEmpty()) return
        when (action) {
            "OPEN_URL" -> {
                if (url.isNullOrEmpty()) return
                var lpUrl = url
                // Any URL containing "intent" anywhere is parsed as an intent URI, and parseUri
                // may throw URISyntaxException to the caller.
                val intent: Intent = if (url.contains("intent")) {
                    val parseIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    // Links from the page may only reach browsable activities
                    parseIntent.addCategory(Intent.CATEGORY_BROWSABLE)
                    // Clearing the component and selector makes the system resolve the target from
                    // action, data and categories.
                    parseIntent.component = null
                    parseIntent.selector = null
                    // Clears the four URI-grant flags so the launched activity gets no URI access
                    // from this intent.
                    parseIntent.flags = parseIntent.flags and (
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                            Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                            Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
                        ).inv()
                    // The tracked URL reports the intent link as an https link
                    lpUrl = url.replace(
                        "intent",
                        "https",
                        false
                    )
                    parseIntent
                } else {
                    Intent(Intent.ACTION_VIEW, Uri.parse(url))
                }
                // The listener is nullable. When it is absent, the launch still happens.
                MXWebSDK.getMxTrackListener()?.onPageJump(lpUrl)
                startActivityWithLog(context, intent)
            }
        }
    }

    companion object {

        @JvmStatic
        fun startActivityWithLog(context: Context, intent: Intent?) {
            // Logs before the null check, so a null intent is still logged.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            intent ?: return
            context.startActivity(intent)
        }
    }
}
