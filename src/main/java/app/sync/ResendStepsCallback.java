/*
 * Completes its queued command when the band answers with a UserProfile result of any kind. The
 * profile itself is ignored, and nothing is stored.
 */
package app.sync;

import app.core.model.UserProfile;
import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.watch.Result;
import app.watch.ResultListener;

public final class ResendStepsCallback implements ResultListener<UserProfile> {
    public final DataSyncCommand request;

    @Override
    public final void onResult(Result<UserProfile> result) {
        CommandQueue.Companion queueCompanion = CommandQueue.Companion;
        CommandQueue.instance.complete(this.request);
    }

    public ResendStepsCallback(DataSyncCommand request) {
        this.request = request;
    }
}
