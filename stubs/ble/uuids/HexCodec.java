package ble.uuids;

import android.content.Context;

/**
 * Stand-in for the wallpaper bands' vendor SDK (not served): its hex helper, and the band
 * configuration the wallpaper transfer makes sure is there before it writes a picture entry.
 */
public final class HexCodec {
    private static HexCodec config;

    private HexCodec() {
    }

    public static synchronized HexCodec getConfig(Context context) {
        if (config == null) {
            config = new HexCodec();
        }
        return config;
    }

    /** The value of one hex digit (either case); -1 for any other character. */
    public static int hexValue(char digit) {
        return Character.digit(digit, 16);
    }
}
