/*
 * Stores the status of a general-settings write as the band-setup-done flag in DecisionPrefs and
 * prints it. onDone is completed on the command queue for every result.
 */
package app.sync;

import app.ble.RSSettings;
import app.dashboard.data.DecisionPrefs;
import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.watch.Result;
import app.watch.ResultListener;

public final class GeneralSettingsSyncCallback implements ResultListener<RSSettings> {
    public final DataSyncCommand onDone;

    @Override
    public final void onResult(Result<RSSettings> result) {
        if (result instanceof Result.Status2) {
            DecisionPrefs decisionPrefs = DecisionPrefs.INSTANCE;
            Result.Status2 status2 = (Result.Status2) result;
            // A false status also overwrites the flag, clearing any earlier true value.
            decisionPrefs.setBandSetUpDone(status2.status);
            String str = "General settings sync status: " + status2.status;
            System.out.println(str);
        } else if (result instanceof Result.Success) {
        }
        CommandQueue.instance.complete(this.onDone);
    }

    public GeneralSettingsSyncCallback(DataSyncCommand dataSyncCommand) {
        this.onDone = dataSyncCommand;
    }
}
