/*
 * Checks a reply for the header 0xd1 then 2 and a length of at least three bytes. The listener
 * hears only failures, since a passing packet returns COMPLETED without posting anything. A wrong
 * header returns INCOMPATIBLE silently.
 */
package device.protocol;

import app.core.model.WatchCommand;
import app.watch.KeyedCommand;
import app.watch.ResultCode;
import app.watch.ResultListener;
import caldabex.reflex.callbacks.TextUtils2;
import java.util.UUID;

public final class LengthCheckParser implements KeyedCommand {
    public final UUID key = UUID.randomUUID();
    public ResultListener<WatchCommand> callback;

    public ResultCode parse(byte[] bytes) {
        if (bytes.length == 0 ^ true) {
            int first = bytes[0];
            if (((byte) first) != ((byte) 0xd1)) {
                return ResultCode.INCOMPATIBLE;
            }
        }
        int b = bytes.length;
        if (b > 1) {
            if (((byte) bytes[1]) != ((byte) 2)) {
                return ResultCode.INCOMPATIBLE;
            }
        }
        // Empty, one-byte and two-byte arrays that pass the header checks all end here with false
        // posted.
        if (bytes.length < 3) {
            ResultListener<WatchCommand> callback = this.callback;
            if (callback != null) {
                TextUtils2.postResult(false, null, callback);
            }
            return ResultCode.INVALID_DATA_LENGTH;
        }
        return ResultCode.COMPLETED;
    }

    /**
     * Posts false to the listener when one is set.
     */
    @Override
    public void execute() {
        ResultListener<WatchCommand> callback = this.callback;
        if (callback != null) {
            TextUtils2.postResult(false, null, callback);
        }
    }

    @Override
    public UUID getKey() {
        return key;
    }
}
