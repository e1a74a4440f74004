/*
 * Keeps one task's outcome under a private lock and queues listener calls until complete is
 * called. complete records the outcome only once, then runs the queued calls outside the lock,
 * each handed to its listener's executor. Each listener kind checks the final state when it runs,
 * so a success listener does nothing on failure or cancel. TaskSource is the subclass that calls
 * complete.
 */
package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * A task that completes once: with a result, an exception, or canceled. Listeners added before
 * completion run on their executor when it completes; those added after run at once.
 */
public class TaskHolder {
    private final Object lock = new Object();
    /**
     * Each entry hands one listener call to its executor; the list is emptied when the task
     * completes.
     */
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private boolean canceled;
    private Object result;
    private Exception exception;

    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    public boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && !canceled && exception == null;
        }
    }

    /** The result; throws IllegalStateException before completion and when the task failed. */
    public Object getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (canceled) {
                throw new java.util.concurrent.CancellationException("Task is already canceled.");
            }
            // A failure is thrown again, wrapped, with the original exception as its cause.
            if (exception != null) {
                throw new IllegalStateException(exception);
            }
            return result;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public TaskHolder addSuccessListener(Executor executor, SuccessListener listener) {
        return addListener(executor, () -> {
            if (isSuccessful()) {
                // result and exception are read here without the lock; they are set before any
                // queued call runs and no later completion changes them.
                listener.onSuccess(result);
            }
        });
    }

    public TaskHolder addFailureListener(Executor executor, FailureListener listener) {
        return addListener(executor, () -> {
            if (!isCanceled() && exception != null) {
                listener.onFailure(exception);
            }
        });
    }

    public TaskHolder addCancelListener(Executor executor, CancelListener listener) {
        return addListener(executor, () -> {
            if (isCanceled()) {
                listener.onCanceled();
            }
        });
    }

    public TaskHolder addCompleteListener(Executor executor, CompleteListener listener) {
        return addListener(executor, () -> listener.onComplete(this));
    }

    private TaskHolder addListener(Executor executor, Runnable call) {
        // The hand-off to the executor is delayed, so it happens either from complete or just
        // below, never while the lock is held.
        Runnable task = () -> executor.execute(call);
        synchronized (lock) {
            if (!complete) {
                pending.add(task);
                return this;
            }
        }
        // Already complete, so the call goes to its executor now, outside the lock.
        task.run();
        return this;
    }

    /** Completes the task once; a later completion returns false and changes nothing. */
    protected boolean complete(Object result, Exception exception, boolean canceled) {
        List<Runnable> toRun;
        synchronized (lock) {
            if (complete) {
                return false;
            }
            this.complete = true;
            this.result = result;
            this.exception = exception;
            this.canceled = canceled;
            // The copy lets the calls run after the lock is released; a listener added in the
            // meantime sees complete set and runs at once, so none is lost.
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable task : toRun) {
            task.run();
        }
        return true;
    }
}
