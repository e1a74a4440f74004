package io.fotoapparat.selector;

import camera.characteristics.LensPosition;
import io.fotoapparat.parameter.FpsRange;
import io.fotoapparat.parameter.Resolution;
import kotlin.jvm.functions.Function1;

/**
 * Part of the replacement of Fotoapparat (not served): the selectors the camera screen builds its
 * configuration from.
 */
public final class Selectors {
    private Selectors() {
    }

    /** The back camera, if the device has one. */
    public static Function1 back() {
        return new ConstantFunction(LensPosition.Back.INSTANCE);
    }

    /** The front camera, if the device has one. */
    public static Function1 front() {
        return new ConstantFunction(LensPosition.Front.INSTANCE);
    }

    /** The largest resolution by area. */
    public static Function1<Iterable<Resolution>, Resolution> highestResolution() {
        return resolutions -> {
            Resolution best = null;
            for (Resolution resolution : resolutions) {
                if (best == null || resolution.getArea() > best.getArea()) {
                    best = resolution;
                }
            }
            return best;
        };
    }

    /** What selector picks among the resolutions of width / height within tolerance of ratio. */
    public static Function1<Iterable<Resolution>, Resolution> aspectRatio(float ratio, Function1<Iterable<Resolution>, Resolution> selector, double tolerance) {
        return resolutions -> {
            java.util.List<Resolution> matching = new java.util.ArrayList<>();
            for (Resolution resolution : resolutions) {
                if (resolution.height != 0 && Math.abs((float) resolution.width / resolution.height - ratio) <= tolerance + 1e-4) {
                    matching.add(resolution);
                }
            }
            return selector.invoke(matching);
        };
    }

    /** The range of the highest frame rate, the narrowest of those. */
    public static Function1<Iterable<FpsRange>, FpsRange> highestFps() {
        return ranges -> {
            FpsRange best = null;
            for (FpsRange range : ranges) {
                if (best == null || range.max > best.max || (range.max == best.max && range.min > best.min)) {
                    best = range;
                }
            }
            return best;
        };
    }

    /** highestFps among the ranges whose minimum and maximum differ. */
    public static Function1<Iterable<FpsRange>, FpsRange> highestNonFixedFps() {
        return ranges -> highestFps().invoke(fixedOrNot(ranges, false));
    }

    /** highestFps among the ranges whose minimum and maximum are equal. */
    public static Function1<Iterable<FpsRange>, FpsRange> highestFixedFps() {
        return ranges -> highestFps().invoke(fixedOrNot(ranges, true));
    }

    private static java.util.List<FpsRange> fixedOrNot(Iterable<FpsRange> ranges, boolean fixed) {
        java.util.List<FpsRange> matching = new java.util.ArrayList<>();
        for (FpsRange range : ranges) {
            if (range.isFixed() == fixed) {
                matching.add(range);
            }
        }
        return matching;
    }

    /** The highest ISO sensitivity. */
    public static Function1<Iterable<Integer>, Integer> highestSensorSensitivity() {
        return values -> {
            Integer best = null;
            for (Integer value : values) {
                if (best == null || value > best) {
                    best = value;
                }
            }
            return best;
        };
    }
}
