package tasks;

import executors.InlineExecutor;

/** The executors that task listeners run on. */
public final class ExecutorHolder {
    /** Runs a listener on the thread that completes the task. */
    public static final InlineExecutor inline = new InlineExecutor();

    private ExecutorHolder() {
    }
}
