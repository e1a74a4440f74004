/*
 * A runnable command that also exposes a UUID key identifying it.
 */
package app.watch;

import java.util.UUID;

public interface KeyedCommand {
    void execute();

    UUID getKey();
}
