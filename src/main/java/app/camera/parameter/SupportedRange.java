package app.camera.parameter;

/**
 * Part of the replacement of Fotoapparat (not served), whose pieces the tree copied in part: the
 * range of values a camera supports for a numeric setting, both ends included.
 */
public final class SupportedRange {
    private final int lower;
    private final int upper;

    public SupportedRange(int lower, int upper) {
        this.lower = lower;
        this.upper = upper;
    }

    public int getLower() {
        return lower;
    }

    public int getUpper() {
        return upper;
    }

    /** Whether a selected value is a number within this range. */
    public boolean accepts(Object value) {
        if (!(value instanceof Number)) {
            return false;
        }
        int number = ((Number) value).intValue();
        return number >= lower && number <= upper;
    }
}
