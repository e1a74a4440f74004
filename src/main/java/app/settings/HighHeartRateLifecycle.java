/*
 * Times how long the high heart rate dialog is in the foreground. resume stores the current time
 * in the dialog's startTime, and pause logs the elapsed seconds under "high_hr" and clears it.
 */
package app.settings;

import app.logging.Analytics;
import app.callbacks.Pausable;
import app.camera2.Clock;
import app.sync.CommonUtils;

public final class HighHeartRateLifecycle implements Pausable {
    public final HighHeartRateSettingDialog owner;

    public HighHeartRateLifecycle(HighHeartRateSettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void resume() {
        owner.startTime = Clock.now();
    }

    @Override
    public void pause() {
        // A zero startTime means the time was already logged, by an earlier pause or by
        // dismissDialog, so nothing is logged twice.
        if (owner.startTime > 0) {
            Analytics.log(owner.startTime, "high_hr",
                CommonUtils.secondsSince(owner.startTime));
        }
        owner.startTime = 0;
    }
}
