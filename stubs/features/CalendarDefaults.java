package features;

import android.content.Context;

import prefs.Prefs;

/**
 * Stand-in for the band vendor's SDK (com.yc.pedometer, not served): its check of what the
 * connected band said it supports. The SDK keeps the band's feature lists in its settings
 * (prefs.Prefs) when the band reports them; a feature is supported when its bit is set there. Nothing
 * is supported until a band reports its lists (keep).
 */
public final class CalendarDefaults {
    /** The band's first feature list (music control and the like), as the SDK keeps it. */
    public static final String FEATURES = "band_function_list";
    /** The band's capability list (two- and seven-day weather and the like). */
    public static final String CAPABILITIES = "band_capability_list";
    /** The band's extended feature list (user info's wear and unit flags and the like). */
    public static final String EXTENDED = "band_extended_function_list";
    /** The band's option list (user info's limit and the like). */
    public static final String OPTIONS = "band_option_list";

    private CalendarDefaults() {
    }

    /**
     * Keeps the feature lists the band reports ([lists]: the first, capability, extended and option
     * lists, four bytes each, high byte first).
     */
    public static void keep(Context context, byte[] lists) {
        String[] keys = {FEATURES, CAPABILITIES, EXTENDED, OPTIONS};
        android.content.SharedPreferences.Editor editor = Prefs.getInstance(context).preferences.edit();
        for (int i = 0; i < keys.length && 4 * i + 3 < lists.length; i++) {
            editor.putInt(keys[i], java.nio.ByteBuffer.wrap(lists, 4 * i, 4).getInt());
        }
        editor.apply();
    }

    public static boolean hasFeature(Context context, int feature) {
        return (Prefs.getInstance(context).preferences.getInt(FEATURES, 0) & feature) != 0;
    }

    public static boolean hasCapability(Context context, int capability) {
        return (Prefs.getInstance(context).preferences.getInt(CAPABILITIES, 0) & capability) != 0;
    }

    /** A feature of the band's first list, under the name the user info command asks by. */
    public static boolean isSupported(Context context, int feature) {
        return hasFeature(context, feature);
    }

    public static boolean isExtendedSupported(Context context, int feature) {
        return (Prefs.getInstance(context).preferences.getInt(EXTENDED, 0) & feature) != 0;
    }

    public static boolean isOptionSupported(Context context, int feature) {
        return (Prefs.getInstance(context).preferences.getInt(OPTIONS, 0) & feature) != 0;
    }
}
