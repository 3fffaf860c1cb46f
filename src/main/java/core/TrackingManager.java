/*
 * Fires each tracking URL as a separate pool task with a plain GET and logs either the response
 * code or the failure; nothing is retried or returned to the caller.
 */
package core;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import common.AdManager;
import common.Logger;

/**
 * Sends tracking hits: an HTTP GET of each URL, off the main thread.
 */
public final class TrackingManager {
    private static final TrackingManager INSTANCE = new TrackingManager();

    public static TrackingManager getInstance() {
        return INSTANCE;
    }

    public void reportUrls(List<String> urls) {
        // A null list does nothing, and an empty list schedules nothing.
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            AdManager.execute(() -> {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // Ten-second connect and read limits stop a stalled server from holding a pool
                    // thread indefinitely.
                    connection.setConnectTimeout(10_000);
                    connection.setReadTimeout(10_000);
                    // getResponseCode is what actually sends the request, so the hit goes out
                    // here.
                    Logger.log("tracking " + url + ": " + connection.getResponseCode());
                    connection.disconnect();
                } catch (Exception e) {
                    Logger.log("tracking " + url + " failed: " + e);
                }
            });
        }
    }
}
