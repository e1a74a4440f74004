package util;

/**
 * Message of a binding mapper's tag check: the text naming the expected layout, then the tag
 * that the view carried.
 */
public final class InvalidTagMessages {
    private InvalidTagMessages() {
    }

    public static String format(String message, Object tag) {
        return message + tag;
    }
}
