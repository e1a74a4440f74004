/*
 * Turns a reply headed 3, 53 into a FastFileTransferCommand for the callback, taking support and
 * pace from byte 2. Replies shorter than four bytes, empty ones included, post a false result and
 * return INVALID_DATA_LENGTH.
 */
package device.protocol;

import caldabex.reflex.callbacks.TextUtils2;
import app.core.model.PaceMode;
import app.core.model.WatchCommand;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultCode;
import app.watch.ResultListener;
import java.util.UUID;

public final class SupportStateParser implements KeyedCommand {

    public ResultListener<WatchCommand> callback;
    /**
     * Fixed for each instance; getKey returns it, and SettingsTask copies it into the package it
     * builds.
     */
    public final UUID uuid = UUID.randomUUID();

    public final ResultCode parse(byte[] data) {
        if ((data.length == 0) || data[0] == (byte) 3) {
            ResultCode resultCode;
            if ((data.length > 1) && data[1] != (byte) 53) {
                return ResultCode.INCOMPATIBLE;
            }
            if (data.length < 4) {
                if (this.callback != null) {
                    resultCode = ResultCode.INVALID_DATA_LENGTH;
                    TextUtils2.postResult(false, null, this.callback);
                    return resultCode;
                }
                return ResultCode.INVALID_DATA_LENGTH;
            }
            ResultListener resultListener;
            // 1 = supported and fast, 2 = supported and slow, anything else = unsupported
            if ((data[2] & 255) == 1) {
                resultListener = this.callback;
                if (resultListener != null) {
                    resultListener.onResult(new Result.Success<>(new WatchCommand.FastFileTransferCommand(true, PaceMode.FAST)));
                }
            } else if ((data[2] & 255) == 2) {
                resultListener = this.callback;
                if (resultListener != null) {
                    resultListener.onResult(new Result.Success<>(new WatchCommand.FastFileTransferCommand(true, PaceMode.SLOW)));
                }
            } else {
                resultListener = this.callback;
                if (resultListener != null) {
                    resultListener.onResult(new Result.Success<>(new WatchCommand.FastFileTransferCommand(false, PaceMode.SLOW)));
                }
            }
            // Every accepted reply of valid length completes, because the final else branch covers
            // all the remaining values.
            resultCode = ResultCode.COMPLETED;
            return resultCode;
        }
        return ResultCode.INCOMPATIBLE;
    }

    @Override
    public final void execute() {
        if (this.callback != null) {
            TextUtils2.postResult(false, null, this.callback);
        }
    }

    @Override
    public final UUID getKey() {
        return this.uuid;
    }
}
