/*
 * Keyed command with a random per-instance key and an optional Boolean listener.
 * checkCompatibility screens a reply array and returns INCOMPATIBLE or COMPLETED, posting TRUE to
 * the listener only on success. execute instead posts FALSE.
 */
package device.protocol;

import caldabex.reflex.callbacks.TextUtils2;
import app.watch.KeyedCommand;
import app.watch.ResultCode;
import app.watch.ResultListener;
import java.util.UUID;

public final class CompatibilityRequest implements KeyedCommand {

    public final UUID key = UUID.randomUUID();

    public ResultListener<Boolean> listener;

    // A reply is accepted unless its first byte differs from 5 or its second byte differs from 3.
    public final ResultCode checkCompatibility(byte[] bArr) {
        ResultCode resultCode;
        // Each index is guarded by a length test, so short arrays are judged only on the bytes
        // they have. {}, {5} and {5,3,9} all give COMPLETED, while {6} or {5,4} give INCOMPATIBLE
        // with no listener call.
        if ((bArr.length != 0 && bArr[0] != 5) || (bArr.length > 1 && bArr[1] != 3)) {
            resultCode = ResultCode.INCOMPATIBLE;
        } else {
            ResultListener<Boolean> resultListener = this.listener;
            if (resultListener != null) {
                TextUtils2.postResult(Boolean.TRUE, null, resultListener);
            }
            resultCode = ResultCode.COMPLETED;
        }
        return resultCode;
    }

    @Override
    public final void execute() {
        ResultListener<Boolean> resultListener = this.listener;
        if (resultListener != null) {
            TextUtils2.postResult(Boolean.FALSE, null, resultListener);
        }
    }

    @Override
    public final UUID getKey() {
        return this.key;
    }
}
