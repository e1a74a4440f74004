package app.codec;

import app.util2.CommonUtils;

/** Byte forms of numbers as the band's packets carry them. */
public final class ByteUtils {
    private ByteUtils() {
    }

    /** The low 16 bits of value, high byte first: 0x1234 gives {0x12, 0x34} (the hub's shortToBytes). */
    public static byte[] toBigEndianShort(int value) {
        return CommonUtils.shortToBytes(value);
    }
}
