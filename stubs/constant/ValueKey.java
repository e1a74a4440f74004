package constant;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: the key of a paged value series: the kind nibble of its command byte.
 */
public final class ValueKey {
    private final byte value;

    public ValueKey(byte value) {
        this.value = value;
    }

    public byte getValue() {
        return value;
    }
}
