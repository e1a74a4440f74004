/*
 * Callbacks for a data screen: an item added or removed, loading changes, clear, dismiss and retry
 * events.
 */
package caldabex.reflex.sync;

import app.settings.SettingsCallback;

public interface DataStateListener {
    void onCleared();

    void onDismiss();

    void onItemAdded(SettingsCallback settingsCallback);

    void onItemRemoved(SettingsCallback settingsCallback);

    void onLoadingChanged(boolean loading);

    void onRetry();
}
