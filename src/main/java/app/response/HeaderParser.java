/*
 * Checks a reply for header -34, 2, 7 and a length of at least six bytes, returning only a
 * ResultCode; it keeps no listener and execute does nothing.
 */
package app.response;

import app.watch.KeyedCommand;
import app.watch.ResultCode;

import java.util.UUID;

public final class HeaderParser implements KeyedCommand {

    public final UUID key = UUID.randomUUID();

    @Override
    public final UUID getKey() {
        return this.key;
    }

    public final ResultCode parse(byte[] bArr) {
        if ((bArr.length != 0 && bArr[0] != -34) || (bArr.length > 2 && (bArr[1] != 2 || bArr[2] != 7))) {
            return ResultCode.INCOMPATIBLE;
        }
        if (bArr.length < 6) {
            return ResultCode.INVALID_DATA_LENGTH;
        }
        byte b = bArr[3];
        return ResultCode.COMPLETED;
    }

    @Override
    public final void execute() {
    }
}
