/*
 * Checks replies against one of four fixed byte layouts chosen by the mode given at construction,
 * returning only a ResultCode. It keeps no listener and execute does nothing. Modes 0, 1 and 2
 * also look up byte 2 or 4 in a table, while any other mode only checks a two-byte header and a
 * length above two.
 */
package app.response;

import caldabex.reflex.callbacks.PrintingCallback;
import app.watch.KeyedCommand;
import app.watch.ResultCode;
import yb.ModeTable;
import kotlin.collections.ArraysKt;

import java.util.UUID;

public final class SwitchCommandHandler implements KeyedCommand {

    public final UUID key;

    public final int mode;

    /**
     * Every branch assigns a new random UUID, so the key is random for any mode.
     */
    public SwitchCommandHandler(int i) {
        this.mode = i;
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    this.key = UUID.randomUUID();
                    return;
                }
                this.key = UUID.randomUUID();
                return;
            }
            this.key = UUID.randomUUID();
            return;
        }
        this.key = UUID.randomUUID();
    }

    @Override
    public final UUID getKey() {
        // Every branch returns the same stored key, whatever the mode.
        int i = this.mode;
        if (i != 1) {
            return i != 2 ? i != 3 ? this.key : this.key : this.key;
        }
        return this.key;
    }

    @Override
    public final void execute() {
    }

    public final ResultCode parse(byte[] bArr) {
        int i = this.mode;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    // Modes other than 0, 1 and 2, negative ones included, land here: {1, 62, 0}
                    // is COMPLETED, while {1, 62} is INCOMPATIBLE.
                    if ((bArr.length != 0 && bArr[0] != 1) || (bArr.length > 1 && bArr[1] != 62)) {
                        return ResultCode.INCOMPATIBLE;
                    }
                    // A reply too short to carry a third byte is INCOMPATIBLE here, not
                    // INVALID_DATA_LENGTH as in the parsers above.
                    if (bArr.length <= 2) {
                        return ResultCode.INCOMPATIBLE;
                    }
                    return ResultCode.COMPLETED;
                }
                if ((bArr.length != 0 && bArr[0] != 1) || (bArr.length > 1 && bArr[1] != 19)) {
                    return ResultCode.INCOMPATIBLE;
                }
                // Mode 2 needs header 1, 19 and a byte 2 found in ModeTable.SWITCH_STATES.
                if (bArr.length <= 2 || !ArraysKt.contains(ModeTable.SWITCH_STATES, bArr[2])) {
                    return ResultCode.INCOMPATIBLE;
                }
                return ResultCode.COMPLETED;
            }
            if ((bArr.length != 0 && bArr[0] != 7) || (bArr.length > 1 && bArr[1] != 1)) {
                return ResultCode.INCOMPATIBLE;
            }
            // Mode 1 needs header 7, 1 and a byte 2 found in PrintingCallback.SEQUENCE.
            if (bArr.length <= 2 || !ArraysKt.contains(PrintingCallback.SEQUENCE, bArr[2])) {
                return ResultCode.INCOMPATIBLE;
            }
            return ResultCode.COMPLETED;
        }
        // Mode 0 needs exactly six bytes; -2 and -19 are the signed forms of the 254 and 237 that
        // other parsers read unsigned, and byte 4 must appear in ModeTable.SUPPORTED_MODES.
        if (bArr.length == 6 && bArr[0] == -34 && bArr[1] == 6 && bArr[2] == 8 && bArr[3] == -2 && bArr[5] == -19) {
            if (ArraysKt.contains(ModeTable.SUPPORTED_MODES, bArr[4])) {
                return ResultCode.COMPLETED;
            }
            return ResultCode.INCOMPATIBLE;
        }
        return ResultCode.INCOMPATIBLE;
    }
}
