package app.callbacks;

/**
 * Single-method callback that delivers one int result.
 */
public interface IntCallback2 {
    void onResult(int i);
}
