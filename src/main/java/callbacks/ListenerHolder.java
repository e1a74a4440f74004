package callbacks;

/**
 * Holds a CompleteCallback, FailureCallback or SuccessCallback, which DispatchRunnable (cases 23
 * to 25) tells of a completed task under lock.
 */
public final class ListenerHolder {
    public final Object lock = new Object();
    public Object listener;

    public ListenerHolder(Object listener) {
        this.listener = listener;
    }
}
