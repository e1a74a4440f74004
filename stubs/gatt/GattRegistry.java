package gatt;

import android.bluetooth.BluetoothGatt;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: the GATT link to the band in use (set when the link comes up).
 */
public final class GattRegistry {
    public static final class Holder {
        public static final GattRegistry registry = new GattRegistry();
    }

    public volatile BluetoothGatt gatt;
}
