package tasks;

/**
 * What DispatchRunnable hands a completed task to: with a CompleteListener, FailureListener or
 * SuccessListener in listener it tells that listener under lock (cases 13 to 15); with a
 * ResultContinuation in lock and the TaskSource to complete in listener it continues the task
 * (case 16), and as the next task's listener passes its outcome on.
 */
public final class TaskCallback implements SuccessListener, FailureListener, CancelListener {
    public final Object lock;
    public Object listener;

    public TaskCallback(Object lock, Object listener) {
        this.lock = lock;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object value) {
        ((TaskSource) listener).setResult(value);
    }

    @Override
    public void onFailure(Exception exception) {
        ((TaskSource) listener).setException(exception);
    }

    @Override
    public void onCanceled() {
        ((TaskSource) listener).setCanceled();
    }
}
