package app.ble;

import caldabex.reflex.callbacks.TextUtils2;
import app.core.model.SedentaryReminder;
import app.watch.KeyedCommand;
import app.watch.ResultListener;
import java.util.UUID;

/**
 * Holds only a listener and a random per-instance key. execute reports false if a listener is set.
 */
public final class ProfileHandler implements KeyedCommand {

    public ResultListener<SedentaryReminder> callback;

    public final UUID uuid;

    public ProfileHandler() {
        this.uuid = UUID.randomUUID();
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
