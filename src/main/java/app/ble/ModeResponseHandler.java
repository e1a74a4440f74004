/*
 * Parses a reply into a Binding result for the listener. Byte 0 must be 2 and byte 1 must be -1
 * (0xFF). Replies of at least four bytes decide the outcome from byte 3. Shorter replies trigger
 * the same TextUtils2.postResult call that execute makes.
 */
package app.ble;

import caldabex.reflex.callbacks.TextUtils2;
import app.core.model.Binding;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultCode;
import app.watch.ResultListener;
import java.util.UUID;

public final class ModeResponseHandler implements KeyedCommand {

	public final UUID key = UUID.randomUUID();
	public ResultListener<Binding> callback;

	public ResultCode parse(byte[] result) {
		// Non-empty input whose byte 0 is not 2, or whose byte 1 is not -1, is INCOMPATIBLE; an
		// empty array passes this test and is then caught by the length check.
		if (!(result.length == 0) && result[0] != 2 || result.length > 1 && result[1] != -1) {
			return ResultCode.INCOMPATIBLE;
		}

		// A reply under four bytes still notifies the listener with false and null before
		// returning INVALID_DATA_LENGTH.
		if (result.length < 4) {
			ResultListener<Binding> callback = this.callback;
			if (callback != null) {
				TextUtils2.postResult(false, null, callback);
			}
			return ResultCode.INVALID_DATA_LENGTH;
		}

		// Only a byte 3 of 1 gives a Success with an RsBinding; 0 and every other value give
		// Status2(false, null), and all of these cases return COMPLETED. For example, {2, -1, 0,
		// 1} succeeds.
		switch (result[3] & 0xFF) {
			case 0: {
				ResultListener<Binding> callback = this.callback;
				if (callback != null) {
					callback.onResult(new Result.Status2<>(false, null));
				}
				break;
			}
			case 1: {
				ResultListener<Binding> callback = this.callback;
				if (callback != null) {
					callback.onResult(new Result.Success<>(new Binding.RsBinding()));
				}
				break;
			}
			default: {
				ResultListener<Binding> callback = this.callback;
				if (callback != null) {
					callback.onResult(new Result.Status2<>(false, null));
				}
			}
		}
		return ResultCode.COMPLETED;
	}

	@Override
	public void execute() {
		ResultListener<Binding> callback = this.callback;
		if (callback != null) {
			TextUtils2.postResult(false, null, callback);
		}
	}

	@Override
	public UUID getKey() {
		return this.key;
	}
}
