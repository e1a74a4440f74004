/*
 * Sends a bitmap to a connected watch as a wallpaper preview. sendBitmap first checks that the
 * watch commander and the Bluetooth manager exist, then goes on only when a device is connected
 * and its product code is in the special category. It fills the preview command with the bitmap
 * and the mode, registers that command with the BLE command manager under its uuid, and executes
 * the wrapping command with a callback that passes a successful bitmap to the caller's listener.
 */
package app.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.Objects;

import app.bluetooth.comm.BluetoothCommManager;
import app.commands2.WallpaperBitmapCommand;
import app.core.model.BitmapListener;
import app.core.model.DeviceStateListener;
import app.sync.CommonUtils;
import app.watch.WatchCommander;
import ble.command.BleCommandManager;
import ble.command.WallpaperPreviewCommand;

public final class BitmapSender {
    public DeviceStateListener uploadCallback;
    public Context context;
    public String filePath;

    /**
     * When the device is disconnected or belongs to another category, nothing is sent and
     * bitmapListener is never called. A missing singleton throws NullPointerException.
     */
    public final void sendBitmap(Context context, Bitmap bitmap, int i, BitmapListener bitmapListener) {
        WatchCommander.Companion companion = WatchCommander.companion;
        WatchCommander watchCommander = WatchCommander.instance;
        BitmapCallback callback = new BitmapCallback(bitmapListener);
        Objects.requireNonNull(watchCommander);
        BluetoothCommManager commManager = BluetoothCommManager.instance;
        Objects.requireNonNull(commManager, "Communication manager is not initialized.");
        if (commManager.isConnected()) {
            BluetoothCommManager commManager1 = BluetoothCommManager.instance;
            Objects.requireNonNull(commManager1, "Communication manager is not initialized.");
            if (CommonUtils.isSpecialCategory(commManager1.getProductCode())) {
                WallpaperBitmapCommand bitmapCommand = new WallpaperBitmapCommand(context);
                WallpaperPreviewCommand previewCommand = (WallpaperPreviewCommand) bitmapCommand.lazyCommand.getValue();
                previewCommand.sourceBitmap = bitmap;
                previewCommand.encodeMode = i;
                BleCommandManager bleManager = BleCommandManager.instance;
                Objects.requireNonNull(bleManager, "Communication manager is not initialized.");
                bleManager.addRequest(previewCommand.uuid, previewCommand);
                bitmapCommand.subscriber = callback;
                watchCommander.execute(bitmapCommand);
            }
        }
    }
}
