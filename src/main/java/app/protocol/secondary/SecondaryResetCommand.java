package app.protocol.secondary;

import app.ble.SlayTask;
import app.watch.ResultCode;
import caldabex.reflex.callbacks.TextUtils2;

/**
 * The factory reset of a secondary-family band (the Slay, DeviceFamily): a Slay task whose listener
 * gets the band's answer, or false when it is given up.
 */
public final class SecondaryResetCommand extends SlayTask<Boolean> {
    /** The Slay's factory reset command, which SecondaryResetRequest writes ahead of its arguments. */
    public static final byte[] RESET = {1, 99};

    /**
     * The band's answer, shaped as its alarm answer (AlarmSetHandler): 2, 0xFF, the reset command,
     * then 0 when the band took the reset and 1 when it refused it.
     */
    public ResultCode parseResponse(byte[] payload) {
        if (payload.length < 4 || payload[0] != 2 || payload[1] != -1 || payload[2] != RESET[1]) {
            return ResultCode.INCOMPATIBLE;
        }
        if (listener != null) {
            TextUtils2.postResult(payload[3] == 0, null, listener);
        }
        return ResultCode.COMPLETED;
    }
}
