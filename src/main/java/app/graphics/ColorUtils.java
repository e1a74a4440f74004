package app.graphics;

/** Colour helpers, handing on to AndroidX's ColorUtils. */
public final class ColorUtils {
    /** A scratch array for XYZ conversions, one per thread. */
    public static final ThreadLocal<double[]> xyzCache = new ThreadLocal<>();

    private ColorUtils() {
    }

    public static int setAlpha(int color, int alpha) {
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, alpha);
    }

    public static int compositeColors(int foreground, int background) {
        return androidx.core.graphics.ColorUtils.compositeColors(foreground, background);
    }
}
