package encoding;

/** Hex digits, lower case, indexed by their value. */
public final class ByteStrings {
    public static final char[] HEX_DIGIT_CHARS = "0123456789abcdef".toCharArray();

    private ByteStrings() {
    }
}
