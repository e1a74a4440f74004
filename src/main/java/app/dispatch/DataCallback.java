package app.dispatch;

/**
 * Simple callback interface for dispatcher results.
 */
public interface DataCallback<T> {
    /**
     * Called when a result is available.
     */
    void onResult(Result<T> result);

    /** The result under the name the bond and alarm callbacks hand it on by. */
    default void onSuccess(Result<T> result) {
        onResult(result);
    }
}
