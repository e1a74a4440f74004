package callbacks;

/** Told the task when it completes. */
public interface CompleteCallback {
    void onComplete(RefreshLayoutEvent task);
}
