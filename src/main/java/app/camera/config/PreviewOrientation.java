package app.camera.config;

/**
 * Part of the replacement of Fotoapparat (not served), whose pieces the tree copied in part: how
 * the preview stands on the screen once the display rotation is applied.
 */
public abstract class PreviewOrientation {
    public static final class Landscape extends PreviewOrientation {
        public static final Landscape INSTANCE = new Landscape();
    }

    public static final class Portrait extends PreviewOrientation {
        public static final Portrait INSTANCE = new Portrait();
    }
}
