/*
 * Treats a reply whose first two bytes are 5 and 1 as success: it posts true to the Boolean
 * callback and returns COMPLETED. Any other reply is INCOMPATIBLE, and execute only posts false.
 */
package device.protocol;

import java.util.UUID;

import caldabex.reflex.callbacks.TextUtils2;
import app.watch.KeyedCommand;
import app.watch.ResultCode;
import app.watch.ResultListener;

public final class BooleanResponseHandler implements KeyedCommand {

    public final UUID key = UUID.randomUUID();
    public ResultListener<Boolean> callback;

    public final ResultCode handlePacket(byte[] packet) {
        // Absent bytes are not tested, so {5}, {5, 1} and even an empty packet count as success,
        // while {5, 0} does not.
        if((packet.length == 0 || packet[0] == (byte)5) && (packet.length <= 1 || packet[1] == (byte)1)) {
            if(this.callback != null) {
                TextUtils2.postResult(true, null, this.callback);
            }

            return ResultCode.COMPLETED;
        } else {
            return ResultCode.INCOMPATIBLE;
        }
    }

    @Override
    public final void execute() {
        if(this.callback != null) {
            TextUtils2.postResult(false, null, this.callback);
        }

    }

    @Override
    public final UUID getKey() {
        return this.key;
    }

}
