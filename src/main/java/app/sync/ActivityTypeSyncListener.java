/*
 * Reacts to a Boolean command result. A Success, whatever its value, queues five follow-up sync
 * commands for the REFLEX_3 model, while a Status2 or any other result queues nothing. In every
 * case the held command is then passed to CommandQueue.complete.
 */
package app.sync;

import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.sync2.SyncCommandType;
import app.core.model.DeviceModel;
import app.watch.Result;
import app.watch.ResultListener;

public final class ActivityTypeSyncListener implements ResultListener<Boolean> {
    public final DataSyncCommand callback;

    @Override
    public final void onResult(Result<Boolean> result) {
        if (result instanceof Result.Status2) {
        } else
            if (!(result instanceof Result.Success)) {
            } else {
                // Steps, sleep and heart-rate requests carry "TODAY", and the multi-sport count
                // and history-available requests carry null; all five enqueues come before the
                // complete call below.
                final CommandQueue queue = CommandQueue.instance;
                final DeviceModel m = DeviceModel.REFLEX_3;
                queue.enqueue(new DataSyncCommand(SyncCommandType.STEPS, m, "TODAY"));
                queue.enqueue(new DataSyncCommand(SyncCommandType.SLEEP, m, "TODAY"));
                queue.enqueue(new DataSyncCommand(SyncCommandType.HEART_RATE, m, "TODAY"));
                queue.enqueue(new DataSyncCommand(SyncCommandType.MULTI_SPORT_COUNT, m, null));
                queue.enqueue(new DataSyncCommand(SyncCommandType.HISTORY_AVAILABLE, m, null));
            }
        CommandQueue.instance.complete(this.callback);
    }

    public ActivityTypeSyncListener(final DataSyncCommand callback) {
        this.callback = callback;
    }
}
