package app.util;

/** Joins a message with the number it is about, as the checks' error messages are built. */
public final class LocalizedStrings {
    private LocalizedStrings() {
    }

    public static String join(String text, int number) {
        return text + number;
    }
}
