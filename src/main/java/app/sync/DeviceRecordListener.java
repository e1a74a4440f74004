/*
 * Completes the held command on CommandQueue for any do-not-disturb result, whether it is a
 * Success, a Status2 or anything else.
 */
package app.sync;

import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.core.model.DndSettings;
import app.watch.Result;
import app.watch.ResultListener;

public final class DeviceRecordListener implements ResultListener<DndSettings> {
    public final DataSyncCommand callback;

    @Override
    public final void onResult(Result<DndSettings> result) {
        CommandQueue.instance.complete(this.callback);
    }

    public DeviceRecordListener(final DataSyncCommand callback) {
        this.callback = callback;
    }
}
