package app.protocol.secondary;

import app.ble.SlayRequest;

/** Writes the factory reset's payload to the Slay's command characteristic, under the command's key. */
public final class SecondaryResetRequest extends SlayRequest {
    public SecondaryResetRequest(byte[] payload, SecondaryResetCommand command) {
        super(payload, command.key);
    }
}
