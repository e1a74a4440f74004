/*
 * Checks the watch clock against the phone. When a Success carries SyncData.Data, the watch
 * calendar and a new calendar from CommonUtils are compared in minutes, and drift beyond one
 * minute queues a TIME SET command for the source handler's products. Empty or TimeZoneOffsets
 * data and Status2 results queue nothing, and the held command is always completed.
 */
package app.sync;

import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.sync2.SyncCommandType;
import app.core.model.SyncData;
import app.util2.CommonUtils;
import app.watch.Result;
import app.watch.ResultListener;

public final class TimeSetListener implements ResultListener<SyncData> {
    public final SyncHandler source;

    public final DataSyncCommand callback;

    @Override
    public final void onResult(Result<SyncData> result) {
        if (result instanceof Result.Status2) {
        } else
            if (result instanceof Result.Success) {
                SyncData data = (SyncData) ((Result.Success<?>) result).value;
                if (data instanceof SyncData.Data) {
                    final long ts = ((SyncData.Data) data).calendar.getTimeInMillis();
                    final long current = CommonUtils.newEnglishCalendar().getTimeInMillis();
                    final long diff = CommonUtils.minutesBetween(ts, current);
                    // If minutesBetween returns 3 or -3, the absolute value exceeds 1 and the
                    // command is queued; 1, 0 or -1 queue nothing.
                    if (Math.abs(diff) > 1) {
                        CommandQueue.instance.enqueue(new DataSyncCommand(SyncCommandType.TIME, this.source.products, "SET"));
                    }
                } else if (data instanceof SyncData.Empty) {
                } else if (data instanceof SyncData.TimeZoneOffsets) {
                }
            }
        CommandQueue.instance.complete(this.callback);
    }

    public TimeSetListener(final SyncHandler source, final DataSyncCommand callback) {
        this.source = source;
        this.callback = callback;
    }
}
