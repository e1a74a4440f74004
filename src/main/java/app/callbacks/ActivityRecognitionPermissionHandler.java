/*
 * Adapts a permission result callback to the settings fragment. When the callback completes, it
 * clears the stored flag for a permanent denial of activity recognition and starts the band
 * connection. When a result arrives, it launches the fragment's permission launcher for
 * ACTIVITY_RECOGNITION.
 */
package app.callbacks;

import caldabex.reflex.fragment.SettingsFragment;
import app.permission.ui.ResultCallback;
import app.dashboard.data.ReflexPreferences;

public final class ActivityRecognitionPermissionHandler implements ResultCallback {
    public final SettingsFragment fragment;

    public ActivityRecognitionPermissionHandler(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onComplete() {
        ReflexPreferences instance = ReflexPreferences.INSTANCE;
        instance.setUserDeniedActivityRecognitionPermissionPermanently(false);
        SettingsFragment settingsFragment = this.fragment;
        int i = SettingsFragment.INT_VALUE;
        settingsFragment.connectToBand();
    }

    @Override
    public final void onResult(boolean z) {
        // The boolean result is not read, so every result triggers the same launch.
        this.fragment.notificationLauncher.launch("android.permission.ACTIVITY_RECOGNITION");
    }
}
