/*
 * Turns the results of a wallpaper transfer into calls on the owning BitmapSender's upload
 * callback: integer successes report progress, and a boolean status reports the final outcome.
 * Every call checks the callback for null first, so a sender without a callback ignores results.
 */
package app.media;

import app.core.model.DeviceStateListener;
import app.core.model.DeviceStatus;
import app.watch.Result;
import app.watch.ResultListener;

public final class WallpaperTransferListener implements ResultListener<Integer> {
    public final BitmapSender this$0;

    @Override // app.watch.ResultListener
    public final void onResult(Result<Integer> result) {
        DeviceStateListener deviceStateListener;
        if (result instanceof Result.Success) {
            // A value of 0 first calls onStart and 100 first calls onTransferComplete. In every
            // case onProgress then gets the value, so 100 produces onTransferComplete followed by
            // onProgress(100).
            switch (((Number) ((Result.Success) result).result).intValue()) {
                case 0:
                    DeviceStateListener callback = this.this$0.uploadCallback;
                    if (callback != null) {
                        callback.onStart();
                    }
                    deviceStateListener = this.this$0.uploadCallback;
                    if (deviceStateListener == null) {
                        return;
                    }
                    break;
                case 100:
                    DeviceStateListener deviceStateListener2 = this.this$0.uploadCallback;
                    if (deviceStateListener2 != null) {
                        deviceStateListener2.onTransferComplete();
                    }
                    deviceStateListener = this.this$0.uploadCallback;
                    if (deviceStateListener == null) {
                        return;
                    }
                    break;
                default:
                    deviceStateListener = this.this$0.uploadCallback;
                    if (deviceStateListener == null) {
                        return;
                    }
                    break;
            }
            deviceStateListener.onProgress(((Number) ((Result.Success) result).result).intValue());
            return;
        }
        // Results that are neither Success nor Status2 are ignored.
        if (!(result instanceof Result.Status2)) {
            return;
        }
        // A true status calls onSuccess; false calls onFailure with the text Failed and the FAILED
        // status.
        if (((Result.Status2) result).status) {
            DeviceStateListener callback2 = this.this$0.uploadCallback;
            if (callback2 != null) {
                callback2.onSuccess();
            }
        } else {
            DeviceStateListener callback3 = this.this$0.uploadCallback;
            if (callback3 != null) {
                callback3.onFailure("Failed", DeviceStatus.FAILED);
            }
        }
    }

    public WallpaperTransferListener(BitmapSender bitmapSender) {
        this.this$0 = bitmapSender;
    }
}
