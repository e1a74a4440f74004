package app.sync;

import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.watch.Result;
import app.watch.ResultListener;

/**
 * The band's answer to the time settings that carry the unit system (UNIT_SYSTEM on the bands
 * whose units travel in that message): whatever the answer, the queued command is done.
 */
public final class UnitSystemSetCallback implements ResultListener<Object> {
    public final DataSyncCommand command;

    public UnitSystemSetCallback(DataSyncCommand command) {
        this.command = command;
    }

    @Override
    public final void onResult(Result<Object> result) {
        CommandQueue.instance.complete(this.command);
    }
}
