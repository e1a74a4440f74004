/*
 * Reads one unsigned value from a reply headed 9, 7 and hands it to the callback as an Integer
 * inside a Result.Success. Replies shorter than three bytes, empty ones included, post a false
 * result and return INVALID_DATA_LENGTH.
 */
package device.protocol;

import caldabex.reflex.callbacks.TextUtils2;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultCode;
import app.watch.ResultListener;
import java.util.UUID;

public final class SingleByteValueParser implements KeyedCommand {

    public ResultListener<Integer> callback;
    public final UUID uuid = UUID.randomUUID();

    public final ResultCode parse(byte[] data) {
        if ((data.length == 0) || data[0] == (byte) 9) {
            ResultCode resultCode;
            if ((data.length > 1) && data[1] != (byte) 7) {
                return ResultCode.INCOMPATIBLE;
            }
            if (data.length < 3) {
                if (this.callback != null) {
                    TextUtils2.postResult(false, null, this.callback);
                }
                return ResultCode.INVALID_DATA_LENGTH;
            }
            if (this.callback != null) {
                // Masking with 255 maps the signed byte into the range 0 to 255, so byte -1
                // arrives as 255.
                this.callback.onResult(new Result.Success<>(Integer.valueOf(data[2] & 255)));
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
