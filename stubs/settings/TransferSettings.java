package settings;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as app.dispatch.WatchFaceCommand names it:
 * the packet size of the band's file transfers, 0 while the band has named none.
 */
public final class TransferSettings {
    public static final class Holder {
        public static final TransferSettings INSTANCE = new TransferSettings();
    }

    public int packetSize;

    public boolean hasPacketSize() {
        return packetSize > 0;
    }
}
