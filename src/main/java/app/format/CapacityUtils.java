package app.format;

/** The capacity a string builder needs: the text's length plus what is appended to it. */
public final class CapacityUtils {
    private CapacityUtils() {
    }

    public static int addLength(String text, int extra) {
        return String.valueOf(text).length() + extra;
    }
}
