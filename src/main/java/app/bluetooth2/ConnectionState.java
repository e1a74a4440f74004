package app.bluetooth2;

/**
 * A peripheral's link state; value follows BluetoothProfile's STATE_* numbers, with FAILED after
 * them.
 */
public enum ConnectionState {
    STATE_DISCONNECTED(0),
    STATE_CONNECTING(1),
    STATE_CONNECTED(2),
    STATE_DISCONNECTING(3),
    STATE_FAILED(4);

    private final int value;

    ConnectionState(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
