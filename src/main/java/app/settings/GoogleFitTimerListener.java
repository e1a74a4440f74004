/*
 * Pauses and resumes the open-time count of a FindPhoneAlert: pause logs the seconds since
 * startTime when it is positive and zeroes it, and resume restarts it from Clock.now().
 */
package app.settings;

import app.callbacks.Pausable;
import app.camera2.Clock;
import app.logging.Analytics;
import app.sync.CommonUtils;

public final class GoogleFitTimerListener implements Pausable {
    public final FindPhoneAlert alert;

    public GoogleFitTimerListener(FindPhoneAlert findPhoneAlert) {
        this.alert = findPhoneAlert;
    }

    @Override
    public void pause() {
        long j = alert.startTime;
        if (j > 0) {
            Analytics.logDuration(j, "google_fit", CommonUtils.secondsSince(j));
        }
        alert.startTime = 0L;
    }

    @Override
    public void resume() {
        this.alert.startTime = Clock.now();
    }
}
