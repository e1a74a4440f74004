/*
 * Parses a reply whose first three bytes are 3, -1 and 11 into a TwoByteValue for the listener.
 * Replies of five or more bytes succeed. Shorter replies make the same TextUtils2.postResult call
 * that execute makes.
 */
package app.ble;

import caldabex.reflex.callbacks.TextUtils2;
import app.core.model.TwoByteValue;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultCode;
import app.watch.ResultListener;
import java.util.UUID;

public final class TwoByteResponseHandler implements KeyedCommand {

	public final UUID key = UUID.randomUUID();
	public ResultListener<TwoByteValue> callback;

	public ResultCode parse(byte[] result) {
		// Each header byte is checked only when the array is long enough to hold it, so an empty
		// array passes here and then returns INVALID_DATA_LENGTH.
		if (!(result.length == 0) && result[0] != 3 || result.length > 1 && result[1] != -1 || result.length > 2 && result[2] != 11) {
			return ResultCode.INCOMPATIBLE;
		}

		// Five bytes are needed because the value comes from indexes 3 and 4.
		if (result.length < 5) {
			ResultListener<TwoByteValue> callback = this.callback;
			if (callback != null) {
				TextUtils2.postResult(false, null, callback);
			}
			return ResultCode.INVALID_DATA_LENGTH;
		}

		ResultListener<TwoByteValue> callback = this.callback;
		if (callback != null) {
			// Bytes 3 and 4 are passed as signed bytes without masking, so 0xFF arrives as -1.
			callback.onResult(new Result.Success<>(new TwoByteValue(result[3], result[4])));
		}
		return ResultCode.COMPLETED;
	}

	@Override
	public void execute() {
		ResultListener<TwoByteValue> callback = this.callback;
		if (callback != null) {
			TextUtils2.postResult(false, null, callback);
		}
	}

	@Override
	public UUID getKey() {
		return this.key;
	}
}
