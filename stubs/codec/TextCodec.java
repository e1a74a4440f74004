package codec;

import android.content.Context;

/**
 * Stand-in for the band vendor's SDK (com.yc.pedometer, not served): its codec of text bytes
 * (a city name in GB2312) to the string form it keeps them in, and back. The string form is the
 * bytes in hex, two upper-case digits a byte, so decode gives back the bytes encode was given.
 */
public final class TextCodec {
    private TextCodec() {
    }

    public static TextCodec forContext(Context context) {
        return new TextCodec();
    }

    public String encode(byte[] bytes) {
        StringBuilder text = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            text.append(String.format("%02X", b & 0xff));
        }
        return text.toString();
    }

    /** The bytes of a string that encode made; null for a string of odd length or not hex. */
    public byte[] decode(String text) {
        if (text == null || text.length() % 2 != 0) {
            return null;
        }
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(text.charAt(2 * i), 16);
            int low = Character.digit(text.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                return null;
            }
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }
}
