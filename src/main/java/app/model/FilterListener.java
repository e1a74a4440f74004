package app.model;

/**
 * Listener for playlist filter changes.
 */
public interface FilterListener {
    /**
     * Called when the filter changes.
     *
     * @param scope the newly selected filter
     */
    void onFilterChanged(PlaylistFilter scope);
}
