/*
 * Keyed command that reports success to a Boolean listener. handleResponse returns COMPLETED and
 * posts true for any reply that starts with 2, 0xFF, and execute posts true unconditionally,
 * unlike the other requests here, which post false.
 */
package app.ble;

import java.util.UUID;

import caldabex.reflex.callbacks.TextUtils2;
import app.watch.KeyedCommand;
import app.watch.ResultCode;
import app.watch.ResultListener;

public final class ResponseRequest implements KeyedCommand {
    public final UUID key = UUID.randomUUID();
    public ResultListener<Boolean> callback;
    @Override
    public final UUID getKey() {
        return this.key;
    }
    public final ResultCode handleResponse(byte[] data) {
        boolean isEmpty;
        ResultCode code;
        // Empty data counts as a match and also posts true, and a one-byte reply needs only the
        // leading 2.
        if (data.length == 0) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }

        // a reply starts with 0x02 0xFF
        if (!(!isEmpty && data[0] != 2 || data.length > 1 && data[1] != -1)) {
            ResultListener<Boolean> resultListener = this.callback;
            if (resultListener != null) {
                TextUtils2.postResult(Boolean.TRUE, null, resultListener);
            }
            code = ResultCode.COMPLETED;
        } else {
            code = ResultCode.INCOMPATIBLE;
        }

        return code;
    }
    @Override
    public final void execute() {
        ResultListener<Boolean> resultListener = this.callback;
        if (resultListener != null) {
            TextUtils2.postResult(Boolean.TRUE, null, resultListener);
        }

    }
}
