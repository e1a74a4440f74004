/*
 * Times the alarm sheet for analytics: pause logs and zeroes the openedAt it shares with
 * AlarmDialog, and resume starts a new period, so pause and dismissDialog never log one period
 * twice.
 */
package app.settings;

import app.callbacks.Pausable;
import app.camera2.Clock;
import app.logging.Analytics;
import app.sync.CommonUtils;

public final class AlarmDialogLifecycle implements Pausable {
   public final AlarmDialog dialog;

   @Override
   public final void pause() {
      if (this.dialog.openedAt > 0L) {
         Analytics.logDuration(this.dialog.openedAt, "alarm", CommonUtils.secondsSince(this.dialog.openedAt));
      }

      this.dialog.openedAt = 0L;
   }

   @Override
   public final void resume() {
      this.dialog.openedAt = Clock.now();
   }

   public AlarmDialogLifecycle(AlarmDialog dialog) {
      this.dialog = dialog;
   }
}
