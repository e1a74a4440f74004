package app.codec;

/** Byte forms of numbers as the band's packets carry them. */
public final class ByteUtils {
    private ByteUtils() {
    }

    /** The low 16 bits of value, high byte first: 0x1234 gives {0x12, 0x34}. */
    public static byte[] toBigEndianShort(int value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }
}
