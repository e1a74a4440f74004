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

    /** A nav item was chosen: its id (or -1 when the selection was cleared) is the new index. */
    default void onNavSelected(int id) {
        onIndexChanged(id);
    }
}
