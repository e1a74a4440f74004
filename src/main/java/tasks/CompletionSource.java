package tasks;

/** Hands out a task and completes it. */
public class CompletionSource {
    private final TaskSource task = new TaskSource();

    public TaskHolder getTask() {
        return task;
    }

    public void setResult(Object result) {
        task.setResult(result);
    }

    public void setException(Exception exception) {
        task.setException(exception);
    }
}
