package app.bluetooth.request;

import app.watch.KeyedCommand;
import app.watch.ResultListener;
import caldabex.reflex.callbacks.TextUtils2;

import java.util.UUID;

/**
 * A packet written to the band that waits under its key for the band's acknowledgement, as
 * DeviceSync sends a text chunk by chunk; given up, it tells its callback false.
 */
public final class PendingRequest implements KeyedCommand {
    public final UUID key = UUID.randomUUID();
    public ResultListener<Boolean> callback;

    @Override
    public final UUID getKey() {
        return this.key;
    }

    @Override
    public final void execute() {
        ResultListener<Boolean> listener = this.callback;
        if (listener != null) {
            TextUtils2.postResult(false, null, listener);
        }
    }
}
