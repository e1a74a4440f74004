/*
 * Pauses and resumes the auto heart-rate dialog's screen-time timing. pause logs the seconds since
 * owner.startTime when timing is active and resets it to 0, and resume restarts it from
 * Clock.now().
 */
package app.settings;

import app.callbacks.Pausable;
import app.camera2.Clock;
import app.logging.Analytics;
import app.sync.CommonUtils;

public final class HeartRateLifecycle
implements Pausable {
    public final AutoHeartRateDialog owner;

    public HeartRateLifecycle(AutoHeartRateDialog autoHeartRateDialog) {
        this.owner = autoHeartRateDialog;
    }

    @Override
    public final void pause() {
        long start = this.owner.startTime;
        if (start > 0L) {
            Analytics.logScreenTime(start, "auto_hr", CommonUtils.secondsSince(start));
        }
        this.owner.startTime = 0L;
    }

    @Override
    public final void resume() {
        this.owner.startTime = Clock.now();
    }
}
