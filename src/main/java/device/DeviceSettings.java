package device;

/**
 * The settings of the connected Dafit-family band that shape the packets the app builds for it:
 * a band in mode 20 takes protocol byte 16 in the packet header, any other mode 32
 * (ParcelUtils.buildPacket). Holder.current is the band in use.
 */
public final class DeviceSettings {
    public int mode;

    public static final class Holder {
        public static DeviceSettings current = new DeviceSettings();
    }
}
