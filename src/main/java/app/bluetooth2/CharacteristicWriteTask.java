/*
 * Runnable that writes bytes to a characteristic with WRITE_TYPE_DEFAULT on a connected peripheral
 * and reacts to whether the GATT accepts the write. A disconnected peripheral finishes the current
 * command at once. A refused write logs the bytes, calls onRequestFailed with retry allowed, and
 * posts PeripheralTask 8 to finish the command 2 s later. An accepted write increments retryCount
 * and returns without finishing the command.
 */
package app.bluetooth2;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;
import app.auth.TokenAuthenticator;
import app.logging.LogLevel;
import app.logging.Logger2;
import app.util.Builders;

import java.util.Arrays;
import java.util.UUID;

public final class CharacteristicWriteTask implements Runnable {
    public final BleDevice peripheral;
    public final byte[] bytes;
    public final BluetoothGattCharacteristic characteristic;
    public final UUID requestId;
    public final int writeType;

    @Override
    public final void run() {
        BleDevice dev = this.peripheral;
        byte[] bytesToWrite = this.bytes;
        BluetoothGattCharacteristic characteristic = this.characteristic;
        int writeType = this.writeType;
        UUID requestId = this.requestId;
        if (dev.isConnected()) {
            // pendingValue is set before the write is attempted, so it holds these bytes even when
            // the write is refused.
            dev.pendingValue = bytesToWrite;
            characteristic.setValue(bytesToWrite);
            characteristic.setWriteType(writeType);
            // A null gatt takes the else branch: it logs "posted" and increments retryCount
            // although no write was issued.
            if (!(dev.gatt == null || dev.gatt.writeCharacteristic(characteristic))) {
                Log.e("BT_Peripheral", Builders.newBuilder("Tx failed: ").append(Arrays.toString(bytesToWrite)).toString());
                Logger2.log("Tx failed: " + Arrays.toString(bytesToWrite), LogLevel.ERROR, 4);
                PeripheralCallbacks peripheralCallbacks = dev.peripheralCallbacks;
                if (peripheralCallbacks != null) {
                    peripheralCallbacks.onRequestFailed(requestId, true);
                }
                dev.delayHandler.postDelayed(new PeripheralTask(dev, 8), 2000);
            } else {
                Log.d("BT_Peripheral", Builders.newBuilder("writing ").append(TokenAuthenticator.toHexString(bytesToWrite)).append(" to characteristic ").append(characteristic.getUuid()).append(" posted").toString());
                // Any exception from hex formatting or the logger is swallowed, so the retryCount
                // increment still runs.
                try {
                    Logger2.log("BT_PeripheralTx posted: " + TokenAuthenticator.toHexString(bytesToWrite), LogLevel.INFO, 4);
                } catch (Exception ex) {
                    // Ignore
                }
                dev.retryCount++;
            }
        } else {
            dev.finishCommand();
        }
    }

    public CharacteristicWriteTask(BleDevice peripheral, byte[] bytes, BluetoothGattCharacteristic characteristic, UUID requestId) {
        this.peripheral = peripheral;
        this.bytes = bytes;
        this.characteristic = characteristic;
        this.writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT;
        this.requestId = requestId;
    }
}
