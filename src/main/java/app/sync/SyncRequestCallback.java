/*
 * Completes the queued sync command on CommandQueue as soon as a SedentaryReminder result arrives,
 * whatever kind of result it is; the result is not read.
 */
package app.sync;

import app.core.model.SedentaryReminder;
import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.watch.Result;
import app.watch.ResultListener;

public final class SyncRequestCallback implements ResultListener<SedentaryReminder> {
   public final DataSyncCommand command;

   public SyncRequestCallback(DataSyncCommand command) {
      this.command = command;
   }

   @Override
   public final void onResult(Result<SedentaryReminder> result) {
      CommandQueue.instance.complete(this.command);
   }
}
