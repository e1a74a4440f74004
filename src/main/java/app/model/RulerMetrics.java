package app.model;

import android.content.Context;

/**
 * Sizes of the time ruler's labels (RulerPaintProvider's text paints).
 */
public final class RulerMetrics {
    private RulerMetrics() {
    }

    /** The label text size in pixels: 11sp, as TimeRulerView draws its labels. */
    public static float textSize(Context context) {
        return 11 * context.getResources().getDisplayMetrics().scaledDensity;
    }
}
