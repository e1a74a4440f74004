/*
 * Parses a reply that starts with 14 into a TimeZoneOffsets result for an optional listener, and
 * reports false when the reply is too short or when execute is called. ContextRequestTask and
 * ContextRequestTaskB build packages carrying this object's key.
 */
package app.response;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import caldabex.reflex.callbacks.TextUtils2;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultCode;
import app.watch.ResultListener;
import app.core.model.SyncData;

import java.util.UUID;

public final class ContextCallback implements KeyedCommand {

    public final Context context;

    public final UUID key;

    public ResultListener<SyncData> listener;

    public ContextCallback(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // Each instance gets its own random key, which the request tasks read through the public
        // field.
        this.key = UUID.randomUUID();
    }

    /**
     * The band's time settings as it answers their read: 14, the user's zone code, the phone's zone
     * code, metric (1) or imperial (0); the listener gets them as TimeZoneOffsets.
     */
    public final ResultCode parse(byte[] response) {
        // Unlike the parsers that expect -34 first, an empty reply is rejected here as
        // INCOMPATIBLE rather than INVALID_DATA_LENGTH.
        if (response.length == 0 || response[0] != 14) {
            return ResultCode.INCOMPATIBLE;
        }
        if (response.length < 4) {
            if (this.listener != null) {
                TextUtils2.postResult(false, null, this.listener);
            }
            return ResultCode.INVALID_DATA_LENGTH;
        }
        if (this.listener != null) {
            // Bytes 1 and 2 are passed as signed bytes, so a raw 0xF6 arrives as -10; byte 3 gives
            // true only when it equals 1, so 2 gives false.
            this.listener.onResult(new Result.Success<>(new SyncData.TimeZoneOffsets(response[1], response[2], response[3] == 1)));
        }
        return ResultCode.COMPLETED;
    }

    @Override
    public final UUID getKey() {
        return this.key;
    }

    @Override
    public final void execute() {
        ResultListener<SyncData> resultListener = this.listener;
        if (resultListener != null) {
            TextUtils2.postResult(false, null, resultListener);
        }
    }
}
