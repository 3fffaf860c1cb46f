/*
 * The debug flag is read on every call, so setDebugMode takes effect immediately.
 */
package common;

import android.util.Log;

import k.s.BuildConfig;

/**
 * SDK log: written to logcat only while debug mode is on.
 */
public final class Logger {
    public static void log(String message) {
        if (AdSdkImpl.get().debug) {
            Log.d(BuildConfig.NM_SDK_NAME, message);
        }
    }
}
