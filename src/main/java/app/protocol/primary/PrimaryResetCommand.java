package app.protocol.primary;

import java.util.UUID;

import app.watch.KeyedCommand;
import app.watch.ResultListener;
import caldabex.reflex.callbacks.TextUtils2;

/**
 * The factory reset of a primary-family band (DeviceFamily), waiting in WatchCommander under its
 * key for the band's answer; listener gets the answer, or false when the command is given up.
 */
public final class PrimaryResetCommand implements KeyedCommand {
    public final UUID key = UUID.randomUUID();
    public ResultListener<Boolean> listener;

    @Override
    public void execute() {
        ResultListener<Boolean> listener = this.listener;
        if (listener != null) {
            TextUtils2.postResult(false, null, listener);
        }
    }

    @Override
    public UUID getKey() {
        return key;
    }
}
