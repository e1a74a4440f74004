/*
 * Runnable that passes one numeric GATT result to the peripheral's PeripheralCallbacks, if any are
 * set. taskId 0 passes value to onMtuChanged as the chunk size, and any other taskId passes it to
 * onRssiRead. run never reads status.
 */
package app.bluetooth2;

public final class DataCallbackTask implements Runnable {
    public final int taskId;
    public final BleDevice peripheral;
    public final int value;
    public final int status;

    @Override
    public final void run() {
        int i = this.taskId;
        switch (i) {
            case 0: {
                BleDevice peripheral = this.peripheral;
                int chunkSize = this.value;
                PeripheralCallbacks peripheralCallbacks = peripheral.peripheralCallbacks;
                if (peripheralCallbacks != null) {
                    peripheralCallbacks.onMtuChanged(chunkSize);
                }
                break;
            }
            // Every taskId other than 0 is treated as an RSSI result.
            default: {
                BleDevice peripheral = this.peripheral;
                int rssi = this.value;
                PeripheralCallbacks peripheralCallbacks1 = peripheral.peripheralCallbacks;
                if (peripheralCallbacks1 != null) {
                    peripheralCallbacks1.onRssiRead(rssi);
                }
            }
        }
    }

    public DataCallbackTask(BleDevice peripheral, int value, int status, int taskId) {
        this.taskId = taskId;
        this.peripheral = peripheral;
        this.value = value;
        this.status = status;
    }
}
