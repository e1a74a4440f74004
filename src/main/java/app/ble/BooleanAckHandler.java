/*
 * Keyed command with a Boolean listener; each instance gets a random UUID, and execute passes the
 * listener, if set, to TextUtils2.postResult with false and null.
 */
package app.ble;

import caldabex.reflex.callbacks.TextUtils2;
import app.watch.KeyedCommand;
import app.watch.ResultListener;
import java.util.UUID;

public final class BooleanAckHandler implements KeyedCommand {

	public final UUID key = UUID.randomUUID();

	public ResultListener<Boolean> callback;

	@Override
	public void execute() {
		// The field is read once into a local, so the null check and the call use the same
		// reference even if the field is reassigned meanwhile.
		ResultListener<Boolean> callback = this.callback;
		if (callback != null) {
			TextUtils2.postResult(false, null, callback);
		}
	}

	@Override
	public UUID getKey() {
		return this.key;
	}
}
