package app.camera3;

import uk.f_2;
import uk.g_2;

/**
 * A view exposing its preview surface and taking resolution and scale settings.
 */
public interface CameraPreviewHost {

    PreviewSurface getPreview();

    void setPreviewResolution(f_2 previewResolution);

    void setScaleType(g_2 scaleType);
}
