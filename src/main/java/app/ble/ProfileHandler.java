package app.ble;

import caldabex.reflex.callbacks.TextUtils2;
import app.core.model.SedentaryReminder;
import app.watch.KeyedCommand;
import app.watch.ResultCode;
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

    /**
     * The band's answer to the sedentary reminder, shaped as the Slay's other answers (AlarmSetHandler):
     * 2, 0xFF, the command, then 0 when the band took it and 1 when it refused it.
     */
    public final ResultCode parse(byte[] payload) {
        return parseAnswer(payload, this.callback);
    }

    /** Reads such an answer for the listener, if one is set (also the Slay's system settings, SettingsRequest). */
    static ResultCode parseAnswer(byte[] payload, ResultListener<?> listener) {
        if (payload.length < 4 || payload[0] != 2 || payload[1] != -1) {
            return ResultCode.INCOMPATIBLE;
        }
        if (listener != null) {
            TextUtils2.postResult(payload[3] == 0, null, listener);
        }
        return ResultCode.COMPLETED;
    }
}
