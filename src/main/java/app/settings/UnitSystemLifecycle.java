/*
 * Pause and resume hooks for UnitSystemDialog2 that open and close its screen-time period by
 * writing the dialog's resumeTime.
 */
package app.settings;

import app.callbacks.Pausable;
import app.camera2.Clock;
import app.sync.CommonUtils;
import app.logging.Analytics;

public final class UnitSystemLifecycle implements Pausable {

    public final UnitSystemDialog2 dialog;

    public UnitSystemLifecycle(UnitSystemDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void pause() {
        UnitSystemDialog2 unitSystemDialog2 = this.dialog;
        long resumeTime = unitSystemDialog2.resumeTime;

        boolean z = false;
        // A value of 0 means closeDialog or an earlier pause already logged this period, so
        // nothing is logged twice.
        if (resumeTime > 0L) {
            z = true;
        }
        if (z) {
            long startTime = this.dialog.resumeTime;
            Analytics.logScreenTime(startTime, "temperature_unit_system", CommonUtils.secondsSince(startTime));
        }
        this.dialog.resumeTime = 0L;
    }

    @Override
    public final void resume() {
        // Opens a new visible period.
        long currentTimeSec = Clock.now();
        this.dialog.resumeTime = currentTimeSec;
    }
}
