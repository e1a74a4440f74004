/*
 * Holds only a random UUID, returned by getKey; execute does nothing.
 */
package app.response;

import app.watch.KeyedCommand;

import java.util.UUID;

public final class NoOpCallback implements KeyedCommand {

    public final UUID key = UUID.randomUUID();

    @Override
    public final UUID getKey() {
        return this.key;
    }

    @Override
    public final void execute() {
    }
}
