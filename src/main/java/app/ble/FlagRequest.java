/*
 * A keyed command with a random UUID key. Executing it posts a false result with a null second
 * argument to the Boolean listener, and does nothing while no listener is set.
 */
package app.ble;

import java.util.UUID;

import caldabex.reflex.callbacks.TextUtils2;
import app.watch.KeyedCommand;
import app.watch.ResultListener;

public final class FlagRequest implements KeyedCommand {
    public final UUID key = UUID.randomUUID();
    public ResultListener<Boolean> callback;
    @Override
    public final UUID getKey() {
        return this.key;
    }
    @Override
    public final void execute() {
        ResultListener<Boolean> resultListener = this.callback;
        if (resultListener != null) {
            TextUtils2.postResult(false, null, resultListener);
        }
    }
}
