package app.callbacks;

/**
 * A callback interface that receives an integer argument.
 */
public interface IntCallback {
    /**
     * Receives one int; each caller decides what the value means.
     */
    void accept(int value);
}
