/*
 * A fixed-size pool that takes queued work by priority. submit wraps each task in a
 * PriorityFuture, whose compareTo orders the PriorityBlockingQueue.
 */
package app.download.executor;

import java.util.concurrent.Future;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.download.task.PriorityTask;

public class PriorityThreadPool extends ThreadPoolExecutor {

    public PriorityThreadPool(int poolSize, ThreadFactory factory) {
        // Core and maximum sizes are equal and the queue is unbounded, so the pool never grows
        // past poolSize and the zero keep-alive has no effect.
        super(poolSize, poolSize, 0, TimeUnit.MILLISECONDS,
                new PriorityBlockingQueue<Runnable>(), factory);
    }

    @Override
    public Future<?> submit(Runnable runnable) {
        // Only PriorityTask instances are accepted. Any other Runnable fails this cast with
        // ClassCastException.
        PriorityFuture future = new PriorityFuture((PriorityTask) runnable);
        execute(future);
        return future;
    }
}
