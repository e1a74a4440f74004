package app.runtime;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The ML Kit pieces' background worker (one thread) for their fire-and-forget work. */
public final class TaskExecutor implements Executor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    @Override
    public void execute(Runnable task) {
        worker.execute(task);
    }

    /** Runs the callable on the worker; the task completes with its result or its failure. */
    public <T> Task<T> execute(Callable<T> callable) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        worker.execute(() -> {
            try {
                source.setResult(callable.call());
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }
}
