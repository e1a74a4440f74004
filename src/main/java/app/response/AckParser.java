/*
 * Checks a reply against a two-byte header and reports true or false to an optional Boolean
 * listener, keyed by a random UUID that ConfigRequestTask puts into its package; execute reports
 * false.
 */
package app.response;

import caldabex.reflex.callbacks.TextUtils2;
import app.watch.KeyedCommand;
import app.watch.ResultCode;
import app.watch.ResultListener;

import java.util.UUID;

public final class AckParser implements KeyedCommand {

    public final UUID key = UUID.randomUUID();

    public ResultListener<Boolean> listener;

    @Override
    public final UUID getKey() {
        return this.key;
    }

    public final ResultCode parse(byte[] bArr) {
        // Bytes are compared only when present: an empty array passes, and byte 1 is checked only
        // once there are three bytes, so {-34, 9} still passes here and then fails on length.
        if ((bArr.length != 0 && bArr[0] != -34) || (bArr.length > 2 && bArr[1] != 6)) {
            return ResultCode.INCOMPATIBLE;
        }
        if (bArr.length < 4) {
            ResultListener<Boolean> resultListener = this.listener;
            if (resultListener != null) {
                TextUtils2.postResult(false, null, resultListener);
            }
            return ResultCode.INVALID_DATA_LENGTH;
        }
        ResultListener<Boolean> resultListener2 = this.listener;
        if (resultListener2 != null) {
            TextUtils2.postResult(true, null, resultListener2);
        }
        return ResultCode.COMPLETED;
    }

    @Override
    public final void execute() {
        ResultListener<Boolean> resultListener = this.listener;
        if (resultListener != null) {
            TextUtils2.postResult(false, null, resultListener);
        }
    }
}
