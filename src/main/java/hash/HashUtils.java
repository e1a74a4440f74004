package hash;

/**
 * The step of a generated hashCode: adds the value's hash (0 for null) to the running value and
 * multiplies by the factor.
 */
public final class HashUtils {
    private HashUtils() {
    }

    public static int mix(Object value, int accumulated, int factor) {
        return (accumulated + (value == null ? 0 : value.hashCode())) * factor;
    }

    /** The same step, as some data classes' hashCode calls it. */
    public static int combine(Object value, int accumulated, int factor) {
        return mix(value, accumulated, factor);
    }

    /** The same step, as the band's device-info hashCode calls it. */
    public static int addHash(Object value, int accumulated, int factor) {
        return mix(value, accumulated, factor);
    }
}
