package app.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import app.measure.EventBroker;

/**
 * The measurement code's worker: one background thread that its tasks are posted to, and the
 * check that a caller runs on it.
 */
public final class TaskExecutor extends EventBroker {
    private final HandlerThread thread;
    private final Handler handler;

    public TaskExecutor(String name) {
        thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void post(Runnable task) {
        handler.post(task);
    }

    public boolean isWorkerThread() {
        return Looper.myLooper() == thread.getLooper();
    }

    public void checkThread() {
        if (!isWorkerThread()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    /** What the components call before they touch shared state: the worker-thread check. */
    @Override
    public void stop() {
        checkThread();
    }
}
