/*
 * Validates a response headed by -34, 6, 48 and reports a Boolean to its optional listener. The
 * listener gets true once at least 4 bytes arrive, and false when the response is too short or
 * when execute is called. A mismatched header returns INCOMPATIBLE without notifying the listener.
 */
package app.response;

import caldabex.reflex.callbacks.TextUtils2;
import app.watch.KeyedCommand;
import app.watch.ResultCode;
import app.watch.ResultListener;

import java.util.UUID;

public final class FlagParser implements KeyedCommand {
    public ResultListener<Boolean> listener;
    public final UUID key = UUID.randomUUID();

    public final ResultCode parse(byte[] result) {
        // (length == 0) ^ true simply means "not empty". So byte 0 is checked only for non-empty
        // arrays, and bytes 1 and 2 only when they are present.
        if ((((result.length == 0) ^ true) && result[0] != -34) || (result.length > 2 && (result[1] != 6 || result[2] != 48))) {
            return ResultCode.INCOMPATIBLE;
        }
        // Beyond the header, no byte content is examined.
        if (result.length < 4) {
            ResultListener<Boolean> resultListener = this.listener;
            if (resultListener != null) {
                TextUtils2.postResult(false, null, resultListener);
            }
            return ResultCode.INVALID_DATA_LENGTH;
        }
        ResultListener<Boolean> resListener = this.listener;
        if (resListener != null) {
            TextUtils2.postResult(true, null, resListener);
        }
        return ResultCode.COMPLETED;
    }

    @Override
    public final void execute() {
        ResultListener<Boolean> resListener = this.listener;
        if (resListener != null) {
            TextUtils2.postResult(false, null, resListener);
        }
    }

    @Override
    public final UUID getKey() {
        return this.key;
    }
}
