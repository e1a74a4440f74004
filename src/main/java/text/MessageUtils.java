package text;

/** String joins as the band protocol code calls them. */
public final class MessageUtils {
    private MessageUtils() {
    }

    /** prefix followed by text. */
    public static String prepend(String prefix, String text) {
        return prefix + text;
    }
}
