package geo;

import android.location.Location;

import kotlin.Pair;

/**
 * Distances between coordinates given as (latitude, longitude) pairs in degrees.
 */
public final class GeoUtils {
    private GeoUtils() {
    }

    /** The distance in metres between two points on the earth's surface. */
    public static double distanceBetween(Pair<? extends Number, ? extends Number> from, Pair<? extends Number, ? extends Number> to) {
        float[] results = new float[1];
        Location.distanceBetween(from.getFirst().doubleValue(), from.getSecond().doubleValue(),
                to.getFirst().doubleValue(), to.getSecond().doubleValue(), results);
        return results[0];
    }
}
