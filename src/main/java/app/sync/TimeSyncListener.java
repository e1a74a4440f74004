/*
 * Checks the watch clock against the phone. A Success carrying SyncData.Data whose time differs
 * from a fresh CommonUtils calendar by more than one minute queues a TIME SET command for
 * REFLEX_SLAY. Other data kinds and Status2 queue nothing, and the held command is always
 * completed.
 */
package app.sync;

import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.sync2.SyncCommandType;
import app.core.model.DeviceModel;
import app.core.model.SyncData;
import app.util2.CommonUtils;
import app.watch.Result;
import app.watch.ResultListener;

public final class TimeSyncListener implements ResultListener<SyncData> {
    public final DataSyncCommand callback;

    @Override
    public final void onResult(Result<SyncData> result) {
        if (result instanceof Result.Status2) {
        } else
            if (result instanceof Result.Success) {
                SyncData data = (SyncData) ((Result.Success<?>) result).value;
                if (data instanceof SyncData.Data) {
                    long ts = ((SyncData.Data) data).calendar.getTimeInMillis();
                    long current = CommonUtils.newEnglishCalendar().getTimeInMillis();
                    long diff = CommonUtils.minutesBetween(ts, current);
                    // A minutesBetween result of 2 or -2 queues the command; 1, 0 or -1 leave the
                    // clock as is.
                    if (Math.abs(diff) > 1) {
                        CommandQueue.instance.enqueue(new DataSyncCommand(SyncCommandType.TIME, DeviceModel.REFLEX_SLAY, "SET"));
                    }
                } else if (data instanceof SyncData.Empty) {
                } else if (data instanceof SyncData.TimeZoneOffsets) {
                }
            }
        CommandQueue.instance.complete(this.callback);
    }

    public TimeSyncListener(final DataSyncCommand callback) {
        this.callback = callback;
    }
}
