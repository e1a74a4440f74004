/*
 * Turns wallpaper upload results into DeviceStateListener calls on the callback stored in the
 * shared transfer state. Once the upload has ended, by success or failure, it clears the pending
 * wallpaperFile.
 */
package app.media;

import app.core.model.DeviceStateListener;
import app.core.model.DeviceStatus;
import app.watch.Result;
import app.watch.ResultListener;

public final class WallpaperUploadListener implements ResultListener<Integer> {

    public final WallpaperTransferState wallpaperFileToSend;

    @Override
    public final void onResult(final Result<Integer> result) {
        // A Success carries progress as a number. Anything other than exactly 100 counts as still
        // in progress: 42 gives onUploading then onProgress(42), and 100 gives onFinish then
        // onSuccess.
        if (result instanceof Result.Success) {
            int progress = ((Number) ((Result.Success) result).result).intValue();
            if (progress != 100) {
                // uploadCallback is re-read and null-checked before each call. With no callback
                // the state still changes, but nobody is notified.
                DeviceStateListener dFBandActivity = wallpaperFileToSend.uploadCallback;
                if (dFBandActivity != null) {
                    dFBandActivity.onUploading();
                }
                DeviceStateListener dFBandActivity2 = wallpaperFileToSend.uploadCallback;
                if (dFBandActivity2 != null) {
                    dFBandActivity2.onProgress(progress);
                }
                // Still uploading; keep the pending wallpaper
                return;
            } else {
                DeviceStateListener dFBandActivity3 = wallpaperFileToSend.uploadCallback;
                if (dFBandActivity3 != null) {
                    dFBandActivity3.onFinish();
                }
                DeviceStateListener dFBandActivity4 = wallpaperFileToSend.uploadCallback;
                if (dFBandActivity4 != null) {
                    dFBandActivity4.onSuccess();
                }
            }
        } else if (result instanceof Result.Status2) {
            // A Status2 whose status is false reports onError with DeviceStatus.FAILED. A status
            // of true reports onFinish then onSuccess.
            if (!((Result.Status2) result).status) {
                DeviceStateListener dFBandActivity5 = wallpaperFileToSend.uploadCallback;
                if (dFBandActivity5 != null) {
                    dFBandActivity5.onError("Failed to upload", DeviceStatus.FAILED);
                }
            } else {
                DeviceStateListener dFBandActivity6 = wallpaperFileToSend.uploadCallback;
                if (dFBandActivity6 != null) {
                    dFBandActivity6.onFinish();
                }
                DeviceStateListener dFBandActivity7 = wallpaperFileToSend.uploadCallback;
                if (dFBandActivity7 != null) {
                    dFBandActivity7.onSuccess();
                }
            }
        } else {
            // Any other result type leaves the pending file in place.
            return;
        }
        // Reached only after a final outcome, so a later send finds no pending file.
        wallpaperFileToSend.wallpaperFile = null;
    }

    public WallpaperUploadListener(WallpaperTransferState wallpaperTransferState) {
        this.wallpaperFileToSend = wallpaperTransferState;
    }
}
