/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served: the colour
 * constant the project calls.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Color;

/** Colours for charts. */
public final class ColorTemplate {
    private ColorTemplate() {
    }

    /** The light blue the ECG screen draws its line in. */
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
