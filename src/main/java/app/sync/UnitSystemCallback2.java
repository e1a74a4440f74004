/*
 * Records the outcome of a unit system write in the shared SyncStateHolder, a success or error
 * message chosen by the Status2 status, then completes the queued command. Other result kinds
 * leave the holder unchanged, but the command is still completed.
 */
package app.sync;

import app.core.model.UnitSystemInfo;
import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.watch.Result;
import app.watch.ResultListener;

public final class UnitSystemCallback2 implements ResultListener<UnitSystemInfo> {
   public final SyncStateHolder syncState;
   public final DataSyncCommand command;

   public UnitSystemCallback2(SyncStateHolder syncState, DataSyncCommand command) {
      this.syncState = syncState;
      this.command = command;
   }

   @Override
   public final void onResult(Result<UnitSystemInfo> result) {
      if (result instanceof Result.Status2) {
         if (((Result.Status2) result).status) {
            SyncStateHolder.setValue(this.syncState, "set the unit system  successfully ");
         } else {
            SyncStateHolder.setValue(this.syncState, "error in setting  unit system");
         }
      }

      CommandQueue.instance.complete(this.command);
   }
}
