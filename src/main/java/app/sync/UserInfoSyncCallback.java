/*
 * After a Status2 result of either status, marks the user profile as updated in DecisionPrefs and
 * prints the status. onDone is completed on the command queue for every result.
 */
package app.sync;

import app.core.model.UserProfile;
import app.dashboard.data.DecisionPrefs;
import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.watch.Result;
import app.watch.ResultListener;

public final class UserInfoSyncCallback implements ResultListener<UserProfile> {
    public final DataSyncCommand onDone;

    @Override
    public final void onResult(Result<UserProfile> result) {
        if (result instanceof Result.Status2) {
            // Set to true even when the status is false.
            DecisionPrefs.INSTANCE.setUserProfileUpdate(true);
            String str = "User info sync status: " + ((Result.Status2) result).status;
            System.out.println(str);
        } else if (result instanceof Result.Success) {
        }
        CommandQueue.instance.complete(this.onDone);
    }

    public UserInfoSyncCallback(DataSyncCommand dataSyncCommand) {
        this.onDone = dataSyncCommand;
    }
}
