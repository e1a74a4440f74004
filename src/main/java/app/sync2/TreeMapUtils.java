/*
 * Looks up a TreeMap value by an exact boxed Long time key and returns null when there is none.
 */
package app.sync2;

import java.util.TreeMap;

public final class TreeMapUtils {
    public static Object getValueAtTime(long timeMillis, TreeMap map) {
        return map.get(new Long(timeMillis));
    }
}
