/*
 * A single click listener shared by several sheets, with the action chosen by the index fixed at
 * construction. Index 0 is the wallpaper sheet's close button, and 8, 10, 11 and 13 close other
 * sheets. Every other index runs the upload path. The index-0 and upload branches read owner,
 * which the second constructor leaves null, so that constructor suits only the close-only indices.
 */
package app.settings;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Objects;

import app.bluetooth.comm.BluetoothCommManager;
import app.databinding.ProgressBindingBase;
import app.watchface.WatchFaceData;

public final class ClickHandler implements View.OnClickListener {
    public final int index;
    public final WallpaperUploadDialog owner;
    // The sheet whose close button this is: the wallpaper sheet, or the badge info (kind 8), info
    // (10, 11) and colour picker (13) sheets.
    public final BaseBottomSheetDialog<?> sheet;

    public ClickHandler(WallpaperUploadDialog wallpaperUploadDialog, int index) {
        this.index = index;
        this.owner = wallpaperUploadDialog;
        this.sheet = wallpaperUploadDialog;
    }

    public ClickHandler(BaseBottomSheetDialog<?> sheet, int index) {
        this.index = index;
        this.owner = null;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                WallpaperUploadDialog wallpaperUploadDialog = this.owner;
                // Closing is ignored until the upload has finished. Once it has, the sheet closes
                // and the Bluetooth link state is set to false. requireNonNull throws if the
                // manager singleton is not yet set.
                if (wallpaperUploadDialog.finished) {
                    wallpaperUploadDialog.close();
                    BluetoothCommManager manager = BluetoothCommManager.instance;
                    Objects.requireNonNull(manager, "Communication manager is not initialized.");
                    manager.setLinkState(false);
                }
                return;
            }
            // The other sheets' close buttons only close their sheet.
            case 8:
            case 10:
            case 11:
            case 13:
                this.sheet.getBottomSheetBuilder().dismiss();
                return;
            default: {
                WallpaperUploadDialog wallpaperUploadDialog = this.owner;
                BluetoothCommManager manager = BluetoothCommManager.instance;
                Objects.requireNonNull(manager, "Communication manager is not initialized.");
                // The upload starts only when a device is connected and its watch face is ready.
                // In that case the sheet hides its close button, starts the watch face data,
                // switches to PROGRESS and redraws.
                if (manager.isDeviceConnected()) {
                    BluetoothCommManager readyManager = BluetoothCommManager.instance;
                    Objects.requireNonNull(readyManager, "Communication manager is not initialized.");
                    if (readyManager.isWatchFaceReady()) {
                        wallpaperUploadDialog.awaitingConnection = true;
                        wallpaperUploadDialog.getBinding().closeButton.setVisibility(View.GONE);
                        WatchFaceData watchFaceData = wallpaperUploadDialog.watchFace;
                        if (watchFaceData != null) {
                            watchFaceData.start();
                        }
                        wallpaperUploadDialog.connectionState = WallpaperUploadDialog.ConnectionState.PROGRESS;
                        wallpaperUploadDialog.updateUi();
                        return;
                    }
                }
                // Otherwise a DelayedAction is posted to the main thread. It gets kind 0 when the
                // device is connected but syncing data, and kind 1 in every other case, such as no
                // connection, or connected and neither ready nor syncing.
                BluetoothCommManager connectedManager = BluetoothCommManager.instance;
                Objects.requireNonNull(connectedManager, "Communication manager is not initialized.");
                if (connectedManager.isDeviceConnected()) {
                    BluetoothCommManager syncingManager = BluetoothCommManager.instance;
                    Objects.requireNonNull(syncingManager, "Communication manager is not initialized.");
                    if (syncingManager.isDataSyncing()) {
                        new Handler(Looper.getMainLooper()).post(new DelayedAction(wallpaperUploadDialog, 0));
                        return;
                    }
                }
                new Handler(Looper.getMainLooper()).post(new DelayedAction(wallpaperUploadDialog, 1));
                return;
            }
        }
    }
}
