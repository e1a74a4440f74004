/*
 * Receives a DndSettings reply and, without reading it, completes the originating request in
 * CommandQueue. The same happens for a success, a status or any other result.
 */
package app.sync;

import app.core.model.DndSettings;
import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.watch.Result;
import app.watch.ResultListener;

public final class ProfileSyncDoneHandler implements ResultListener<DndSettings> {
    public final DataSyncCommand request;

    public ProfileSyncDoneHandler(DataSyncCommand request) {
        this.request = request;
    }

    @Override
    public final void onResult(Result<DndSettings> it) {
        CommandQueue.Companion.getInstance().complete(request);
    }
}
