/*
 * Handles the band's device-info answer for requestDeviceInfo. A success is passed to
 * BandDataHelper and clears the manager's initialized flag. Outside the initial sync, and while
 * band setup is not done, it also queues the settings writes. Every answer then completes the
 * command.
 */
package app.sync;

import java.util.Objects;

import app.bluetooth.comm.BluetoothCommManager;
import app.core.model.DeviceInfoModel;
import app.dashboard.data.DecisionPrefs;
import app.sync2.BandDataHelper;
import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.watch.Result;
import app.watch.ResultListener;

public final class SyncCallback implements ResultListener<DeviceInfoModel> {
    public final boolean initial;
    public final DeviceSync sync;
    public final DataSyncCommand command;

    @Override
    public final void onResult(Result<DeviceInfoModel> result) {
        if (!(result instanceof Result.Status2) && result instanceof Result.Success) {
            BandDataHelper.Companion helperCompanion = BandDataHelper.Companion;
            BandDataHelper.instance.handleResponse((DeviceInfoModel) ((Result.Success) result).result);
            BluetoothCommManager manager = BluetoothCommManager.instance;
            Objects.requireNonNull(manager, "Communication manager is not initialized.");
            // startSync reads this flag before queueing its extra DEVICE_INFO GET.
            manager.setInitialized(false);
            // syncSettings queues its commands before complete runs below, so they are already in
            // the queue when this command finishes.
            if (!DecisionPrefs.INSTANCE.getBandSetUpDone() && !this.initial) {
                this.sync.syncSettings();
            }
        }
        CommandQueue.Companion queueCompanion = CommandQueue.Companion;
        CommandQueue.instance.complete(this.command);
    }

    public SyncCallback(boolean initial, DeviceSync sync, DataSyncCommand command) {
        this.initial = initial;
        this.sync = sync;
        this.command = command;
    }
}
