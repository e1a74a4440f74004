package rc;

/**
 * The class whose loading the string helpers (ChartStyler.isNullOrEmpty, nullToEmpty) force by
 * reading its field a; nothing else about it is known, and nothing else is read.
 */
public final class k_2 {
    public static int a;

    private k_2() {
    }
}
