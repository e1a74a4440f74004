/*
 * A keyed command whose key is a fresh random UUID for each instance. Executing it posts a false
 * result, with null as the second argument, to the SyncData listener, and does nothing while no
 * listener is set.
 */
package app.ble;

import java.util.UUID;

import caldabex.reflex.callbacks.TextUtils2;
import app.core.model.SyncData;
import app.watch.KeyedCommand;
import app.watch.ResultListener;

public final class CallbackRequest implements KeyedCommand {
    public final UUID key = UUID.randomUUID();
    public ResultListener<SyncData> callback;
    @Override
    public final UUID getKey() {
        return this.key;
    }
    @Override
    public final void execute() {
        ResultListener<SyncData> resultListener = this.callback;
        if (resultListener != null) {
            TextUtils2.postResult(false, null, resultListener);
        }
    }
}
