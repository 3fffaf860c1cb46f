/*
 * One cached thread pool shared by the whole SDK; execute hands each task to it, and the pool
 * reuses idle threads or creates new ones as needed.
 */
package common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the SDK's tasks (ad requests) off the main thread.
 */
public final class AdManager {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
