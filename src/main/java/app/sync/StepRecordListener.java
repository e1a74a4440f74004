/*
 * Handles the dates the watch reports holding step records for. A Success passes them through
 * DeviceSync.computeSyncDates and queues one STEPS command per returned date. A Status2 with
 * status true stamps today as the steps sync date. Every result then completes the held command on
 * CommandQueue.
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

public final class StepRecordListener implements ResultListener<HistoricalDates> {
    public final DeviceSync recorder;
    public final DataSyncCommand callback;

    @Override
    public final void onResult(Result<HistoricalDates> result) {
        // Read before branching, though only the Status2 path uses it.
        Date today = CommonUtils.today().getTime();
        if (result instanceof Result.Status2) {
            if (((Result.Status2<?>) result).status) {
                ReflexPreferences.INSTANCE.setStepsSyncDate(today);
            }
        } else if (!(result instanceof Result.Success)) {
        } else {
            // The flag is true here and false in HeartRateRecordListener. Each date is formatted
            // with isoDateFormat for recorder.currentDeviceType(), so an empty result queues
            // nothing.
            Iterable dates = DeviceSync.computeSyncDates(this.recorder, (HistoricalDates) ((Result.Success<?>) result).value, true);
            for (Date date : (Iterable<Date>) dates) {
                CommandQueue.instance.enqueue(new DataSyncCommand(SyncCommandType.STEPS, this.recorder.currentDeviceType(), CommonUtils.isoDateFormat().format(date)));
            }
        }
        CommandQueue.instance.complete(this.callback);
    }

    public StepRecordListener(final DeviceSync recorder, final DataSyncCommand callback) {
        this.recorder = recorder;
        this.callback = callback;
    }
}
