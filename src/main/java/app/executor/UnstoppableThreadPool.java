/*
 * A ThreadPoolExecutor whose shutdown and shutdownNow calls do nothing, so it keeps accepting and
 * running tasks for the life of the process.
 */
package app.executor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 不可销毁的线程池,忽略 shutdown 与 shutdownNow 调用
 */
public class UnstoppableThreadPool extends ThreadPoolExecutor {

    /**
     * Shared by the six-argument constructor. It throws RejectedExecutionException when the queue
     * is full and all maximum threads are busy.
     */
    public static final RejectedExecutionHandler abortHandler =
            new AbortPolicy();

    public UnstoppableThreadPool(int corePoolSize, int maximumPoolSize,
                                 long keepAliveTime, TimeUnit unit,
                                 BlockingQueue<Runnable> workQueue,
                                 ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue,
                threadFactory, abortHandler);
    }

    @Override
    public List<Runnable> shutdownNow() {
        // A new empty list is returned, so no queued task is drained or interrupted, and the
        // caller learns of no pending work.
        return new ArrayList<>();
    }

    @Override
    public void shutdown() {
        // 不响应
    }

    /**
     * Lets callers choose their own rejection policy instead of the default abort handler.
     */
    public UnstoppableThreadPool(int corePoolSize, int maximumPoolSize,
                                 long keepAliveTime, TimeUnit unit,
                                 BlockingQueue<Runnable> workQueue,
                                 ThreadFactory threadFactory,
                                 RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue,
                threadFactory, handler);
    }

}
