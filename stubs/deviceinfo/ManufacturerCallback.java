package deviceinfo;

import android.bluetooth.BluetoothGatt;
import connection.ConnectionCallback;
import gatt.GattRegistry;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: once the band has told its manufacturer, asks for the largest MTU (247); the link reports connected when it is set, or at once when the link refuses the request (the default MTU stays). With no link left (it dropped before the answer), it reports nothing: the drop is reported where the link went down.
 */
public final class ManufacturerCallback {
    public static final int MAX_MTU = 247;

    public final ConnectionCallback connectionCallback;
    public String manufacturer;

    public ManufacturerCallback(ConnectionCallback connectionCallback) {
        this.connectionCallback = connectionCallback;
    }

    public void onManufacturer(String name) {
        manufacturer = name;
        BluetoothGatt gatt = GattRegistry.Holder.registry.gatt;
        if (gatt != null && !gatt.requestMtu(MAX_MTU) && connectionCallback != null) {
            connectionCallback.onConnectionStatusChanged(2);
        }
    }
}
