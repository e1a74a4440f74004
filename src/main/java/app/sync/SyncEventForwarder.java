/*
 * Completes the waiting sync command on CommandQueue once a DndSettings result arrives, whatever
 * its outcome; the result itself is never read.
 */
package app.sync;

import app.core.model.DndSettings;
import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.watch.Result;
import app.watch.ResultListener;

public final class SyncEventForwarder implements ResultListener<DndSettings> {

    public final DataSyncCommand event;

    public SyncEventForwarder(DataSyncCommand dataSyncEvent) {
        this.event = dataSyncEvent;
    }

    @Override
    public final void onResult(Result<DndSettings> dndSettingsResult) {

        CommandQueue commandQueue = CommandQueue.instance;
        commandQueue.complete(event);
    }
}
