package tasks;

/**
 * Continues a task: DispatchRunnable (cases 11 and 12) runs its continuation on the completed
 * source task and completes result with the outcome; in case 12 the continuation returns the next
 * task, whose outcome this runner passes on as its listener.
 */
public final class ContinuationRunner implements SuccessListener, FailureListener, CancelListener {
    /** Makes the continued value, or the next task, from the completed source task. */
    public interface Continuation {
        Object apply(TaskHolder task) throws Exception;
    }

    public final Continuation continuation;
    public final TaskSource result;

    public ContinuationRunner(Continuation continuation, TaskSource result) {
        this.continuation = continuation;
        this.result = result;
    }

    @Override
    public void onSuccess(Object value) {
        result.setResult(value);
    }

    @Override
    public void onFailure(Exception exception) {
        result.setException(exception);
    }

    @Override
    public void onCanceled() {
        result.setCanceled();
    }
}
