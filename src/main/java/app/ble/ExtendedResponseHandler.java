package app.ble;

import caldabex.reflex.callbacks.TextUtils2;
import app.watch.KeyedCommand;
import app.watch.ResultCode;
import app.watch.ResultListener;
import java.util.UUID;

/**
 * Handler for a reply with a five-byte prefix. Its key is random per instance.
 */
public final class ExtendedResponseHandler implements KeyedCommand {
    public ResultListener<Boolean> callback;
    public final UUID uuid = UUID.randomUUID();

    public ExtendedResponseHandler() {
    }

    @Override
    public final UUID getKey() {
        return this.uuid;
    }

    @Override
    public final void execute() {
        ResultListener<Boolean> listener = this.callback;
        if (listener != null) {
            TextUtils2.postResult(false, null, listener);
        }

    }

    /**
     * Expects 3, 0xFF, 18, 0, 0xFF. Byte i is compared only when the payload has more than i + 1
     * bytes, except the last prefix byte, which is compared whenever it is present. Five or more
     * bytes report true, and fewer bytes, including none, report false.
     */
    public final ResultCode parseResponse(byte[] payload) {
        ResultCode result;
        if (payload.length != 0 && payload[0] != 3) {
            result = ResultCode.INCOMPATIBLE;
        } else if (payload.length > 2 && payload[1] != -1) {
            result = ResultCode.INCOMPATIBLE;
        } else if (payload.length > 3 && payload[2] != 18) {
            result = ResultCode.INCOMPATIBLE;
        } else if (payload.length > 4 && payload[3] != 0) {
            result = ResultCode.INCOMPATIBLE;
        } else if (payload.length > 4 && payload[4] != -1) {
            result = ResultCode.INCOMPATIBLE;
        } else if (payload.length < 5) {
            ResultListener<Boolean> listener = this.callback;
            if (listener != null) {
                TextUtils2.postResult(false, null, listener);
            }

            result = ResultCode.INVALID_DATA_LENGTH;
        } else {
            ResultListener<Boolean> listener = this.callback;
            if (listener != null) {
                TextUtils2.postResult(true, null, listener);
            }

            result = ResultCode.COMPLETED;
        }

        return result;
    }
}
