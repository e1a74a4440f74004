package text;

/**
 * Log lines the band commands build from a result and a status.
 */
public final class StringFormatter {

    private StringFormatter() {
    }

    /** prefix, the result, middle, then the status: "X, Result =true, Status= 5". */
    public static String concat(String prefix, boolean result, String middle, int status) {
        return prefix + result + middle + status;
    }
}
