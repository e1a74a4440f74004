package device.protocol;

/** Checks a number base for parsing. */
public final class HistoryData {
    private HistoryData() {
    }

    /** Returns [radix] when it lies in 2..36, and throws otherwise. */
    public static int checkRadix(int radix) {
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range " + Character.MIN_RADIX + ".." + Character.MAX_RADIX);
        }
        return radix;
    }
}
