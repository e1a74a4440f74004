/*
 * Behaves the same as DndResultCallback: a Status2 result writes a success or error message chosen
 * by its status, and a Success result writes the DndSettings text, both to the owner through
 * SyncStateHolder.setValue. onDone is completed on the command queue for every result.
 */
package app.sync;

import app.core.model.DndSettings;
import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.watch.Result;
import app.watch.ResultListener;

public final class DndSettingCallback implements ResultListener<DndSettings> {
    public final SyncStateHolder owner;
    public final DataSyncCommand onDone;

    @Override
    public final void onResult(Result<DndSettings> result) {
        if (result instanceof Result.Status2) {
            SyncStateHolder syncStateHolder = this.owner;
            String str;
            if (((Result.Status2) result).status) {
                str = "set the dnd successfully ";
            } else {
                str = "error in setting  dnd";
            }
            SyncStateHolder.setValue(syncStateHolder, str);
        } else if (result instanceof Result.Success) {
            SyncStateHolder.setValue(this.owner, ((DndSettings) ((Result.Success) result).result).toString());
        }
        // This call is reached for every result type, including ones that set no message.
        CommandQueue.instance.complete(this.onDone);
    }

    public DndSettingCallback(SyncStateHolder syncStateHolder, DataSyncCommand dataSyncCommand) {
        this.owner = syncStateHolder;
        this.onDone = dataSyncCommand;
    }
}
