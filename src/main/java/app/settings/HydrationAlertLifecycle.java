/*
 * Pause and resume hooks for HydrationAlertDialog that open and close its screen-time period by
 * writing the dialog's lastResumeTime.
 */
package app.settings;

import app.callbacks.Pausable;
import app.camera2.Clock;
import app.sync.CommonUtils;
import app.logging.Analytics;

public final class HydrationAlertLifecycle implements Pausable {

    public final HydrationAlertDialog dialog;

    public HydrationAlertLifecycle(HydrationAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void pause() {
        HydrationAlertDialog hydrationAlertDialog = this.dialog;
        long lastResumeTime = hydrationAlertDialog.lastResumeTime;

        boolean z = false;
        // A value of 0 means the period was already logged by dismissDialog or an earlier pause,
        // so nothing is logged twice.
        if (lastResumeTime > 0L) {
            z = true;
        }
        if (z) {
            long startTime = this.dialog.lastResumeTime;
            Analytics.logScreenTime(startTime, "hydration_alert", CommonUtils.secondsSince(startTime));
        }
        this.dialog.lastResumeTime = 0L;
    }

    @Override
    public final void resume() {
        // Opens a new visible period.
        this.dialog.lastResumeTime = Clock.now();
    }
}
