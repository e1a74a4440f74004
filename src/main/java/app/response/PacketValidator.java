/*
 * Checks a response for the header -34, 1, 8 and a minimum length of 4 bytes, then returns a
 * ResultCode; it has no listener, and execute does nothing.
 */
package app.response;

import app.watch.KeyedCommand;
import app.watch.ResultCode;

import java.util.UUID;

public final class PacketValidator implements KeyedCommand {
    public final UUID key = UUID.randomUUID();

    public final ResultCode parse(byte[] result) {
        // An empty array passes both header checks and then fails the length check with
        // INVALID_DATA_LENGTH.
        if ((!(result.length == 0)) && result[0] != -34) {
            return ResultCode.INCOMPATIBLE;
        }
        if (result.length > 2 && (result[1] != 1 || result[2] != 8)) {
            return ResultCode.INCOMPATIBLE;
        }
        if (result.length < 4) {
            return ResultCode.INVALID_DATA_LENGTH;
        }
        // Byte 3 is read as unsigned, giving a value from 0 to 255.
        int i = result[3] & 255;
        if (i != 237 && i == 254 && result.length == 20) {
            // The bytes of a full packet are read but not used.
            for (int index = 0; index < result.length; index++) {
                byte value = result[index];
            }
        }
        // Any response of 4 or more bytes with a matching header ends here as COMPLETED, whatever
        // byte 3 holds.
        return ResultCode.COMPLETED;
    }

    @Override
    public final void execute() {
    }

    @Override
    public final UUID getKey() {
        return this.key;
    }
}
