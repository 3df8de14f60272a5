/*
 * Holds three executors: a priority pool for parallel work, a single-thread executor for work that
 * must run in order, and a main-thread executor.
 */
package app.download.executor;

import android.os.Process;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 任务执行器
 */
public class TaskExecutor implements TaskDispatcher  {

    /**
     * With 4 processors this gives 4 * 2 + 1 = 9 threads.
     */
    public static final int POOL_SIZE = Runtime.getRuntime().availableProcessors() * 2 + 1;

    public final PriorityThreadPool poolExecutor;
    public final Executor serialExecutor;
    public final Executor mainExecutor;

    public TaskExecutor() {
        //最大容量为 2 * corCount + 1
        poolExecutor = new PriorityThreadPool(POOL_SIZE, new PriorityThreadFactory(Process.THREAD_PRIORITY_BACKGROUND));
        // A single thread runs its tasks one at a time in submission order.
        serialExecutor = Executors.newSingleThreadExecutor();
        mainExecutor = new MainThreadExecutor();
    }

}
