/*
 * Records the outcome of a user info write in the SyncStateHolder: a Status2 reply sets a success
 * or error message from its status, and other result kinds leave it unchanged. The queued command
 * is completed on CommandQueue after every result.
 */
package app.sync;

import app.core.model.UserProfile;
import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.watch.Result;
import app.watch.ResultListener;

public final class UserInfoCallback2 implements ResultListener<UserProfile> {
   public final SyncStateHolder syncState;
   public final DataSyncCommand command;

   public UserInfoCallback2(SyncStateHolder syncState, DataSyncCommand command) {
      this.syncState = syncState;
      this.command = command;
   }

   @Override
   public final void onResult(Result<UserProfile> result) {
      if (result instanceof Result.Status2) {
         if (((Result.Status2) result).status) {
            SyncStateHolder.setValue(this.syncState, "set the user info data successfully ");
         } else {
            SyncStateHolder.setValue(this.syncState, "error in setting the user info data");
         }
      } else {
         boolean success = result instanceof Result.Success;
      }

      CommandQueue.instance.complete(this.command);
   }
}
