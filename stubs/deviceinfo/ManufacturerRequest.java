package deviceinfo;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: the pending manufacturer read; its answer goes to the callback once.
 */
public final class ManufacturerRequest {
    public static final class Holder {
        public static final ManufacturerRequest INSTANCE = new ManufacturerRequest();
    }

    public ManufacturerCallback callback;
    public boolean delivered;
    public String manufacturer;

    public void onManufacturer(String name) {
        manufacturer = name;
        ManufacturerCallback current = callback;
        if (current != null && !delivered) {
            delivered = true;
            current.onManufacturer(name);
        }
    }
}
