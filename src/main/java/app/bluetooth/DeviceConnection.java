/*
 * Holds one Bluetooth device, the Android context it was opened with, and a newly built
 * MessageSender for it.
 */
package app.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

public final class DeviceConnection {
    public MessageSender sender;
    public BluetoothDevice device;
    public Context context;

    public DeviceConnection(Context context, BluetoothDevice bluetoothDevice) {
        sender = new MessageSender();
        this.context = context;
        device = bluetoothDevice;
    }
}
