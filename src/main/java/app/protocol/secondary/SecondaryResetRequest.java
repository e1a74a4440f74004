package app.protocol.secondary;

import app.ble.SlayRequest;
import kotlin.collections.ArraysKt;

/**
 * Writes the factory reset to the Slay's command characteristic, under the command's key: the reset
 * command followed by the payload's arguments (none from the reset sheet).
 */
public final class SecondaryResetRequest extends SlayRequest {
    public SecondaryResetRequest(byte[] payload, SecondaryResetCommand command) {
        super(ArraysKt.plus(SecondaryResetCommand.RESET, payload), command.key);
    }
}
