/*
 * Keyed command with a random UUID fixed per instance and returned by getKey. execute passes
 * Boolean.FALSE with a null second argument to TextUtils2.postResult for the listener, and skips
 * the call when no listener is set.
 */
package device.protocol;

import caldabex.reflex.callbacks.TextUtils2;
import app.watch.KeyedCommand;
import app.watch.ResultListener;
import java.util.UUID;

public final class BooleanCallbackRequest implements KeyedCommand {

    public final UUID key = UUID.randomUUID();

    public ResultListener<Boolean> listener;

    @Override
    public final void execute() {
        ResultListener<Boolean> resultListener = this.listener;
        if (resultListener != null) {
            TextUtils2.postResult(Boolean.FALSE, null, resultListener);
        }
    }

    @Override
    public final UUID getKey() {
        return this.key;
    }
}
