/*
 * Pushes the stored automatic heart-rate setting to the watch once a settings write reports a
 * Status2 result, whatever its status value. It builds an AUTO_HEART_RATE sync command and sends
 * the setting's frequency and enable flag through sendSmartAlarm, with a SettingsSyncDoneHandler
 * bound to that command. Success results are ignored.
 */
package app.sync;

import app.ble.RSSettings;
import app.core.model.DeviceModel;
import app.dashboard.data.ReflexPreferences;
import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.sync2.SyncCommandType;
import app.watch.Result;
import app.watch.ResultListener;
import app.watch.WatchCommander;
import caldabex.reflex.AutoHeartRateSetting;

import java.util.Objects;

public final class AutoHeartRateSyncCallback implements ResultListener<RSSettings> {
    public final DeviceSyncManager owner;

    @Override
    public final void onResult(Result<RSSettings> result) {
        if (result instanceof Result.Status2) {
            // Throws NullPointerException if the callback was built with a null owner; owner is
            // not read otherwise.
            Objects.requireNonNull(this.owner);
            DataSyncCommand dataSyncCommand = new DataSyncCommand(SyncCommandType.AUTO_HEART_RATE, DeviceModel.REFLEX_SLAY, null);
            AutoHeartRateSetting autoHrDetect = ReflexPreferences.INSTANCE.getAutoHrDetect();
            // When no setting has been stored, a default-constructed AutoHeartRateSetting supplies
            // the frequency and enable values.
            if (autoHrDetect == null) {
                autoHrDetect = new AutoHeartRateSetting();
            }
            WatchCommander.Companion companion = WatchCommander.Companion;
            if (!WatchCommander.instance.sendSmartAlarm(autoHrDetect.getFrequency(), autoHrDetect.getEnable(), new SettingsSyncDoneHandler(dataSyncCommand))) {
                // A false return means the send was not accepted, so the command is completed here
                // directly and the queue does not keep waiting on it.
                CommandQueue.instance.complete(dataSyncCommand);
            }
        }
    }

    public AutoHeartRateSyncCallback(DeviceSyncManager deviceSyncManager) {
        this.owner = deviceSyncManager;
    }
}
