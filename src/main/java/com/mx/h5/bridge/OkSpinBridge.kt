/*
 * Exposes methods to a WebView page that turn page-supplied strings into Android intents and
 * launch them. Any string containing "intent" is parsed as an intent: URI; any other string
 * becomes a plain ACTION_VIEW. Both launch paths clear the explicit component and selector and add
 * the browsable category before starting. openBrowser also reports the jump to the SDK's track
 * listener and, for one manufacturer, pins the intent to a resolved browser package.
 */
package com.mx.h5.bridge

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.webkit.JavascriptInterface
import com.mx.h5.MXWebSDK

class OkSpinBridge (private val context: Context) {

    /**
     * Callable from the page, but the body is empty, so the call has no effect.
     */
    @JavascriptInterface
    fun close() {
    }

    @JavascriptInterface
    fun openBrowser(url: String) {
        try {
            val intent = if (url.contains("intent")) {
                Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            } else {
                Intent(Intent.ACTION_VIEW, Uri.parse(url))
            }

            // The listener is told before launching, so a jump is reported even if startActivity
            // later throws.
            MXWebSDK.getMxTrackListener()?.onPageJump(url)

            if (isHuaweiDevice())
            {
                // A null result clears any package that the parsed intent: URI carried.
                intent.setPackage(resolveBrowserPackage())
            }
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.component = null
            intent.selector = null
            // Assignment replaces every flag the parsed URI set with NEW_TASK alone, which allows
            // starting from a non-activity context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } catch (_: Exception) {

        }
    }

    // Prefers Chrome, then the default web handler, then any installed browser.
    private fun resolveBrowserPackage(): String? {
        // A bare https URI matches activities that handle web links in general, without naming a
        // site.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://"))

        val resolveInfo =
            context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        val packageName = resolveInfo?.activityInfo?.packageName

        val resolveInfos =
            context.packageManager.queryIntentActivities(intent, 0)

        val packages = mutableListOf<String>()

        var systemBrowser: String? = null
        var normalBrowser: String? = null

        for (info in resolveInfos) {
            val activityInfo = info.activityInfo

            // If several browsers share a category, the last one listed wins that variable.
            if ((activityInfo.flags and android.content.pm.ApplicationInfo.FLAG_SYSTEM) != 0) {
                systemBrowser = activityInfo.packageName
            } else {
                normalBrowser = activityInfo.packageName
            }

            packages.add(activityInfo.packageName)
        }

        when {
            packages.contains("com.android.chrome") -> {
                return "com.android.chrome"
            }

            // With no single default, the platform chooser resolves under the package name
            // "android", so that result is skipped.
            packageName != null && packageName != "android" -> {
                return packageName
            }

            else -> {
                // If nothing resolves at all, this returns packageName, which may be null or
                // "android".
                return systemBrowser ?: normalBrowser ?: packageName
            }
        }
    }

    private fun isHuaweiDevice() =
        Build.MANUFACTURER.equals("huawei", ignoreCase = true)

    @JavascriptInterface
    fun jsAction(event_name: String, params: String) {
        try {
            if ("OPEN_URL" == event_name) {
                val intent = if (params.contains("intent")) {
                    Intent.parseUri(params, Intent.URI_INTENT_SCHEME)
                } else {
                    Intent(Intent.ACTION_VIEW, Uri.parse(params))
                }
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.component = null
                intent.selector = null
                // Removing the URI grant flags keeps the page from granting other apps access to
                // content URIs.
                intent.flags = intent.flags and (
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
                    ).inv()
                // Unlike openBrowser, this path keeps the URI's own flags except the grant bits.
                context.startActivity(intent)
            }
        } catch (e: Exception) {
            // Failures from parsing or launching only print a stack trace.
            e.printStackTrace()
        }
    }
}
