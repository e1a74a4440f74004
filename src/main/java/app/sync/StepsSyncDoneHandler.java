/*
 * Takes a UserProfile result without inspecting it and finishes the stored DataSyncCommand in
 * CommandQueue. The reply's payload or status has no effect here.
 */
package app.sync;

import app.core.model.UserProfile;
import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.watch.Result;
import app.watch.ResultListener;

public final class StepsSyncDoneHandler implements ResultListener<UserProfile> {
    public final DataSyncCommand request;

    public StepsSyncDoneHandler(DataSyncCommand request) {
        this.request = request;
    }

    @Override
    public final void onResult(Result<UserProfile> it) {
        // Just complete the request
        CommandQueue.Companion.getInstance().complete(request);
    }
}
