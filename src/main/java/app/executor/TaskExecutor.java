/*
 * Forwards Runnables to the shared ExecutorProvider executor; post ignores null and discards the
 * returned Future.
 */
package app.executor;

import java.util.concurrent.ExecutorService;

public class TaskExecutor implements Runnable {

    public static ExecutorService executor = ExecutorProvider.getExecutor();

    public static void post(Runnable runnable) {
        if (runnable != null) {
           executor.submit(runnable);
        }
    }

    @Override
    public void run() {
    }
}
