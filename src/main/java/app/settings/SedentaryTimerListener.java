/*
 * Pauses and resumes the open-time count of a SedentaryAlert: pause logs the seconds since
 * startTime under the sedentary label when it is positive and zeroes it, and resume restarts it
 * from Clock.now().
 */
package app.settings;

import app.callbacks.Pausable;
import app.camera2.Clock;
import app.logging.Analytics;
import app.sync.CommonUtils;

public final class SedentaryTimerListener implements Pausable {
    public final SedentaryAlert alert;

    public SedentaryTimerListener(SedentaryAlert sedentaryAlert) {
        this.alert = sedentaryAlert;
    }

    @Override
    public void pause() {
        long j = alert.startTime;
        if (j > 0) {
            Analytics.logDuration(j, "sedentary", CommonUtils.secondsSince(j));
        }
        this.alert.startTime = 0L;
    }

    @Override
    public void resume() {
        this.alert.startTime = Clock.now();
    }
}
