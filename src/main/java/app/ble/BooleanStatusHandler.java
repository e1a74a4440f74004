/*
 * Keyed command for an OtaStatusModel listener; unlike the Boolean handlers, execute passes true
 * rather than false to TextUtils2.postResult, still with null and the listener, if one is set.
 */
package app.ble;

import caldabex.reflex.callbacks.TextUtils2;
import app.core.model.OtaStatusModel;
import app.watch.KeyedCommand;
import app.watch.ResultListener;
import java.util.UUID;

public final class BooleanStatusHandler implements KeyedCommand {

	public final UUID key = UUID.randomUUID();
	public ResultListener<OtaStatusModel> callback;

	@Override
	public void execute() {
		ResultListener<OtaStatusModel> callback = this.callback;
		if (callback != null) {
			TextUtils2.postResult(true, null, callback);
		}
	}

	@Override
	public UUID getKey() {
		return this.key;
	}
}
