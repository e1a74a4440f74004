/*
 * Parses a response headed by -34, 1, 11 and reports a WristSelection outcome to the optional
 * listener as a Status2 flag: true when byte 3 is 237, false for any other byte 3. Responses under
 * 4 bytes, and calls to execute, post false through TextUtils2.postResult. DataSendTask reads this
 * parser's key to tag outgoing data.
 */
package app.response;

import caldabex.reflex.callbacks.TextUtils2;
import app.core.model.WristSelection;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultCode;
import app.watch.ResultListener;

import java.util.UUID;

public final class ResultParser implements KeyedCommand {
    public ResultListener<WristSelection> listener;
    public final UUID key = UUID.randomUUID();

    public final ResultCode parse(byte[] data) {
        // The ^ true turns "empty" into "non-empty". So byte 0 is checked only when it exists, and
        // bytes 1 and 2 only when the array has more than 2 bytes.
        if ((((data.length == 0) ^ true) && data[0] != -34) || (data.length > 2 && (data[1] != 1 || data[2] != 11))) {
            return ResultCode.INCOMPATIBLE;
        }
        if (data.length >= 4) {
            ResultListener<WristSelection> resultData;
            // Masking with 255 makes the signed byte -19 compare equal to 237.
            if ((data[3] & 255) == 237) {
                ResultListener<WristSelection> resultListener = this.listener;
                if (resultListener != null) {
                    resultData = resultListener;
                    Result.Status2 status = new Result.Status2<>(true, null);
                    resultData.onResult(status);
                }
            } else {
                resultData = this.listener;
                if (resultData != null) {
                    resultData.onResult(new Result.Status2<>(false, null));
                }
            }
            // Both Status2 outcomes return COMPLETED.
            return ResultCode.COMPLETED;
        }
        ResultListener<WristSelection> resListener = this.listener;
        if (resListener != null) {
            TextUtils2.postResult(false, null, resListener);
        }
        return ResultCode.INVALID_DATA_LENGTH;
    }

    @Override
    public final void execute() {
        ResultListener<WristSelection> resultListener = this.listener;
        if (resultListener != null) {
            TextUtils2.postResult(false, null, resultListener);
        }
    }

    @Override
    public final UUID getKey() {
        return this.key;
    }
}
