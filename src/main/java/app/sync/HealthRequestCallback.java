/*
 * Listens for a SedentaryReminder reply and completes the queued sync command on CommandQueue
 * whatever the reply holds; the reply's contents are not read.
 */
package app.sync;

import app.core.model.SedentaryReminder;
import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.watch.Result;
import app.watch.ResultListener;

public final class HealthRequestCallback implements ResultListener<SedentaryReminder> {
   public final DataSyncCommand command;

   public HealthRequestCallback(DataSyncCommand command) {
      this.command = command;
   }

   @Override
   public final void onResult(Result<SedentaryReminder> result) {
      CommandQueue.instance.complete(this.command);
   }
}
