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

    /** The result under the names the band protocol's replies and the watch face command hand it on by. */
    default void publish(Result<T> result) {
        onResult(result);
    }

    default void deliver(Result<T> result) {
        onResult(result);
    }
}
