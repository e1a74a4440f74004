/*
 * Validates a frame header under a per-instance UUID key. It has no listener and no side effects,
 * and execute does nothing.
 */
package app.ble;

import app.watch.KeyedCommand;
import app.watch.ResultCode;
import java.util.UUID;

public final class CompatibilityChecker implements KeyedCommand {

    public final UUID key = UUID.randomUUID();

    @Override
    public final UUID getKey() {
        return this.key;
    }

    public final ResultCode checkFrame(byte[] data) {
        // Byte 0 must be 0x02 and byte 1 must be 0xFF, each only when present, and at least 4
        // bytes are needed. For example, {2, -1, 0} gives INVALID_DATA_LENGTH.
        return ((data.length != 0) && data[0] != 0x02)
                || ((data.length > 1) && data[1] != (byte) 0xFF)
                ? ResultCode.INCOMPATIBLE
                : data.length < 4 ? ResultCode.INVALID_DATA_LENGTH : ResultCode.COMPLETED;
    }

    @Override
    public final void execute() {
        // no op
    }
}
