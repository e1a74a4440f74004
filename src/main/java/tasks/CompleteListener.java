package tasks;

/** Told the task when it completes, whatever the outcome. */
public interface CompleteListener {
    void onComplete(TaskHolder task);
}
