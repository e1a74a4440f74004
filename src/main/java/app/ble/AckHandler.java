/*
 * Holds a Boolean listener under a random UUID, which SetWriteTask attaches to its payload.
 * execute reports false to that listener through TextUtils2.postResult, and does nothing when no
 * listener is set.
 */
package app.ble;

import caldabex.reflex.callbacks.TextUtils2;
import app.watch.KeyedCommand;
import app.watch.ResultListener;
import java.util.UUID;

public final class AckHandler implements KeyedCommand {
    public ResultListener<Boolean> callback;
    public final UUID uuid = UUID.randomUUID();

    public AckHandler() {
    }

    @Override
    public final UUID getKey() {
        return this.uuid;
    }

    @Override
    public final void execute() {
        ResultListener<Boolean> listener = this.callback;
        if (listener != null) {
            TextUtils2.postResult(false, null, listener);
        }

    }
}
