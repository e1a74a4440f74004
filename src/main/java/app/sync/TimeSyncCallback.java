/*
 * Checks the watch clock against the phone after a time read. On Success with a SyncData.Data
 * result, it compares the watch calendar with a fresh calendar from
 * CommonUtils.newEnglishCalendar. When they differ by more than one minute, it enqueues a TIME SET
 * command. Every Success result is written to the owner as text, and onDone is completed for every
 * result.
 */
package app.sync;

import app.core.model.DeviceModel;
import app.core.model.SyncData;
import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.sync2.SyncCommandType;
import app.util2.CommonUtils;
import app.watch.Result;
import app.watch.ResultListener;

public final class TimeSyncCallback implements ResultListener<SyncData> {
    public final SyncStateHolder owner;
    public final DataSyncCommand onDone;

    @Override
    public final void onResult(Result<SyncData> result) {
        if (!(result instanceof Result.Status2)) {
            if (result instanceof Result.Success) {
                Result.Success success = (Result.Success) result;
                SyncData syncData = (SyncData) success.result;
                if (syncData instanceof SyncData.Data) {
                    SyncData.Data timeData = (SyncData.Data) syncData;
                    // Watch clock drifted more than a minute: queue a time set
                    if (Math.abs(CommonUtils.minutesBetween(timeData.calendar.getTimeInMillis(), CommonUtils.newEnglishCalendar().getTimeInMillis())) > 1) {
                        // The set command is enqueued before onDone is completed below.
                        CommandQueue.instance.enqueue(new DataSyncCommand(SyncCommandType.TIME, DeviceModel.TITAN_ECG, "SET"));
                    }
                } else if (syncData instanceof SyncData.TimeZoneOffsets) {
                }
                // Written for Data and TimeZoneOffsets results alike.
                SyncStateHolder.setValue(this.owner, ((SyncData) success.result).toString());
            }
        }
        CommandQueue.instance.complete(this.onDone);
    }

    public TimeSyncCallback(SyncStateHolder syncStateHolder, DataSyncCommand dataSyncCommand) {
        this.owner = syncStateHolder;
        this.onDone = dataSyncCommand;
    }
}
