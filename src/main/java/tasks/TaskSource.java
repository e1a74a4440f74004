package tasks;

/** A task completed by its owner through setResult, setException or setCanceled. */
public class TaskSource extends TaskHolder {
    public void setResult(Object result) {
        if (!complete(result, null, false)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public void setException(Exception exception) {
        if (!complete(null, exception, false)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public boolean setCanceled() {
        return complete(null, null, true);
    }
}
