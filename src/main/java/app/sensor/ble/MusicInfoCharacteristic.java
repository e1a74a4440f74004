/*
 * Holds a random per-instance UUID key used for lookup; execute() does nothing and no listener is
 * attached.
 */
package app.sensor.ble;

import app.watch.KeyedCommand;

import java.util.UUID;

public final class MusicInfoCharacteristic implements KeyedCommand {


    @Override
    public final UUID getKey() {
        return this.key;
    }

    @Override
    public final void execute() {
    }

    public final UUID key = UUID.randomUUID();
}
