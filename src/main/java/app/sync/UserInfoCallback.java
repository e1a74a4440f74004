/*
 * Records the outcome of a user-info command in the owner through SyncStateHolder.setValue. A
 * Status2 result writes a fixed message chosen by its status, and a Success result writes the
 * returned UserProfile as text. onDone is completed on the command queue for every result type.
 */
package app.sync;

import app.core.model.UserProfile;
import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.watch.Result;
import app.watch.ResultListener;

public final class UserInfoCallback implements ResultListener<UserProfile> {
    public final SyncStateHolder owner;
    public final DataSyncCommand onDone;

    @Override
    public final void onResult(Result<UserProfile> result) {
        if (result instanceof Result.Status2) {
            SyncStateHolder syncStateHolder = this.owner;
            String str;
            if (((Result.Status2) result).status) {
                str = "get the user info data successfully ";
            } else {
                str = "error in getting the user info data";
            }
            SyncStateHolder.setValue(syncStateHolder, str);
        } else if (result instanceof Result.Success) {
            SyncStateHolder.setValue(this.owner, ((UserProfile) ((Result.Success) result).result).toString());
        }
        // Reached for every result type, including ones that write no message.
        CommandQueue.instance.complete(this.onDone);
    }

    public UserInfoCallback(SyncStateHolder syncStateHolder, DataSyncCommand dataSyncCommand) {
        this.owner = syncStateHolder;
        this.onDone = dataSyncCommand;
    }
}
