package caldabex.reflex.sync;

/**
 * The camera screen's permission steps, driven by CameraViewModel and the permission results.
 */
public interface PlaybackCallback {
    void onCameraPermissionGranted();

    void checkCameraPermission();

    void onRetry();
}
