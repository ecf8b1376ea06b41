/*
 * Creates one UnstoppableThreadPool when the class loads, with arguments 3, 3, 0 ms, an unbounded
 * LinkedBlockingQueue and the default thread factory, and gives every caller that same instance.
 */
package app.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Holds the app's shared pool, which ignores shutdown.
 */
public class ExecutorProvider {
    private static final ExecutorService executor = new UnstoppableThreadPool(3, 3, 0L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<>(), Executors.defaultThreadFactory());

    public static ExecutorService getExecutor() {
        return executor;
    }
}
