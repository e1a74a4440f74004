/*
 * Keyed command whose execute does nothing; it only exposes a random per-instance UUID through
 * getKey.
 */
package app.ble;

import app.watch.KeyedCommand;
import java.util.UUID;

public final class IgnoreResponseHandler implements KeyedCommand {

	public final UUID key = UUID.randomUUID();

	@Override
	public void execute() {
	}

	@Override
	public UUID getKey() {
		return this.key;
	}
}
