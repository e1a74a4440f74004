package app.uuid;

import android.os.ParcelUuid;

/**
 * Bluetooth UUID forms: the base UUID (0000xxxx-0000-1000-8000-00805F9B34FB) and whether a UUID is
 * a 16-bit one made from it.
 */
public final class UuidUtils {
    public static final ParcelUuid baseUuid = ParcelUuid.fromString("00000000-0000-1000-8000-00805F9B34FB");

    private UuidUtils() {
    }

    /** True when only bits 32-47 differ from the base UUID (a 16-bit UUID). */
    public static boolean is16BitUuid(ParcelUuid parcelUuid) {
        java.util.UUID uuid = parcelUuid.getUuid();
        if (uuid.getLeastSignificantBits() != baseUuid.getUuid().getLeastSignificantBits()) {
            return false;
        }
        return (uuid.getMostSignificantBits() & 0xFFFF0000FFFFFFFFL) == 0x1000L;
    }
}
