/*
 * Accepts a reply that starts with 3, 17 and posts a true result through TextUtils2.postResult
 * without reading further bytes; execute posts a false result.
 */
package device.protocol;

import caldabex.reflex.callbacks.TextUtils2;
import app.core.model.UserProfile;
import app.watch.KeyedCommand;
import app.watch.ResultCode;
import app.watch.ResultListener;
import java.util.UUID;

public final class StatusAckParser implements KeyedCommand {
    public ResultListener<UserProfile> callback;
    public final UUID uuid = UUID.randomUUID();

    public final ResultCode parse(byte[] data) {
        // Empty input and a single byte 3 also complete, since the second byte is compared only
        // when present. CommandAckParser and SettingAckParser have the same shape, using 4 and 16.
        if ((data.length == 0) || data[0] == (byte) 3) {
            ResultCode resultCode;
            if ((data.length > 1) && data[1] != (byte) 17) {
                return ResultCode.INCOMPATIBLE;
            }
            if (this.callback != null) {
                TextUtils2.postResult(true, null, this.callback);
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
