/*
 * Creates threads that drop to background priority before running their task.
 */
package app.download.executor;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

public class PriorityThreadFactory implements ThreadFactory {

    /**
     * The argument is not kept. Every thread gets THREAD_PRIORITY_BACKGROUND no matter what value
     * is passed.
     */
    public PriorityThreadFactory(int threadPriority) {
    }

    @Override
    public Thread newThread(final Runnable runnable) {
        Runnable wrapperRunnable = new Runnable() {
            @Override
            public void run() {
                // A failure to set the priority is swallowed, so the task still runs at the
                // default priority.
                try {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                } catch (Throwable throwable) {
                }
                runnable.run();
            }
        };
        return new Thread(wrapperRunnable);
    }
}
