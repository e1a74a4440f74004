/*
 * Holds three static id-to-name maps and converts a fixed 12sp text size to pixels.
 */
package app.model;

import android.content.Context;

import java.util.HashMap;

public final class ViewResources {
    public static final HashMap<Integer, String> idNamesA = new HashMap<>();
    public static final HashMap<Integer, String> idNamesB = new HashMap<>();
    public static final HashMap<Integer, String> idNamesC = new HashMap<>();
    public static final float getScaledTextSize(Context context) {

        android.content.res.Resources resources = context.getResources();
        // scaledDensity includes the user's font scale; e.g. a value of 2.0 gives 24.0 pixels.
        float textSize = 12 * resources.getDisplayMetrics().scaledDensity;
        return textSize;
    }
}
