package app.model;

/**
 * Listener for changes of the selected index.
 */
public interface IndexListener {
    /**
     * Called when the selected index changes.
     *
     * @param index the new index
     */
    void onIndexChanged(int index);
}
