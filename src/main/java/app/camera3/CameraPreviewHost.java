/*
 * Contract for a camera preview host: gives its surface, takes resolution and scale type.
 */
package app.camera3;

import io.fotoapparat.parameter.Resolution;
import io.fotoapparat.parameter.ScaleType;

public interface CameraPreviewHost {

    PreviewSurface getPreview();

    void setPreviewResolution(Resolution previewResolution);

    void setScaleType(ScaleType scaleType);
}
