package app.convert;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as app.dispatch.DafitSaveContactsCommand and
 * SaveContactCoroutine name it: numbers as the band's little-endian bytes.
 */
public final class ByteConverter {
    private ByteConverter() {
    }

    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }
}
