package caldabex.reflex.viewmodel;

import android.app.Application;

import caldabex.reflex.sync.PlaybackCallback;

/**
 * Passes screen events to cameraController. Each call is skipped while no controller is set.
 */
public final class CameraViewModel extends BaseAndroidViewModel {
    public PlaybackCallback cameraController;
    public boolean paused;

    public CameraViewModel(Application app) {
        super(app);
    }

    public final void closeCamera() {
        PlaybackCallback playbackCallback = this.cameraController;
        if (playbackCallback != null) {
            playbackCallback.onStart();
        }
    }

    @Override // caldabex.reflex.viewmodel.BaseAndroidViewModel
    public final void onResumed() {
        PlaybackCallback playbackCallback;
        // On resume the controller is reset only when paused is false.
        if (!this.paused && (playbackCallback = this.cameraController) != null) {
            playbackCallback.onReset();
        }
    }
}
