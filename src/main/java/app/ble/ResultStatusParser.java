/*
 * Checks a status reply frame and reports the outcome to an AlarmSet listener through
 * TextUtils2.postResult. Calling execute reports false, and the UUID key is fixed per instance.
 */
package app.ble;

import caldabex.reflex.callbacks.TextUtils2;
import app.core.model.AlarmSet;
import app.watch.KeyedCommand;
import app.watch.ResultCode;
import app.watch.ResultListener;
import java.util.UUID;

public final class ResultStatusParser implements KeyedCommand {
    public ResultListener<AlarmSet> callback;

    public final ResultCode parseStatus(byte[] data) {
        // Header bytes must be 2 and 0xFF (-1 signed), each tested only when present. Frames
        // shorter than 4 bytes then fail on length.
        if ((data.length == 0 || data[0] == 2) && (data.length <= 1 || data[1] == -1)) {
            ResultCode resultCode;
            if (data.length < 4) {
                resultCode = ResultCode.INVALID_DATA_LENGTH;
            } else {
                // Byte 3, read unsigned, selects the outcome: 0 posts true and 1 posts false. Any
                // other value posts nothing but still returns COMPLETED.
                switch (data[3] & 255) {
                    case 0:
                        if (this.callback != null)
                            TextUtils2.postResult(true, null, this.callback);
                        break;

                    case 1:
                        if (this.callback != null)
                            TextUtils2.postResult(false, null, this.callback);
                        break;
                }
                resultCode = ResultCode.COMPLETED;
            }

            return resultCode;
        } else {
            return ResultCode.INCOMPATIBLE;
        }
    }

    public final UUID key = UUID.randomUUID();

    @Override
    public final UUID getKey() {
        return this.key;
    }

    @Override
    public final void execute() {
        if (this.callback != null)
            TextUtils2.postResult(false, null, this.callback);
    }
}
