/*
 * Runs callables one at a time on one shared background thread and hands back each outcome as a
 * Play services Task, completed from that thread.
 */
package app.common;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the ML Kit pieces' lookups on a background thread and hands back their results as tasks. */
public final class TaskRunner {
    public static final Object lock = new Object();
    private static final TaskRunner INSTANCE = new TaskRunner();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public static TaskRunner getInstance() {
        return INSTANCE;
    }

    public <T> Task<T> submit(Callable<T> callable) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        // With a single worker, submissions run strictly in order, and a slow callable delays
        // every later one.
        worker.execute(() -> {
            try {
                source.setResult(callable.call());
            } catch (Exception e) {
                // Any exception fails the returned task instead of ending the worker thread.
                source.setException(e);
            }
        });
        return source.getTask();
    }
}
