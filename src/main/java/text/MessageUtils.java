package text;

/** String joins as the band protocol code calls them. */
public final class MessageUtils {
    private MessageUtils() {
    }

    /** prefix followed by text. */
    public static String prepend(String prefix, String text) {
        return prefix + text;
    }

    /** text followed by suffix. */
    public static String concat(String text, String suffix) {
        return text + suffix;
    }
}
