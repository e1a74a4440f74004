/*
 * Boolean handler keyed by a random UUID, which ConfirmWriteTask carries with its payload. Any
 * reply with the expected header is reported as true, and execute reports true as well.
 */
package app.ble;

import caldabex.reflex.callbacks.TextUtils2;
import app.watch.KeyedCommand;
import app.watch.ResultCode;
import app.watch.ResultListener;
import java.util.UUID;

public final class BoolResponseHandler implements KeyedCommand {
    public ResultListener<Boolean> callback;
    public final UUID uuid;

    public BoolResponseHandler() {
        this.uuid = UUID.randomUUID();
    }

    @Override
    public final UUID getKey() {
        return this.uuid;
    }

    @Override
    public final void execute() {
        ResultListener<Boolean> listener = this.callback;
        if (listener != null) {
            TextUtils2.postResult(true, null, listener);
        }


    }

    /**
     * A first byte other than 2 or a second other than 0xFF gives INCOMPATIBLE with no callback.
     * Anything else reports true and returns COMPLETED, including an empty or one-byte payload,
     * since no length is required.
     */
    public final ResultCode parseResponse(byte[] payload) {
        ResultCode result;
        if (payload.length != 0 && payload[0] != 2) {
            result = ResultCode.INCOMPATIBLE;
        } else if (payload.length > 1 && payload[1] != -1) {
            result = ResultCode.INCOMPATIBLE;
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
