package app.camera.config;

import kotlin.jvm.functions.Function1;

/**
 * The settings a camera configuration chooses, each a selector over the camera's options: what
 * the camera (io.fotoapparat.Fotoapparat) applies once it has started.
 */
public interface CameraConfig {
    Function1 getFlashMode();

    Function1 getFocusMode();

    Function1 getJpegQuality();

    Function1 getPictureResolution();
}
