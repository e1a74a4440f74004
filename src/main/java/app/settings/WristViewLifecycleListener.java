/*
 * Pauses and resumes the lift-to-view timer that it shares with WristViewDialog through startTime.
 * Pause logs the elapsed duration under "lift_wrist_view" when a start is recorded, then zeroes
 * it. Resume restarts the timer from Clock.now().
 */
package app.settings;

import app.logging.Analytics;
import app.callbacks.Pausable;
import app.camera2.Clock;
import app.sync.CommonUtils;

public final class WristViewLifecycleListener implements Pausable {

    public final WristViewDialog dialog;

    public WristViewLifecycleListener(WristViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void pause() {
        long requestTime = dialog.startTime;
        if (requestTime > 0) {
            Analytics.logDuration(requestTime, "lift_wrist_view", CommonUtils.secondsSince(requestTime));
        }
        dialog.startTime = 0;
    }

    @Override
    public void resume() {
        dialog.startTime = Clock.now();
    }

}
