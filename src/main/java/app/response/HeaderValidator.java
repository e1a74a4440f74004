/*
 * Checks only a response's header (-34, then 2 and 3) and its length, with no listener. It returns
 * COMPLETED for 4 or more bytes, INVALID_DATA_LENGTH for fewer, and INCOMPATIBLE for a mismatched
 * header. execute does nothing.
 */
package app.response;

import app.watch.KeyedCommand;
import app.watch.ResultCode;

import java.util.UUID;

public final class HeaderValidator implements KeyedCommand {
    public final UUID key = UUID.randomUUID();

    public final ResultCode parse(byte[] result) {
        if ((((result.length == 0) ^ true) && result[0] != -34) || (result.length > 2 && (result[1] != 2 || result[2] != 3))) {
            return ResultCode.INCOMPATIBLE;
        }
        if (result.length >= 4) {
            return ResultCode.COMPLETED;
        }
        return ResultCode.INVALID_DATA_LENGTH;
    }

    @Override
    public final void execute() {
    }

    @Override
    public final UUID getKey() {
        return this.key;
    }
}
