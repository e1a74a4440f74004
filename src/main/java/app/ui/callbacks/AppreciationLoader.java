package app.ui.callbacks;

/**
 * A screen that shows a loading state; DispatchRunnable's first action turns it off.
 */
public interface AppreciationLoader {
    void setLoading(boolean loading);
}
