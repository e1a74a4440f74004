package app.media;

import app.core.model.DeviceStateListener;
import app.core.model.DeviceStatus;
import app.watch.Result;
import app.watch.ResultListener;

/* compiled from: ReflexEasyTechWatchHelper.kt */
public final class UploadProgressListener implements ResultListener<Integer> {
    public final BitmapSender this$0;

    /**
     * Reads uploadCallback again at every step and skips it when it is null. A Success of 100 and
     * a Status2 of true both call onUploadComplete and then onSuccess. Any other Success value
     * calls onUploading and then onProgress, so 100 never reaches onProgress. A Status2 of false
     * calls onFailure. Other result types are ignored.
     */
    @Override // app.watch.ResultListener
    public final void onResult(Result<Integer> result) {
        DeviceStateListener deviceStateListener;
        if (result instanceof Result.Success) {
            if (((Number) ((Result.Success) result).result).intValue() == 100) {
                DeviceStateListener deviceStateListener2 = this.this$0.uploadCallback;
                if (deviceStateListener2 != null) {
                    deviceStateListener2.onUploadComplete();
                }
                deviceStateListener = this.this$0.uploadCallback;
                if (deviceStateListener == null) {
                    return;
                }
            } else {
                DeviceStateListener deviceStateListener3 = this.this$0.uploadCallback;
                if (deviceStateListener3 != null) {
                    deviceStateListener3.onUploading();
                }
                DeviceStateListener progressListener = this.this$0.uploadCallback;
                if (progressListener != null) {
                    progressListener.onProgress(((Number) ((Result.Success) result).result).intValue());
                }
                return;
            }
        } else if (!(result instanceof Result.Status2)) {
            return;
        } else {
            if (!((Result.Status2) result).status) {
                deviceStateListener = this.this$0.uploadCallback;
                if (deviceStateListener != null) {
                    deviceStateListener.onFailure("Failed to upload", DeviceStatus.FAILED);
                    return;
                }
                return;
            }
            DeviceStateListener deviceStateListener4 = this.this$0.uploadCallback;
            if (deviceStateListener4 != null) {
                deviceStateListener4.onUploadComplete();
            }
            deviceStateListener = this.this$0.uploadCallback;
            if (deviceStateListener == null) {
                return;
            }
        }
        deviceStateListener.onSuccess();
    }

    public UploadProgressListener(BitmapSender bitmapSender) {
        this.this$0 = bitmapSender;
    }
}
