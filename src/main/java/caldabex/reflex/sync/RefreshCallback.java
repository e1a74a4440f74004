package caldabex.reflex.sync;

/**
 * Told when the favourite contacts' refresh is done.
 */
public interface RefreshCallback {
    void onRefreshDone();
}
