/*
 * Parses a reply whose first two bytes are 8 and 1 into an ActiveDataCount and delivers it to the
 * optional callback. The uuid is the key that getKey returns, and ConfigTask puts the same value
 * on its package.
 */
package device.protocol;

import caldabex.reflex.callbacks.TextUtils2;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultCode;
import app.watch.ResultListener;
import java.util.UUID;

public final class ActiveDataCountParser implements KeyedCommand {

    public ResultListener<ActiveDataCount> callback;
    public final UUID uuid = UUID.randomUUID();

    public final ResultCode parse(byte[] data) {
        // Empty input passes both header checks, then fails the length check below and returns
        // INVALID_DATA_LENGTH.
        if ((data.length == 0) || data[0] == (byte) 8) {
            ResultCode resultCode;
            if ((data.length > 1) && data[1] != (byte) 1) {
                return ResultCode.INCOMPATIBLE;
            }
            if (data.length < 7) {
                if (this.callback != null) {
                    resultCode = ResultCode.INVALID_DATA_LENGTH;
                    TextUtils2.postResult(false, null, this.callback);
                    return resultCode;
                }
                return ResultCode.INVALID_DATA_LENGTH;
            }
            if (this.callback != null) {
                // Bytes 4, 5 and 6 are masked with 255 so they read as unsigned, which turns byte
                // -56 into 200; bytes 2 and 3 are not read.
                this.callback.onResult(new Result.Success<>(new ActiveDataCount(data[4] & 255, data[5] & 255, data[6] & 255)));
            }
            resultCode = ResultCode.COMPLETED;
            return resultCode;
        }
        return ResultCode.INCOMPATIBLE;
    }

    @Override
    public final void execute() {
        if (this.callback != null) {
            TextUtils2.postResult(false, null, this.callback);
        }
    }

    @Override
    public final UUID getKey() {
        return this.uuid;
    }
}
