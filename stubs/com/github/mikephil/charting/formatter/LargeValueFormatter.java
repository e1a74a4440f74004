/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served: a small
 * working replacement with the members the project calls; charts keep their data and draw it.
 */
package com.github.mikephil.charting.formatter;

/** Value labels of large numbers, shortened by thousands: 950 shows "950", 1500 "1.5k", 2000000 "2m". */
public class LargeValueFormatter extends ValueFormatter {
    private static final String[] SUFFIXES = {"", "k", "m", "b", "t"};

    @Override
    public String getFormattedValue(float value) {
        double shown = value;
        int step = 0;
        while (Math.abs(shown) >= 1000 && step < SUFFIXES.length - 1) {
            shown /= 1000;
            step++;
        }
        String text = new java.text.DecimalFormat("###.#", java.text.DecimalFormatSymbols.getInstance(java.util.Locale.US)).format(shown);
        return text + SUFFIXES[step];
    }
}
