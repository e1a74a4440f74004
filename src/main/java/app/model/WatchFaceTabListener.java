package app.model;

/** Callback receiving a selected WatchFaceTab. */
public interface WatchFaceTabListener {
    /**
     * Called with the tab chosen from the three WatchFaceTab constants.
     */
    void onTabSelected(WatchFaceTab tab);
}
