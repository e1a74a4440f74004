package io.fotoapparat.parameter;

/**
 * Part of the replacement of Fotoapparat (not served): a preview frame rate range, in frames per
 * second times 1000 as android.hardware.Camera gives it.
 */
public class FpsRange {
    public final int min;
    public final int max;

    public FpsRange(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public boolean isFixed() {
        return min == max;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FpsRange && ((FpsRange) other).min == min && ((FpsRange) other).max == max;
    }

    @Override
    public int hashCode() {
        return min * 31 + max;
    }
}
