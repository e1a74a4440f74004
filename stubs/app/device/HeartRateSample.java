package app.device;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as app.dispatch.DafitMultiSportCommand names
 * it: one slot of the band's list of recorded sports; value is the record's start time in
 * milliseconds, near 0 for an empty slot.
 */
public final class HeartRateSample {
    public final long value;

    public HeartRateSample(long value) {
        this.value = value;
    }
}
