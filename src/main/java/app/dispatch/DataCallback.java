package app.dispatch;

/**
 * Simple callback interface for dispatcher results.
 */
public interface DataCallback<T> {
    /**
     * Called when a result is available.
     */
    void onResult(Result<T> result);
}
