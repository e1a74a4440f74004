package caldabex.reflex.sync;

/**
 * Shows (true) or hides (false) a loading indicator while a day's data is checked and fetched.
 */
public interface VisibilityCallback {
    void onVisibilityChanged(boolean visible);
}
