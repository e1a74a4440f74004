package ble.uuids;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the wallpaper bands' vendor SDK (not served): the settings it keeps on the phone;
 * the wallpaper transfer reads the dial format version the band reported (2 and up take
 * compressed pictures; 0 until a band reports one).
 */
public final class Prefs {
    private final SharedPreferences preferences;

    private Prefs(Context context) {
        preferences = context.getSharedPreferences("dial_sdk", Context.MODE_PRIVATE);
    }

    public static Prefs get(Context context) {
        return new Prefs(context);
    }

    public int getVersion() {
        return preferences.getInt("dial_version", 0);
    }
}
