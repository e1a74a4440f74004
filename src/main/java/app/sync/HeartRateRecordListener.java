/*
 * Handles the dates the watch reports holding records for. A Success passes them through
 * DeviceSync.computeSyncDates and queues one HEART_RATE command per returned date. A Status2 with
 * status true stamps today as the sleep sync date. Every result ends with the held command
 * completed on CommandQueue.
 */
package app.sync;

import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.sync2.SyncCommandType;
import app.core.model.HistoricalDates;
import app.dashboard.data.ReflexPreferences;
import app.util2.CommonUtils;
import app.watch.Result;
import app.watch.ResultListener;

import java.util.Date;

public final class HeartRateRecordListener implements ResultListener<HistoricalDates> {
    public final DeviceSync recorder;
    public final DataSyncCommand callback;

    @Override
    public final void onResult(Result<HistoricalDates> result) {
        // Computed before branching, though only the Status2 path reads it.
        final Date today = CommonUtils.today().getTime();
        if (result instanceof Result.Status2) {
            if (((Result.Status2<?>) result).status) {
                ReflexPreferences.INSTANCE.setSleepSyncDateNonNull(today);
            }
        } else if (!(result instanceof Result.Success)) {
        } else {
            // The flag is false here and true in StepRecordListener. Each date is formatted with
            // isoDateFormat and sent for recorder.currentDeviceType(), so an empty result queues
            // nothing.
            Iterable dates = DeviceSync.computeSyncDates(this.recorder, (HistoricalDates) ((Result.Success<?>) result).value, false);
            for (Date date : (Iterable<Date>) dates) {
                CommandQueue.instance.enqueue(new DataSyncCommand(SyncCommandType.HEART_RATE, this.recorder.currentDeviceType(), CommonUtils.isoDateFormat().format(date)));
            }
        }
        CommandQueue.instance.complete(this.callback);
    }

    public HeartRateRecordListener(final DeviceSync recorder, final DataSyncCommand callback) {
        this.recorder = recorder;
        this.callback = callback;
    }
}
