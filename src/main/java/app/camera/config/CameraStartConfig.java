package app.camera.config;

import camera.DeviceOrientation;

/**
 * Part of the replacement of Fotoapparat (not served), whose pieces the tree copied in part: what a
 * camera start needs besides the session, the screen's orientation at the start.
 */
public final class CameraStartConfig {
    public final DeviceOrientation orientation;

    public CameraStartConfig(DeviceOrientation orientation) {
        this.orientation = orientation;
    }
}
