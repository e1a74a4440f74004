package format;

/**
 * The last step of a generated toString: appends the last value and the closing character to the
 * builder and gives its text.
 */
public final class StringFormat {
    private StringFormat() {
    }

    public static String appendValue(StringBuilder builder, int value, char close) {
        return builder.append(value).append(close).toString();
    }

    public static String finish(StringBuilder builder, int value, char close) {
        return appendValue(builder, value, close);
    }
}
