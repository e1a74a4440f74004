/*
 * Parses a reply whose first bytes are 2 and -1 into a DeviceInfoModel. A reply of at least four
 * bytes yields a BatteryPercent built from byte 3. A shorter reply makes the same
 * TextUtils2.postResult call that execute makes.
 */
package app.ble;

import caldabex.reflex.callbacks.TextUtils2;
import app.core.model.DeviceInfoModel;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultCode;
import app.watch.ResultListener;
import java.util.UUID;

public final class SingleByteResponseHandler implements KeyedCommand {

	public final UUID key = UUID.randomUUID();
	public ResultListener<DeviceInfoModel> callback;

	public ResultCode parse(byte[] data) {
		// Non-empty data whose byte 0 is not 2, or whose byte 1 is not -1, is INCOMPATIBLE; empty
		// data passes here and fails the length check below.
		if (!(data.length == 0) && data[0] != 2 || data.length > 1 && data[1] != -1) {
			return ResultCode.INCOMPATIBLE;
		}

		if (data.length < 4) {
			ResultListener<DeviceInfoModel> callback = this.callback;
			if (callback != null) {
				TextUtils2.postResult(false, null, callback);
			}
			return ResultCode.INVALID_DATA_LENGTH;
		}

		ResultListener<DeviceInfoModel> callback = this.callback;
		if (callback != null) {
			// Byte 3 is masked so it reads as 0 to 255; a raw (byte)0xC8 gives 200 rather than
			// -56.
			callback.onResult(new Result.Success<>(new BatteryPercent(data[3] & 0xFF)));
		}
		return ResultCode.COMPLETED;
	}

	@Override
	public void execute() {
		ResultListener<DeviceInfoModel> callback = this.callback;
		if (callback != null) {
			TextUtils2.postResult(false, null, callback);
		}
	}

	@Override
	public UUID getKey() {
		return this.key;
	}
}
