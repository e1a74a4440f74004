package app.camera.device;

import android.hardware.Camera;

import app.camera.access.CameraAccessor;
import app.camera.config.PreviewOrientation;
import app.camera.params.CameraParams;
import app.camera3.PreviewSurface;
import camera.DeviceOrientation;
import camera.characteristics.Characteristics;

import java.io.IOException;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

/**
 * Part of the replacement of Fotoapparat (not served), whose pieces the tree copied in part: one
 * camera of the device, described by its characteristics, and once opened the android.hardware
 * Camera that shows and rotates its preview.
 */
public final class CameraSlot {
    public final CameraLogger logger;
    public final Characteristics characteristics;
    public final CompletableDeferred<CameraParams> parametersDeferred = CompletableDeferredKt.CompletableDeferred(null);
    public Camera camera;
    public CameraAccessor cameraAccessor;
    public PreviewOrientation previewOrientation;

    public CameraSlot(CameraLogger logger, Characteristics characteristics) {
        this.logger = logger;
        this.characteristics = characteristics;
    }

    /**
     * Rotates the preview so that it stands upright on a screen turned by screenOrientation, for
     * the sensor's own mounting (a front camera's preview is mirrored, so it turns the other way).
     */
    public void setDisplayOrientation(DeviceOrientation screenOrientation) {
        logger.logMethodCall();
        int sensor = characteristics.cameraOrientation.degrees;
        int rotation = characteristics.mirrored
                ? (360 - (sensor + screenOrientation.degrees) % 360) % 360
                : (sensor - screenOrientation.degrees + 360) % 360;
        previewOrientation = rotation == 90 || rotation == 270 ? PreviewOrientation.Portrait.INSTANCE : PreviewOrientation.Landscape.INSTANCE;
        camera.setDisplayOrientation(rotation);
    }

    public void setDisplaySurface(PreviewSurface surface) throws IOException {
        logger.logMethodCall();
        if (surface instanceof PreviewSurface.TextureSurface) {
            camera.setPreviewTexture(((PreviewSurface.TextureSurface) surface).surfaceTexture);
        } else {
            camera.setPreviewDisplay(null);
        }
    }

    public void startPreview() {
        logger.logMethodCall();
        camera.startPreview();
    }
}
