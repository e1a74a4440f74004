package app.protocol.primary;

import java.util.UUID;

import app.watch.KeyedCommand;
import app.watch.ResultCode;
import app.watch.ResultListener;
import caldabex.reflex.callbacks.TextUtils2;
import device.protocol.AckParser2;

/**
 * The factory reset of a primary-family band (DeviceFamily), waiting in WatchCommander under its
 * key for the band's answer; listener gets the answer, or false when the command is given up.
 */
public final class PrimaryResetCommand implements KeyedCommand {
    public final UUID key = UUID.randomUUID();
    public ResultListener<Boolean> listener;

    /**
     * The Reflex 3's factory reset command, which PrimaryResetRequest writes ahead of its arguments:
     * group 3 as the band's other commands, kind 36, whose answer (3, 36) AckParser2 reads.
     */
    public static final byte[] RESET = {3, 36};

    /** The band's answer: the reset command back, as AckParser2 reads it; the listener gets true. */
    public ResultCode parseResponse(byte[] payload) {
        if (payload.length < 2 || new AckParser2().parsePacket(payload) != ResultCode.COMPLETED) {
            return ResultCode.INCOMPATIBLE;
        }
        if (listener != null) {
            TextUtils2.postResult(true, null, listener);
        }
        return ResultCode.COMPLETED;
    }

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
