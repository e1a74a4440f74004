/*
 * Holds a SedentaryReminder listener under a random UUID, which HistoryWriteTask attaches to its
 * payload. execute reports false to the listener through TextUtils2.postResult when one is set. No
 * reply parsing happens in this class.
 */
package app.ble;

import caldabex.reflex.callbacks.TextUtils2;
import app.core.model.SedentaryReminder;
import app.watch.KeyedCommand;
import app.watch.ResultListener;
import java.util.UUID;

public final class ProfileResponseHandler implements KeyedCommand {
    public ResultListener<SedentaryReminder> callback;
    public final UUID uuid = UUID.randomUUID();

    public ProfileResponseHandler() {
    }

    @Override
    public final UUID getKey() {
        return this.uuid;
    }

    @Override
    public final void execute() {
        ResultListener<SedentaryReminder> listener = this.callback;
        if (listener != null) {
            TextUtils2.postResult(false, null, listener);
        }

    }
}
