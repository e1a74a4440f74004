/*
 * Runnable that either forwards a status code for the peripheral to its centralCallbacks.onStatus
 * (taskId 0) or asks the peripheral's GATT for an MTU of value bytes (any other taskId). The MTU
 * request finishes the current command at once when the peripheral is disconnected or when
 * requestMtu returns false. Otherwise run leaves the command unfinished.
 */
package app.bluetooth2;

import android.bluetooth.BluetoothGatt;
import android.util.Log;
import app.logging.LogLevel;
import app.logging.Logger2;

public final class PeripheralMtuTask implements Runnable {
    public final int taskId;
    public final BleDevice peripheral;
    public final int value;

    @Override
    public final void run() {
        int i = this.taskId;
        switch (i) {
            case 0: {
                BleDevice peripheral = this.peripheral;
                int status = this.value;
                peripheral.centralCallbacks.onStatus(peripheral, status);
                break;
            }
            default: {
                BleDevice peripheral = this.peripheral;
                int mtu = this.value;
                boolean isConnected = peripheral.isConnected();
                if (isConnected) {
                    BluetoothGatt gatt = peripheral.gatt;
                    // A null gatt skips both the request and finishCommand, so the command is left
                    // unfinished.
                    if (gatt != null && !gatt.requestMtu(mtu)) {
                        Log.e("BT_Peripheral", "requestMtu failed");
                        Logger2.log("BT_Peripheral requestMtu failed", LogLevel.ERROR, 4);
                        peripheral.finishCommand();
                    }
                } else {
                    Log.e("BT_Peripheral", "cannot request MTU, peripheral not connected");
                    Logger2.log("BT_Peripheral cannot request MTU, peripheral not connected", LogLevel.ERROR, 4);
                    peripheral.finishCommand();
                }
                break;
            }
        }
    }

    public PeripheralMtuTask(BleDevice peripheral, int value, int taskId) {
        this.taskId = taskId;
        this.peripheral = peripheral;
        this.value = value;
    }
}
