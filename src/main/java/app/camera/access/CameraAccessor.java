package app.camera.access;

import android.hardware.Camera;

/**
 * Part of the replacement of Fotoapparat (not served), whose pieces the tree copied in part: the
 * access to an opened device camera that the start routine keeps beside it.
 */
public final class CameraAccessor {
    public final Camera camera;

    public CameraAccessor(Camera camera) {
        this.camera = camera;
    }
}
