/*
 * After a Success carrying device info, rebuilds the byte at offset 13 of its raw data with one
 * bit taken from the held DND setting. It sends that byte and four later raw bytes to the watch as
 * a raw payload, and the send's own result is ignored. A Status2 or other result sends nothing.
 * The held command is completed on CommandQueue every time, without waiting for the send.
 */
package app.sync;

import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import caldabex.reflex.DNDSetting;
import app.core.model.DeviceInfoModel;
import app.response.DeviceInfo;
import app.util.Builders;
import app.util2.CommonUtils;
import app.watch.Result;
import app.watch.ResultListener;
import app.watch.WatchCommander;

public final class DndSettingSyncListener implements ResultListener<DeviceInfoModel> {
    public final DNDSetting setting;
    public final DataSyncCommand callback;

    @Override
    public final void onResult(Result<DeviceInfoModel> result) {
        if (result instanceof Result.Status2) {
        } else
            if (result instanceof Result.Success) {
                // raw must hold at least 19 bytes because offsets 13 to 18 are read, and the value
                // must be a DeviceInfo or the cast fails.
                byte[] raw = ((DeviceInfo) ((Result.Success<?>) result).value).rawData;
                // Bit string of byte 13, with bit 2 taken from the DND setting
                String prefix = Builders.newBuilder(Builders.newBuilder("").append(raw[13] & 1).toString())
                        .append(raw[13] >> 1 & 1).toString();
                // The third character is '0' when the setting is enabled and '1' when it is
                // disabled; the other characters copy bits of byte 13 in order from bit 0 to bit
                // 7.
                char enableBit = this.setting.getEnable() ? '0' : '1';
                // Example: byte 13 = 0x05 with the setting enabled gives '1' for bit 0, '0' for
                // bit 1, '0' for the enable bit, then '00000', so myData is "10000000".
                String myData = Builders.newBuilder(Builders.newBuilder(Builders.newBuilder(Builders.newBuilder(Builders.newBuilder(
                        Builders.newBuilder(prefix).append(enableBit).toString())
                        .append(raw[13] >> 3 & 1).toString())
                        .append(raw[13] >> 4 & 1).toString())
                        .append(raw[13] >> 5 & 1).toString())
                        .append(raw[13] >> 6 & 1).toString()).append(raw[13] >> 7 & 1).toString();

                WatchCommander.Companion companion = WatchCommander.Companion;
                // The payload is five bytes: the parsed bit string narrowed to a byte, then raw
                // bytes 14, 15, 16 and 18.
                WatchCommander.instance.sendRawPayload(new byte[]{(byte) (int) CommonUtils.parseBinary(myData), raw[14], raw[15], raw[16], raw[18]}, new ResultListener<Boolean>() {
                    @Override
                    public void onResult(Result<Boolean> result) {
                    }
                });
            }
        CommandQueue.instance.complete(this.callback);
    }

    public DndSettingSyncListener(final DNDSetting setting, final DataSyncCommand callback) {
        this.setting = setting;
        this.callback = callback;
    }
}
