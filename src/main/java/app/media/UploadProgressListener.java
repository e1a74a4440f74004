/*
 * Turns upload results into calls on a DeviceStateListener for one of two senders, chosen by the
 * constructor used. With a BitmapSender, every result goes to onBitmapSenderResult. Otherwise
 * results drive the WallpaperTransferState's uploadCallback and, once the upload ends, clear the
 * shared file reference. Success results carry a percent, where 100 means finished; Status2
 * results carry a pass or fail flag.
 */
package app.media;

import java.io.File;

import app.core.model.DeviceStateListener;
import app.core.model.DeviceStatus;
import app.watch.Result;
import app.watch.ResultListener;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class UploadProgressListener implements ResultListener<Integer> {
    /**
     * Shared with SendFileCoroutine; set to null when the upload finishes or fails.
     */
    public final ObjectRef<File> fileRef;
    public final WallpaperTransferState state;
    /** Set when the upload is a BitmapSender's (ReflexEasyTechWatchHelper); then state is null. */
    public final BitmapSender this$0;

    /**
     * Wallpaper path: this$0 stays null, so onResult reports through the state.
     */
    public UploadProgressListener(WallpaperTransferState wallpaperTransferState, ObjectRef<File> objectRef) {
        this.state = wallpaperTransferState;
        this.fileRef = objectRef;
        this.this$0 = null;
    }

    public UploadProgressListener(BitmapSender bitmapSender) {
        this.this$0 = bitmapSender;
        this.state = null;
        this.fileRef = null;
    }

    @Override
    public final void onResult(Result<Integer> result) {
        if (this.this$0 != null) {
            onBitmapSenderResult(result);
            return;
        }
        // false reports a failure; true reports upload finished and then transfer completed.
        if (result instanceof Result.Status2) {
            if (!((Result.Status2) result).status) {
                if (this.state.uploadCallback != null) {
                    this.state.uploadCallback.onStatus("Failed to upload", DeviceStatus.FAILED);
                }
            } else {
                if (this.state.uploadCallback != null) {
                    this.state.uploadCallback.onUploadFinished();
                }
                if (this.state.uploadCallback != null) {
                    this.state.uploadCallback.onTransferCompleted();
                }
            }
        } else {
            // Other result types are ignored and leave the file reference in place.
            if (!(result instanceof Result.Success)) {
                return;
            }
            Result.Success progress = (Result.Success) result;
            // Below 100, for example 40, it reports uploading and progress 40, then returns
            // without clearing the file reference because more results follow.
            if (((Number) progress.result).intValue() != 100) {
                if (this.state.uploadCallback != null) {
                    this.state.uploadCallback.onUploading();
                }
                if (this.state.uploadCallback != null) {
                    DeviceStateListener deviceStateListener = this.state.uploadCallback;
                    Number result2 = (Number) progress.result;
                    deviceStateListener.onProgress(result2.intValue());
                }
                return;
            }
            if (this.state.uploadCallback != null) {
                this.state.uploadCallback.onUploadFinished();
            }
            if (this.state.uploadCallback != null) {
                this.state.uploadCallback.onTransferCompleted();
            }
        }
        // Reached after a Status2 of either outcome or after progress 100.
        this.fileRef.element = null;
    }

    /**
     * BitmapSender path: progress 100 or a true status calls onUploadComplete and then onSuccess,
     * a false status calls onFailure, and progress below 100 calls onUploading and onProgress. The
     * callback is checked for null before each call.
     */
    public final void onBitmapSenderResult(Result<Integer> result) {
        DeviceStateListener deviceStateListener;
        if (result instanceof Result.Success) {
            if (((Number) ((Result.Success) result).result).intValue() == 100) {
                DeviceStateListener deviceStateListener2 = this.this$0.uploadCallback;
                if (deviceStateListener2 != null) {
                    deviceStateListener2.onUploadComplete();
                }
                deviceStateListener = this.this$0.uploadCallback;
                // With no callback the shared onSuccess at the end is skipped.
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
        // Common tail for progress 100 and a true status.
        deviceStateListener.onSuccess();
    }
}
