/*
 * Handles the reply to a steps-target command and completes its request in CommandQueue for every
 * result type.
 */
package app.sync;

import app.ble.StepsTarget;
import app.dashboard.data.DecisionPrefs;
import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.watch.Result;
import app.watch.ResultListener;

public final class StepsTargetSyncHandler implements ResultListener<StepsTarget> {
    public final DataSyncCommand request;

    public StepsTargetSyncHandler(DataSyncCommand request) {
        this.request = request;
    }

    @Override
    public final void onResult(Result<StepsTarget> result) {
        if (result instanceof Result.Status2) {
            boolean status = ((Result.Status2<StepsTarget>) result).status;
            // A Status2 sets the profile-update flag to true whatever its status value, and the
            // status is only printed. A Success changes nothing.
            DecisionPrefs.INSTANCE.setUserProfileUpdate(true);
            System.out.println("Steps target sync status: " + status);
        } else if (result instanceof Result.Success) {
        }

        CommandQueue.Companion.getInstance().complete(this.request);
    }
}
