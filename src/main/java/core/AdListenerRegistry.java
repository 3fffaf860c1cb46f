package core;

import java.util.HashMap;
import java.util.Map;

/**
 * The AdListeners of the ad screens, by request id; read and changed under lock.
 */
public final class AdListenerRegistry {
    private static final AdListenerRegistry INSTANCE = new AdListenerRegistry();
    public final Object lock = new Object();
    public final Map<String, AdListener> listeners = new HashMap<>();

    public static AdListenerRegistry getInstance() {
        return INSTANCE;
    }
}
