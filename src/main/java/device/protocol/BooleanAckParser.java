/*
 * Runs the same header check as the plain ack parser but expects 0x03 then 0x2a and reports to a
 * Boolean listener. A wrong second byte posts false before INCOMPATIBLE, while a wrong first byte
 * returns with no notification. A match, or an array of length 0 or 1 that clears the checks,
 * posts true.
 */
package device.protocol;

import app.watch.KeyedCommand;
import app.watch.ResultCode;
import app.watch.ResultListener;
import caldabex.reflex.callbacks.TextUtils2;
import java.util.UUID;

public final class BooleanAckParser implements KeyedCommand {
    public final UUID key = UUID.randomUUID();
    public ResultListener<Boolean> callback;

    public ResultCode parse(byte[] bytes) {
        // The condition reads "not empty", since == is applied before ^.
        if (bytes.length == 0 ^ true) {
            int first = bytes[0];
            if (((byte) first) != ((byte) 0x03)) {
                return ResultCode.INCOMPATIBLE;
            }
        }
        int size = bytes.length;
        if (size > 1) {
            if (((byte) bytes[1]) != ((byte) 0x2a)) {
                ResultListener<Boolean> callback = this.callback;
                if (callback != null) {
                    TextUtils2.postResult(false, null, callback);
                }
                return ResultCode.INCOMPATIBLE;
            }
        }
        ResultListener<Boolean> callback = this.callback;
        if (callback != null) {
            TextUtils2.postResult(true, null, callback);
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
