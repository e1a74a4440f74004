package firmware;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: keeps the firmware info text the band sends (command 0x5A, sub-command 0).
 */
public final class FirmwareInfoReceiver {
    public static final class Holder {
        public static final FirmwareInfoReceiver INSTANCE = new FirmwareInfoReceiver();
    }

    public String info;

    public void onReceived(String text) {
        info = text;
    }
}
