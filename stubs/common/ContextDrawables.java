package common;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: the band's software version as last read, and the one-byte requests for its device information (0 manufacturer, 1 software version).
 */
public final class ContextDrawables {
    public static String softwareVersion;

    private ContextDrawables() {
    }

    public static byte[] buildCommand(byte which) {
        return new byte[]{which};
    }
}
