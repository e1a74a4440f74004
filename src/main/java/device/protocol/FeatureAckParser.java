/*
 * Accepts a reply that starts with 8 then 1 and has at least eight bytes, posting Success(true) to
 * the optional listener; only the header and length are checked, never the remaining bytes. A
 * wrong header returns INCOMPATIBLE without notifying, and a short or empty array posts false and
 * returns INVALID_DATA_LENGTH. ConfigCommand2 tags its requests with this parser's key.
 */
package device.protocol;

import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultCode;
import app.watch.ResultListener;
import caldabex.reflex.callbacks.TextUtils2;
import java.util.UUID;

public final class FeatureAckParser implements KeyedCommand {
    public final UUID key = UUID.randomUUID();
    public ResultListener<Boolean> callback;

    public ResultCode parse(byte[] bytes) {
        ResultCode result;
        // == is evaluated before ^ true, so this branch runs only for a non-empty array.
        if (bytes.length == 0 ^ true) {
            if (bytes[0] != 8) {
                result = ResultCode.INCOMPATIBLE;
            } else {
                // A one-byte array [8] skips the second-byte check and reaches the length test
                // below, which it fails.
                if (bytes.length > 1) {
                    if (bytes[1] != 1) {
                        return ResultCode.INCOMPATIBLE;
                    } else {
                        // The eight-byte minimum includes the two header bytes, so 8, 1 followed
                        // by six more bytes completes, while seven bytes in all fail.
                        if (bytes.length < 8) {
                            ResultListener<Boolean> callback = this.callback;
                            if (callback != null) {
                                TextUtils2.postResult(false, null, callback);
                            }
                            result = ResultCode.INVALID_DATA_LENGTH;
                        } else {
                            ResultListener<Boolean> callback = this.callback;
                            if (callback != null) {
                                // Success is delivered as a Result.Success carrying true, not
                                // through the posted flag used on the failure paths.
                                callback.onResult(new Result.Success<>(true));
                            }
                            result = ResultCode.COMPLETED;
                        }
                    }
                } else {
                    if (bytes.length < 8) {
                        ResultListener<Boolean> callback = this.callback;
                        if (callback != null) {
                            TextUtils2.postResult(false, null, callback);
                        }
                        result = ResultCode.INVALID_DATA_LENGTH;
                    } else {
                        ResultListener<Boolean> callback = this.callback;
                        if (callback != null) {
                            callback.onResult(new Result.Success<>(true));
                        }
                        result = ResultCode.COMPLETED;
                    }
                }
            }
        }else {
            // Empty input posts false and is reported as a length failure.
            ResultListener<Boolean> callback = this.callback;
            if (callback != null) {
                TextUtils2.postResult(false, null, callback);
            }
            result = ResultCode.INVALID_DATA_LENGTH;
        }
        return result;
    }

    /**
     * Posts false to the listener when one is set.
     */
    @Override
    public void execute() {
        ResultListener<Boolean> callback = this.callback;
        if (callback != null) {
            TextUtils2.postResult(false, null, callback);
        }
    }

    @Override
    public UUID getKey() {
        return key;
    }
}
