/*
 * Contract through which a peripheral reports GATT events and request outcomes to its owner.
 * handleData returns the ResponseAction that CharacteristicChangedTask uses to decide whether the
 * current command is complete, still receiving or unrecognised. onRequestFailed receives the
 * failed request's key and whether it may be retried.
 */
package app.bluetooth2;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.util.List;
import java.util.UUID;

public interface PeripheralCallbacks {
    boolean canNotify(BluetoothGattCharacteristic characteristic);

    ResponseAction handleData(byte[] data, BluetoothGattCharacteristic characteristic, UUID uuid);

    void onCharacteristicRead(BluetoothGattCharacteristic characteristic);

    void onCharacteristicWritten(BluetoothGattCharacteristic characteristic);

    void onCommandComplete();

    void onCommandTimeout();

    void onConnected();

    void onDescriptorRead(BluetoothGattDescriptor descriptor);

    void onDescriptorWritten(byte[] data, BluetoothGattDescriptor descriptor);

    void onMtuChanged(int mtu);

    void onRequestFailed(UUID key, boolean shouldRetry);

    void onRssiRead(int rssi);

    boolean onServicesFound(List<? extends BluetoothGattService> services);

    void onServicesDiscovered();
}
