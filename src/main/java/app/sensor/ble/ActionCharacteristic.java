package app.sensor.ble;

import app.watch.KeyedCommand;

import java.util.UUID;

/**
 * Command with no callback. Replies with header 1/2 only produce a result code; a status byte of
 * -1 or 1 keeps it waiting.
 */
public final class ActionCharacteristic implements KeyedCommand {

    @Override
    public final UUID getKey() {
        return this.key;
    }

    @Override
    public final void execute() {
    }

    public final UUID key = UUID.randomUUID();
}
