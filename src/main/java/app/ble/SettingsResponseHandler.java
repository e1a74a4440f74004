/*
 * Holds a DndSettings listener under a random UUID, which PayloadWriteTask attaches to its
 * payload. execute reports false to the listener through TextUtils2.postResult when one is set. No
 * reply parsing happens in this class.
 */
package app.ble;

import caldabex.reflex.callbacks.TextUtils2;
import app.core.model.DndSettings;
import app.watch.KeyedCommand;
import app.watch.ResultListener;
import java.util.UUID;

public final class SettingsResponseHandler implements KeyedCommand {

    public ResultListener<DndSettings> callback;
    public final UUID uuid = UUID.randomUUID();

    @Override
    public final UUID getKey() {
        return this.uuid;
    }

    @Override
    public final void execute() {
        ResultListener<DndSettings> listener = this.callback;
        if (listener != null) {
            TextUtils2.postResult(
                    false,
                    null,
                    listener
            );
        }
    }
}
