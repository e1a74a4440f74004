package caldabex.reflex.sync;

/**
 * The favourite contacts' refresh: done (check the permission), then started (load them).
 */
public interface RefreshCallback {
    void onRefreshDone();

    void onRefreshStarted();
}
