/*
 * Validates a response headed by -34, 6, 15 and reports a Boolean to its optional listener through
 * TextUtils2.postResult. The listener gets true for 4 or more bytes, and false for shorter
 * responses or when execute is called. EmptySendTask reads this parser's key to package an empty
 * request.
 */
package app.response;

import caldabex.reflex.callbacks.TextUtils2;
import app.watch.KeyedCommand;
import app.watch.ResultCode;
import app.watch.ResultListener;

import java.util.UUID;

public final class StatusParser2 implements KeyedCommand {
    public ResultListener<Boolean> listener;
    public final UUID key = UUID.randomUUID();

    @Override
    public final void execute() {
        ResultListener<Boolean> resultListener = this.listener;
        if (resultListener != null) {
            TextUtils2.postResult(false, null, resultListener);
        }
    }

    @Override
    public final UUID getKey() {
        return this.key;
    }

    public final ResultCode parse(byte[] data) {
        // A mismatched header returns INCOMPATIBLE without notifying the listener. An empty array
        // passes here and then fails the length check.
        if ((((data.length == 0) ^ true) && data[0] != -34) || (data.length > 2 && (data[1] != 6 || data[2] != 15))) {
            return ResultCode.INCOMPATIBLE;
        }
        // No byte after the header is read, so any response of sufficient length counts as
        // success.
        if (data.length < 4) {
            ResultListener<Boolean> resultListener = this.listener;
            if (resultListener != null) {
                TextUtils2.postResult(false, null, resultListener);
            }
            return ResultCode.INVALID_DATA_LENGTH;
        }
        ResultListener<Boolean> resList = this.listener;
        if (resList != null) {
            TextUtils2.postResult(true, null, resList);
        }
        return ResultCode.COMPLETED;
    }
}
