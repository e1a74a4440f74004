/*
 * Records the outcome of a unit-system command in the owner through SyncStateHolder.setValue. A
 * Status2 result writes a fixed message chosen by its status, and a Success result writes the
 * returned UnitSystemInfo as text. onDone is completed on the command queue for every result type.
 */
package app.sync;

import app.core.model.UnitSystemInfo;
import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.watch.Result;
import app.watch.ResultListener;

public final class UnitSystemCallback implements ResultListener<UnitSystemInfo> {
    public final SyncStateHolder owner;
    public final DataSyncCommand onDone;

    @Override
    public final void onResult(Result<UnitSystemInfo> result) {
        if (result instanceof Result.Status2) {
            SyncStateHolder syncStateHolder = this.owner;
            String str;
            if (((Result.Status2) result).status) {
                str = "get the unit system  successfully ";
            } else {
                str = "error in setting  unit system";
            }
            SyncStateHolder.setValue(syncStateHolder, str);
        } else if (result instanceof Result.Success) {
            SyncStateHolder.setValue(this.owner, ((UnitSystemInfo) ((Result.Success) result).result).toString());
        }
        // Reached for every result type, including ones that write no message.
        CommandQueue.instance.complete(this.onDone);
    }

    public UnitSystemCallback(SyncStateHolder syncStateHolder, DataSyncCommand dataSyncCommand) {
        this.owner = syncStateHolder;
        this.onDone = dataSyncCommand;
    }
}
