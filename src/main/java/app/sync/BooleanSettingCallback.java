/*
 * Ends a queued sync command once its Boolean reply arrives. A Status2 reply's status is first
 * stored through DecisionPrefs.setTimeSet, and the command is completed on CommandQueue for every
 * result kind.
 */
package app.sync;

import app.dashboard.data.DecisionPrefs;
import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.watch.Result;
import app.watch.ResultListener;

public final class BooleanSettingCallback implements ResultListener<Boolean> {
   public final DataSyncCommand command;

   public BooleanSettingCallback(DataSyncCommand command) {
      this.command = command;
   }

   @Override
   public final void onResult(Result<Boolean> result) {
      if (result instanceof Result.Status2) {
         DecisionPrefs.INSTANCE.setTimeSet(((Result.Status2) result).status);
      } else {
         boolean success = result instanceof Result.Success;
      }

      // Reached on every path, so the command is completed whatever the result.
      CommandQueue.instance.complete(this.command);
   }
}
