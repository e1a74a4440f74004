/*
 * Runs each submitted task later on the main thread, in the order posted.
 */
package app.common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Runs its tasks on the main thread. */
public final class MainExecutor implements Executor {
    public static final MainExecutor INSTANCE = new MainExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable task) {
        // Queues the task even when called on the main thread; it never runs inline.
        handler.post(task);
    }
}
