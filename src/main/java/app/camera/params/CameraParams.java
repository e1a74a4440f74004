package app.camera.params;

import android.hardware.Camera;

import app.camera.size.Resolution;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the replacement of Fotoapparat (not served), whose pieces the tree copied in part: what
 * an opened camera can do, read from its parameters (the sizes it can preview and take).
 */
public final class CameraParams {
    public final List<Resolution> previewResolutions;
    public final List<Resolution> pictureResolutions;

    public CameraParams(List<Resolution> previewResolutions, List<Resolution> pictureResolutions) {
        this.previewResolutions = previewResolutions;
        this.pictureResolutions = pictureResolutions;
    }

    public static CameraParams fromCamera(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        return new CameraParams(toResolutions(parameters.getSupportedPreviewSizes()), toResolutions(parameters.getSupportedPictureSizes()));
    }

    private static List<Resolution> toResolutions(List<Camera.Size> sizes) {
        List<Resolution> resolutions = new ArrayList<>();
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                resolutions.add(new Resolution(size.width, size.height));
            }
        }
        return resolutions;
    }
}
