/*
 * Accepts a response headed by -34 and 6 whose third byte is 16 or 17. It returns COMPLETED when
 * at least 4 bytes arrive and INVALID_DATA_LENGTH otherwise, and INCOMPATIBLE for any other
 * header. There is no listener, and execute does nothing.
 */
package app.response;

import app.watch.KeyedCommand;
import app.watch.ResultCode;

import java.util.UUID;

public final class SimpleParser implements KeyedCommand {
    public final UUID key = UUID.randomUUID();

    public final ResultCode parse(byte[] result) {
        if ((((result.length == 0) ^ true)
                && result[0] != -34) || (result.length > 2
                && (result[1] != 6 || (result[2] != 16 && result[2] != 17)))) {
            return ResultCode.INCOMPATIBLE;
        }
        if (result.length < 4) {
            return ResultCode.INVALID_DATA_LENGTH;
        }
        byte flags = result[3];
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
