package app.media;

import java.io.File;

import app.core.model.DeviceStateListener;
import app.core.model.DeviceStatus;
import app.watch.Result;
import app.watch.ResultListener;
import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Maps upload results to callback events. A successful status or a progress of exactly 100
 * finishes the upload; any other progress value reports uploading.
 */
public final class UploadProgressListener implements ResultListener<Integer> {
    public final ObjectRef<File> fileRef;
    public final WallpaperTransferState state;

    public UploadProgressListener(WallpaperTransferState wallpaperTransferState, ObjectRef<File> objectRef) {
        this.state = wallpaperTransferState;
        this.fileRef = objectRef;
    }

    @Override
    public final void onResult(Result<Integer> result) {
        if (result instanceof Result.Status2) {
            if (!((Result.Status2) result).success) {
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
            if (!(result instanceof Result.Success)) {
                // Other result types are ignored and keep the file reference.
                return;
            }
            Result.Success progress = (Result.Success) result;
            // Any value other than 100, including values above it, counts as in progress.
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
        // Reached after every final outcome, success or failure, and drops the file reference
        // shared with SendFileCoroutine.
        this.fileRef.element = null;
    }
}
