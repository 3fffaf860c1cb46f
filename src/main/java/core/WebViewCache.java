/*
 * A process-wide holder of preloaded web views; callers synchronize on its lock object because the
 * HashMap has no locking of its own.
 */
package core;

import java.util.HashMap;
import java.util.Map;

/**
 * Preloaded creatives' AdWebViews, by request id; read and changed under lock.
 */
public final class WebViewCache {
    public static volatile WebViewCache instance;
    public final Object lock = new Object();
    public final Map<String, AdWebView> webViews = new HashMap<>();

    public static WebViewCache getInstance() {
        // Double-checked creation: the volatile field makes the fully built cache visible to other
        // threads.
        if (instance == null) {
            synchronized (WebViewCache.class) {
                if (instance == null) {
                    instance = new WebViewCache();
                }
            }
        }
        return instance;
    }
}
