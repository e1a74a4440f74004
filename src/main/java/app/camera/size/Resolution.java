package app.camera.size;

/**
 * Part of the replacement of Fotoapparat (not served), whose pieces the tree copied in part: the
 * name its start routine gives Fotoapparat's Resolution, a width by height in pixels.
 */
public final class Resolution extends io.fotoapparat.parameter.Resolution {
    public Resolution(int width, int height) {
        super(width, height);
    }
}
