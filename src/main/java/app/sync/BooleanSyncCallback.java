/*
 * Completes its queued sync command on CommandQueue as soon as any Boolean result arrives, without
 * reading the result.
 */
package app.sync;

import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.watch.Result;
import app.watch.ResultListener;

public final class BooleanSyncCallback implements ResultListener<Boolean> {
   public final DataSyncCommand command;

   public BooleanSyncCallback(DataSyncCommand command) {
      this.command = command;
   }

   @Override
   public final void onResult(Result<Boolean> result) {
      CommandQueue.instance.complete(this.command);
   }
}
