package watch.protocol;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import java.util.List;
import java.util.UUID;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: turns on the band's notifications one characteristic at a time (its client configuration descriptor, 2902), after service discovery.
 */
public final class NotificationSetup {
    public static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public List<BluetoothGattCharacteristic> pending;
    public boolean completed;

    /** Starts the next descriptor write; true when no characteristic is left. */
    @SuppressWarnings("deprecation")
    public boolean enableNext(BluetoothGatt gatt) {
        while (pending != null && !pending.isEmpty()) {
            BluetoothGattCharacteristic characteristic = pending.get(0);
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
            if (descriptor != null && gatt.setCharacteristicNotification(characteristic, true)) {
                boolean indicate = (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0;
                descriptor.setValue(indicate ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                        : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                if (gatt.writeDescriptor(descriptor)) {
                    return false;
                }
            }
            pending.remove(0);
        }
        return true;
    }
}
