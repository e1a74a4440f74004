/*
 * Recognizes a reply to a WatchCommand write and reports it to the registered ResultListener.
 * handlePacket rejects packets whose first byte is not 0x33, checks a fixed header and type field,
 * and then derives a true or false status from byte 12. execute only posts a failure, and getKey
 * returns the random key made for each instance.
 */
package device.protocol;

import java.util.Arrays;
import java.util.UUID;

import app.ack.AckConstants;
import caldabex.reflex.callbacks.TextUtils2;
import app.core.model.WatchCommand;
import app.util2.CommonUtils;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultCode;
import app.watch.ResultListener;

public final class AckPacketHandler implements KeyedCommand {

    public final UUID key = UUID.randomUUID();
    public ResultListener<WatchCommand> callback;


    public final ResultCode handlePacket(byte[] packet) {

        if (packet.length == 0 || packet[0] != (byte) 0x33)
            return ResultCode.INCOMPATIBLE;

        // copyOfRange takes a start and a length here, so bytes 1 to 4 must equal COMMAND_HEADER
        // and bytes 8 and 9 must equal COMMAND_TYPE; the minimum of 10 bytes covers the last of
        // these.
        if (packet.length >= 10 && Arrays.equals(CommonUtils.copyOfRange(packet, 1, 4), AckConstants.COMMAND_HEADER) && Arrays.equals(CommonUtils.copyOfRange(packet, 8, 2), AckConstants.COMMAND_TYPE)) {

            // A true status needs at least 14 bytes and byte 12 equal to 5 or 0; a 13-byte packet
            // or any other value reports false, and both paths return COMPLETED.
            if (packet.length > 13 && ((packet[12] & 255) == 5 || (packet[12] & 255) == 0)) {
                ResultListener listener = this.callback;
                if (listener != null) {
                    listener.onResult(new Result.Status2<>(true, null));
                }
            } else {
                ResultListener listener = this.callback;
                if (listener != null) {
                    listener.onResult(new Result.Status2<>(false, null));
                }
            }

            return ResultCode.COMPLETED;
        }

        // A 0x33 packet whose header or type does not match posts a failure before it is declared
        // INCOMPATIBLE.
        if (this.callback != null) {
            TextUtils2.postResult(false, null, this.callback);
        }
        return ResultCode.INCOMPATIBLE;
    }

    @Override
    public final void execute() {
        ResultListener<WatchCommand> listener = this.callback;
        if (listener != null) {
            TextUtils2.postResult(false, null, listener);
        }

    }

    @Override
    public final UUID getKey()  {
        return this.key;
    }
}
