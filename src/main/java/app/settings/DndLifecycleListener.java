/*
 * Pausable that times how long the DND sheet is in the foreground. pause reports the elapsed open
 * time to Analytics and zeroes the dialog's openTimeMillis, and resume restarts the measurement.
 */
package app.settings;

import app.logging.Analytics;
import app.sync.CommonUtils;
import app.callbacks.Pausable;
import app.camera2.Clock;

public final class DndLifecycleListener implements Pausable {

    public final DndAlertDialog dialog;

    public DndLifecycleListener(DndAlertDialog dndAlertDialog) {
        this.dialog = dndAlertDialog;
    }

    @Override
    public final void pause() {
        long openTime = this.dialog.openTimeMillis;
        if (openTime > 0L) {
            Analytics.track(openTime, "dnd", CommonUtils.secondsSince(openTime));
        }
        // Zeroing keeps dismissAlert from reporting this period twice.
        this.dialog.openTimeMillis = 0L;
    }

    @Override
    public final void resume() {
        this.dialog.openTimeMillis = Clock.now();
    }

}
