package helper;

/**
 * Stand-in for the band vendor's SDK (com.yc.pedometer, not served): its watch face (dial) helper,
 * of which the watch face transfer takes the one instance and the kind of dial it sends.
 */
public final class DialHelper {
    private static final DialHelper INSTANCE = new DialHelper();

    /** The kinds of watch face the band takes. */
    public enum DialType {
        RegularDial
    }

    private DialHelper() {
    }

    public static DialHelper getInstance() {
        return INSTANCE;
    }
}
