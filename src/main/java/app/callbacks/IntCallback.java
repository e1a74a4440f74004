package app.callbacks;

/**
 * A callback interface that receives an integer argument.
 */
public interface IntCallback {
    /**
     * Receives one int; each caller decides what the value means.
     */
    void accept(int value);

    /** The permission list's name for accept: the row at this index was expanded. */
    default void onItemExpanded(int value) {
        accept(value);
    }
}
