/*
 * Reads a status reply that starts with 0x06 then 2 and carries the status in its third byte,
 * handing the listener a Status2 result instead of the posted flag used elsewhere. Arrays shorter
 * than three bytes that pass the header checks post false and return INVALID_DATA_LENGTH, while a
 * wrong header returns INCOMPATIBLE silently.
 */
package device.protocol;

import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultCode;
import app.watch.ResultListener;
import caldabex.reflex.callbacks.TextUtils2;
import java.util.UUID;

public final class BooleanAckParserQ implements KeyedCommand {
    public final UUID key = UUID.randomUUID();
    public ResultListener<Boolean> callback;

    public ResultCode parse(byte[] bytes) {
        if (bytes.length == 0 ^ true) {
            int first = bytes[0];
            if (((byte) first) != ((byte) 0x06)) {
                return ResultCode.INCOMPATIBLE;
            }
        }
        int size = bytes.length;
        if (size > 1) {
            if (((byte) bytes[1]) != ((byte) 2)) {
                return ResultCode.INCOMPATIBLE;
            }
        }
        // Empty, one-byte and matching two-byte arrays all reach this test, because the header
        // checks only look at bytes that exist.
        if (bytes.length < 3) {
            ResultListener<Boolean> callback = this.callback;
            if (callback != null) {
                TextUtils2.postResult(false, null, callback);
            }
            return ResultCode.INVALID_DATA_LENGTH;
        }
        // Masking with 0xff compares the unsigned value, so any nonzero byte such as 0x01 or 0xff
        // gives false.
        byte b = bytes[2];
        ResultListener<Boolean> callback = this.callback;
        if (callback != null) {
            // A status byte of 0 is reported as true.
            callback.onResult(new Result.Status2<>((b & 0xff) == 0, null));
        }
        return ResultCode.COMPLETED;
    }

    /**
     * Posts false to the listener when one is set.
     */
    @Override
    public void execute() {
        ResultListener<Boolean> callback = this.callback;
        if (callback != null) {
            TextUtils2.postResult(false, null, callback);
        }
    }

    @Override
    public UUID getKey() {
        return key;
    }
}
