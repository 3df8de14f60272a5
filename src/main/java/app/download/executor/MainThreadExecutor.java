/*
 * Runs submitted commands on the main thread by posting them to a Handler on the main looper.
 */
package app.download.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class MainThreadExecutor implements Executor {

    public final Handler handler;

    public MainThreadExecutor() {
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void execute(Runnable command) {
        // The command runs later on the main thread. This call never blocks or runs it inline.
        handler.post(command);
    }
}
