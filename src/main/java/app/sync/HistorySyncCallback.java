/*
 * Turns the watch's count of pending activity records into history requests. On Success, it
 * enqueues one STEPS, one SLEEP and one HEART_RATE history command per pending record of each
 * kind, in that order. For every result it then enqueues END_SYNC and completes onDone.
 */
package app.sync;

import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.sync2.SyncCommandType;
import app.core.model.DeviceModel;
import app.watch.Result;
import app.watch.ResultListener;
import device.protocol.ActiveDataCount;

public final class HistorySyncCallback implements ResultListener<ActiveDataCount> {
    public final DataSyncCommand onDone;

    @Override
    public final void onResult(Result<ActiveDataCount> result) {
        if (!(result instanceof Result.Status2)) {
            if (result instanceof Result.Success) {
                Result.Success success = (Result.Success) result;
                // One history request is queued per pending record of each kind
                int steps = ((ActiveDataCount) success.result).steps;
                // i is used only by the heart-rate loop below.
                int i = 0;
                // A count of zero or below enqueues nothing for that kind.
                for (int j = 0; j < steps; j++) {
                    CommandQueue.instance.enqueue(new DataSyncCommand(SyncCommandType.STEPS, DeviceModel.REFLEX_3, "HISTORY"));
                }
                int sleep = ((ActiveDataCount) success.result).sleep;
                for (int j = 0; j < sleep; j++) {
                    CommandQueue.instance.enqueue(new DataSyncCommand(SyncCommandType.SLEEP, DeviceModel.REFLEX_3, "HISTORY"));
                }
                int heartRate = ((ActiveDataCount) success.result).heartRate;
                while (i < heartRate) {
                    CommandQueue.instance.enqueue(new DataSyncCommand(SyncCommandType.HEART_RATE, DeviceModel.REFLEX_3, "HISTORY"));
                    i++;
                }
            }
        }
        // Example: steps=2, sleep=0 and heartRate=1 enqueue STEPS, STEPS, HEART_RATE and then
        // END_SYNC. A Status2 result enqueues only END_SYNC.
        CommandQueue commandQueue = CommandQueue.instance;
        commandQueue.enqueue(new DataSyncCommand(SyncCommandType.END_SYNC, DeviceModel.REFLEX_3, null));
        // Completion comes after END_SYNC is enqueued.
        commandQueue.complete(this.onDone);
    }

    public HistorySyncCallback(DataSyncCommand dataSyncCommand) {
        this.onDone = dataSyncCommand;
    }
}
