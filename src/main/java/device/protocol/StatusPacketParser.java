/*
 * Reads a reply with header 0xd1 then 3 and a status in the third byte, and posts a Status2 result
 * to the listener: true for a zero status, false otherwise. A wrong header returns INCOMPATIBLE
 * silently. Arrays shorter than three bytes that pass the header checks post false and return
 * INVALID_DATA_LENGTH.
 */
package device.protocol;

import app.core.model.WatchCommand;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultCode;
import app.watch.ResultListener;
import caldabex.reflex.callbacks.TextUtils2;
import java.util.UUID;

public final class StatusPacketParser implements KeyedCommand {
    public final UUID key = UUID.randomUUID();
    public ResultListener<WatchCommand> callback;

    public ResultCode parse(byte[] bytes) {
        // == binds before ^, so this reads as "not empty"; an empty array reaches the length check
        // and fails there.
        if (bytes.length == 0 ^ true) {
            int first = bytes[0];
            if (((byte) first) != ((byte) 0xd1)) {
                return ResultCode.INCOMPATIBLE;
            }
        }
        int size = bytes.length;
        if (size > 1) {
            if (((byte) bytes[1]) != ((byte) 3)) {
                return ResultCode.INCOMPATIBLE;
            }
        }
        if (bytes.length < 3) {
            ResultListener<WatchCommand> callback = this.callback;
            if (callback != null) {
                TextUtils2.postResult(false, null, callback);
            }
            return ResultCode.INVALID_DATA_LENGTH;
        }
        byte b = bytes[2];
        // The listener is used raw here because a Boolean status is posted to it.
        if ((b & 0xff) == 0) {
            ResultListener callback = this.callback;
            if (callback != null) {
                callback.onResult(new Result.Status2<>(true, null));
            }
        } else {
            ResultListener callback = this.callback;
            if (callback != null) {
                callback.onResult(new Result.Status2<>(false, null));
            }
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
        return this.key;
    }
}
