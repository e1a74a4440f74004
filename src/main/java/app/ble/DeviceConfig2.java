package app.ble;

import caldabex.reflex.callbacks.TextUtils2;
import app.watch.KeyedCommand;
import app.watch.ResultCode;
import app.watch.ResultListener;
import java.util.UUID;

/**
 * A write to a Reflex Watch that the watch command queue keeps by its key (the music position
 * write is one); when it is run without an answer its callback is told it failed.
 */
public final class DeviceConfig2 implements KeyedCommand {

	public final UUID key = UUID.randomUUID();
	public ResultListener callback;

	/** The band's answer to the write: its text command (1, 31) echoed; the callback hears true. */
	public ResultCode parse(byte[] data) {
		if (data.length < 2 || data[0] != 1 || data[1] != 31) {
			return ResultCode.INCOMPATIBLE;
		}
		if (callback != null) {
			TextUtils2.postResult(true, null, callback);
		}
		return ResultCode.COMPLETED;
	}

	@Override
	public void execute() {
		ResultListener callback = this.callback;
		if (callback != null) {
			TextUtils2.postResult(false, null, callback);
		}
	}

	@Override
	public UUID getKey() {
		return this.key;
	}
}
