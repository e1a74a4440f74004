package app.watch;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.UUID;

import app.bluetooth2.ResponseAction;

/**
 * A handler for notifications from a given characteristic.
 */
public interface CharacteristicHandler {
    /**
     * Called for each notification from a characteristic; the returned ResponseAction tells the
     * caller how to proceed.
     */
    ResponseAction handleNotification(byte[] data, BluetoothGattCharacteristic characteristic, UUID identifier);

    /**
     * Called with the key once notifications are set for a characteristic.
     */
    void onNotifySet(UUID key);
}
