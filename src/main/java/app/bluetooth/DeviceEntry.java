/*
 * Bundles one Bluetooth device with its own GATT callback handler, a connection wrapper for the
 * same device, and the BluetoothManager it came from. Equality and hash code depend only on the
 * device, so two entries built for the same device match each other in sets and maps whatever
 * their handlers hold.
 */
package app.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;

public final class DeviceEntry {
    public DeviceConnection connection;
    public GattCallbackHandler gattCallback;
    public BluetoothDevice device;
    public BluetoothManager bluetoothManager;

    public DeviceEntry(Context context, BluetoothDevice bluetoothDevice, BluetoothManager bluetoothManager) {
        // Each entry gets its own handler instance; the handler itself still uses the shared queue
        // singletons.
        gattCallback = new GattCallbackHandler();
        device = bluetoothDevice;
        this.bluetoothManager = bluetoothManager;
        connection = new DeviceConnection(context, bluetoothDevice);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof DeviceEntry)) {
            return false;
        }
        DeviceEntry deviceEntry = (DeviceEntry) object;
        if (!device.equals(deviceEntry.device)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return device.hashCode();
    }
}
