/*
 * Checks a reply frame and forwards its flag to a Boolean listener kept under a random
 * per-instance UUID key. Calling execute instead reports false.
 */
package app.ble;

import caldabex.reflex.callbacks.TextUtils2;
import app.watch.KeyedCommand;
import app.watch.ResultCode;
import app.watch.ResultListener;
import java.util.UUID;

public final class BooleanNotifyParser implements KeyedCommand {
    public ResultListener<Boolean> callback;

    public final ResultCode parseBooleanFrame(byte[] data) {

        ResultCode resultCode;

        // Header bytes must be 1 and then 20, and each byte is tested only when it is present. An
        // empty array therefore passes here and is caught by the length test.
        if ((data.length != 0 && data[0] != 1) || (data.length > 1 && data[1] != 20)) {
            resultCode = ResultCode.INCOMPATIBLE;
        } else if (data.length < 3) {
            resultCode = ResultCode.INVALID_DATA_LENGTH;
        } else {
            // Byte 2 is read unsigned. {1, 20, 1} posts true, while {1, 20, 0} or any other value
            // posts false, and both return COMPLETED.
            if ((data[2] & 255) == 1) {
                if (this.callback != null) {
                    TextUtils2.postResult(true, null, this.callback);
                }
            } else {
                if (this.callback != null) {
                    TextUtils2.postResult(false, null, this.callback);
                }
            }

            resultCode = ResultCode.COMPLETED;
        }

        return resultCode;
    }

    public final UUID key = UUID.randomUUID();

    @Override
    public final UUID getKey() {
        return this.key;
    }

    @Override
    public final void execute() {
        if (this.callback != null) {
            TextUtils2.postResult(false, null, this.callback);
        }
    }
}
