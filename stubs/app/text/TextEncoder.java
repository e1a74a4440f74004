package app.text;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as app.dispatch.DafitSaveContactsCommand and
 * SaveContactCoroutine name it: text as the band's UTF-8 bytes, zero-padded to a 20-byte field
 * (longer text keeps all its bytes; the caller cuts it).
 */
public final class TextEncoder {
    private static final int FIELD_SIZE = 20;

    private TextEncoder() {
    }

    public static byte[] toBytes(String text) {
        byte[] bytes = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
        return Arrays.copyOf(bytes, Math.max(bytes.length, FIELD_SIZE));
    }
}
