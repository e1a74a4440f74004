/*
 * Takes a device-info Success and hands its value to the shared BandDataHelper. While band setup
 * is not yet recorded as done, it also has the Reflex3SyncHelper send its initial settings. A
 * Status2 or other result does neither, and the held command is completed afterwards in every
 * case.
 */
package app.sync;

import app.sync2.BandDataHelper;
import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.core.model.DeviceInfoModel;
import app.dashboard.data.DecisionPrefs;
import app.watch.Result;
import app.watch.ResultListener;

public final class PersonalInfoListener implements ResultListener<DeviceInfoModel> {
    public final Reflex3SyncHelper manager;

    public final DataSyncCommand callback;

    @Override
    public final void onResult(Result<DeviceInfoModel> result) {
        if (result instanceof Result.Success) {
            final BandDataHelper.Companion companion = BandDataHelper.Companion;
            BandDataHelper.instance.handleResponse((DeviceInfoModel) ((Result.Success<?>) result).value);
            // handleResponse runs first, so the device data is handled before initial settings go
            // out. Once getBandSetUpDone returns true, this step is skipped.
            if (!DecisionPrefs.INSTANCE.getBandSetUpDone()) {
                this.manager.sendInitialSettings();
            }
        } else
            if (result instanceof Result.Status2) {
            }
        CommandQueue.instance.complete(this.callback);
    }

    public PersonalInfoListener(final Reflex3SyncHelper manager, final DataSyncCommand callback) {
        this.manager = manager;
        this.callback = callback;
    }
}
