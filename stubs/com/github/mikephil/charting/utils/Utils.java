/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served: the unit
 * conversion the project calls.
 */
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

/** Chart helpers. */
public final class Utils {
    private Utils() {
    }

    /** Converts density-independent pixels to pixels on this device's screen. */
    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
