package httputil;

/**
 * The REST client's connect, read and write timeout.
 */
public final class Timeouts {
    private Timeouts() {
    }

    public static long defaultMillis() {
        return 60_000L;
    }
}
