/*
 * Rewrites one bit of the watch's device settings. Any Status2 result reports false to the
 * delegate. On Success, the raw device-info bytes are read and bit 2 of byte 13 is replaced with
 * flag. The new byte is sent with bytes 14, 15, 16 and 18 through sendRawPayload, and the reply is
 * relayed to the delegate by CommandForwardCallback.
 */
package app.sync;

import app.core.model.DeviceInfoModel;
import app.response.DeviceInfo;
import app.util.Builders;
import app.util2.CommonUtils;
import app.watch.Result;
import app.watch.ResultListener;
import app.watch.WatchCommander;
import caldabex.reflex.callbacks.TextUtils2;

public final class CommandSendCallback implements ResultListener<DeviceInfoModel> {
    public final ResultListener<Boolean> delegate;
    /**
     * Value written into bit 2 of byte 13.
     */
    public final boolean flag;

    @Override
    public final void onResult(Result<DeviceInfoModel> result) {
        if (result instanceof Result.Status2) {
            // This path is taken for a Status2 result whether its status is true or false.
            TextUtils2.postResult(false, null, this.delegate);
        } else if (result instanceof Result.Success) {
            // rawData must hold at least 19 bytes, or the indexing below throws
            // ArrayIndexOutOfBoundsException.
            byte[] data = ((DeviceInfo) ((Result.Success) result).result).rawData;
            // Rebuilds byte 13 with bit 2 replaced by the flag: bits are written LSB first, the order parseBinary reads them
            WatchCommander.Companion companion = WatchCommander.Companion;
            // The byte is sign-extended to int, but masking each shift with 1 keeps only that bit,
            // so negative bytes work. Example: data[13]=5 with flag false gives the digit string
            // 10000000. Byte 17 is left out of the payload.
            WatchCommander.instance.sendRawPayload(new byte[]{(byte) CommonUtils.parseBinary(Builders.newBuilder(Builders.newBuilder(Builders.newBuilder(Builders.newBuilder(Builders.newBuilder(Builders.newBuilder(Builders.newBuilder(Builders.newBuilder("").append(data[13] & 1).toString()).append((data[13] >> 1) & 1).toString()).append(this.flag ? '1' : '0').toString()).append((data[13] >> 3) & 1).toString()).append((data[13] >> 4) & 1).toString()).append((data[13] >> 5) & 1).toString()).append((data[13] >> 6) & 1).toString()).append((data[13] >> 7) & 1).toString()), data[14], data[15], data[16], data[18]}, new CommandForwardCallback(this.delegate));
        }
    }

    public CommandSendCallback(ResultListener<Boolean> resultListener, boolean z) {
        this.delegate = resultListener;
        this.flag = z;
    }
}
