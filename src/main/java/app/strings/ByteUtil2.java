package app.strings;

import kotlin.text.StringsKt;

/**
 * Kotlin's text helpers under the name the band's settings commands call them by: the bit strings
 * they build are reversed before they are parsed as binary.
 */
public final class ByteUtil2 {
    private ByteUtil2() {
    }

    /** The characters of text in reverse order, so "0011" gives "1100". */
    public static CharSequence reversed(CharSequence text) {
        return StringsKt.reversed(text);
    }
}
