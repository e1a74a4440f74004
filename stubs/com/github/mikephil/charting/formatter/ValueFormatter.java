/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served: a small
 * working replacement with the members the project calls; charts keep their data and draw it.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/** Turns values into the text of axis labels and value labels. */
public abstract class ValueFormatter {
    /** The text of a value; by default one decimal. */
    public String getFormattedValue(float value) {
        return String.format(java.util.Locale.US, "%.1f", value);
    }

    /** The older axis form of getFormattedValue; axes label through getAxisLabel. */
    @Deprecated
    public String getFormattedValue(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
