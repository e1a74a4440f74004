/*
 * Keeps a Boolean result listener under a random UUID key that is fixed per instance. Calling
 * execute passes false to TextUtils2.postResult, but only when a listener is set.
 */
package app.ble;

import caldabex.reflex.callbacks.TextUtils2;
import app.watch.KeyedCommand;
import app.watch.ResultListener;
import java.util.UUID;

public final class BooleanResponseListener implements KeyedCommand {

    public final UUID key = UUID.randomUUID();

    public ResultListener<Boolean> callback;

    @Override
    public final UUID getKey() {
        return this.key;
    }

    @Override
    public final void execute() {
        if (this.callback != null) {
            TextUtils2.postResult(false, null, this.callback);
        }
    }
}
