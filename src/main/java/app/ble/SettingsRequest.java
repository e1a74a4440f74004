package app.ble;

import java.util.UUID;

import caldabex.reflex.callbacks.TextUtils2;
import app.watch.KeyedCommand;
import app.watch.ResultCode;
import app.watch.ResultListener;

public final class SettingsRequest implements KeyedCommand {
    public final UUID key = UUID.randomUUID();
    public ResultListener<RSSettings> callback;
    @Override
    public final UUID getKey() {
        return this.key;
    }
    /**
     * Posts Boolean.FALSE with no data to the callback if one is set. The key is random per
     * instance.
     */
    @Override
    public final void execute() {
        ResultListener<RSSettings> resultListener = this.callback;
        if (resultListener != null) {
            TextUtils2.postResult(Boolean.FALSE, null, resultListener);
        }

    }

    /**
     * The Slay's answer to its system settings, shaped as its other answers (AlarmSetHandler): 2, 0xFF,
     * the command, then 0 when the band took them and 1 when it refused them.
     */
    public final ResultCode parse(byte[] payload) {
        return ProfileHandler.parseAnswer(payload, this.callback);
    }
}
