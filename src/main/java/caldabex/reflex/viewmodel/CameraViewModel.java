package caldabex.reflex.viewmodel;

import android.app.Application;

import caldabex.reflex.sync.PlaybackCallback;

/**
 * Passes screen events to cameraCallback. Each call is skipped while no controller is set.
 */
public final class CameraViewModel extends BaseAndroidViewModel {
    public PlaybackCallback cameraCallback;
    public boolean permissionDenied;

    public CameraViewModel(Application app) {
        super(app);
    }

    /** Storage is granted, or not needed: the permission flow is no longer denied. */
    public final void onStoragePermissionGranted() {
        this.permissionDenied = false;
    }

    public final void closeCamera() {
        PlaybackCallback playbackCallback = this.cameraCallback;
        if (playbackCallback != null) {
            playbackCallback.onRetry();
        }
    }

    @Override // caldabex.reflex.viewmodel.BaseAndroidViewModel
    public final void onResumed() {
        PlaybackCallback playbackCallback;
        // On resume the controller is reset only when permissionDenied is false.
        if (!this.permissionDenied && (playbackCallback = this.cameraCallback) != null) {
            playbackCallback.checkCameraPermission();
        }
    }
}
