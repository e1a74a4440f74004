package tasks;

/** Makes the next task from a task's result. */
public interface ResultContinuation {
    TaskHolder then(Object result) throws Exception;
}
