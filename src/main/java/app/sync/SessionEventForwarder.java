/*
 * Completes its sync command when a user-profile result arrives. A Status2 result also sets the
 * user-profile-update flag in DecisionPrefs, while Success and any other result change nothing
 * else.
 */
package app.sync;

import app.core.model.UserProfile;
import app.dashboard.data.DecisionPrefs;
import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.watch.Result;
import app.watch.ResultListener;

public final class SessionEventForwarder implements ResultListener<UserProfile> {

    public final DataSyncCommand event;

    public SessionEventForwarder(DataSyncCommand dataSyncEvent) {
        this.event = dataSyncEvent;
    }

    @Override
    public final void onResult(Result<UserProfile> userProfileResult) {
        if (userProfileResult instanceof Result.Status2) {

            DecisionPrefs.INSTANCE.setUserProfileUpdate(true);
        } else if (userProfileResult instanceof Result.Success) {

        }

        CommandQueue commandQueue = CommandQueue.instance;
        commandQueue.complete(event);
    }

}
