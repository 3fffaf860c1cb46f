/*
 * Launches an ACTION_VIEW intent for a link, optionally limited to one package, and tells the
 * callback whether the launch succeeded.
 */
package core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import k.s.ad.activity.LinkOpenCallback;

/**
 * Opens an ad's link in the app that views it (a browser, or the given package).
 */
public final class AdLinkOpener {
    public static void open(Context context, String url) {
        open(context, null, url, null);
    }

    public static void open(Context context, String packageName, String url, LinkOpenCallback callback) {
        boolean opened;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (!TextUtils.isEmpty(packageName)) {
                // A null or empty package lets the system pick any app that handles the URL.
                intent.setPackage(packageName);
            }
            if (!(context instanceof Activity)) {
                // Starting an activity from a context that is not an activity requires NEW_TASK;
                // without it, startActivity throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            opened = true;
        } catch (Exception e) {
            // Any exception, such as ActivityNotFoundException when no app (or not the given
            // package) handles the URL, is turned into false instead of being thrown.
            opened = false;
        }
        // The callback is optional and runs synchronously on the caller's thread.
        if (callback != null) {
            callback.onResult(url, opened);
        }
    }
}
