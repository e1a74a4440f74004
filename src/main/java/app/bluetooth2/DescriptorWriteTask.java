/*
 * Runnable that turns on notification for a descriptor's characteristic and then writes a value to
 * the descriptor on a connected peripheral. The constructor always sets enable to true. A write
 * the GATT accepts increments retryCount and returns. A disconnected peripheral or a refused write
 * finishes the current command instead.
 */
package app.bluetooth2;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Build;
import android.util.Log;
import app.logging.LogLevel;
import app.logging.Logger2;
import app.util.Builders;

public final class DescriptorWriteTask implements Runnable {
    public final BleDevice peripheral;
    public final BluetoothGattDescriptor descriptor;
    public final boolean enable;
    public final byte[] value;

    @Override
    public final void run() {
        BleDevice peripheral = this.peripheral;
        BluetoothGattDescriptor descriptor = this.descriptor;
        boolean enable = this.enable;
        byte[] writeValue = this.value;
        boolean valueSet = peripheral.isConnected();
        if (valueSet)
        {
            BluetoothGatt gatt = peripheral.gatt;
            // A refused setCharacteristicNotification is only logged, and the descriptor write
            // still goes ahead; a null gatt is not counted as a refusal here.
            boolean notificationFailed = gatt != null && !gatt.setCharacteristicNotification(descriptor.getCharacteristic(), enable);
            if (notificationFailed) {
                Log.e("BT_Peripheral", Builders.newBuilder("setCharacteristicNotification failed for characteristic: ").append(descriptor.getCharacteristic().getUuid()).toString());
                Logger2.log("setCharacteristicNotification failed for characteristic: " + descriptor.getCharacteristic().getUuid(), LogLevel.ERROR, 4);
            }
            peripheral.pendingValue = writeValue;
            descriptor.setValue(writeValue);

            try {
                // Blocks the thread running this task for 100 ms before the write. An interrupt is
                // rethrown unchecked and ends run without finishing the command.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw rethrow(e);
            }

            // From Android N on, writeDescriptor is called directly. Below N, the characteristic's
            // write type is set to WRITE_TYPE_DEFAULT for the descriptor write and restored
            // afterwards.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Unlike the notification step, a null gatt here gives false, so the command is
                // finished.
                valueSet = peripheral.gatt != null && peripheral.gatt.writeDescriptor(descriptor);
            } else {
                BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();
                int writeType = characteristic.getWriteType();
                characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);

                valueSet = peripheral.gatt != null && peripheral.gatt.writeDescriptor(descriptor);
                characteristic.setWriteType(writeType);
            }
            if (valueSet) {
                peripheral.retryCount++;
                return;
            }
        }
        peripheral.finishCommand();
    }

    public DescriptorWriteTask(BleDevice peripheral, BluetoothGattDescriptor descriptor, byte[] value) {
        this.peripheral = peripheral;
        this.descriptor = descriptor;
        this.enable = true;
        this.value = value;
    }

    // Lets a checked exception propagate unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception is thrown unchanged.
        // The RuntimeException return type exists only so callers can write throw rethrow(e).
        throw (T) thrown;
    }
}
