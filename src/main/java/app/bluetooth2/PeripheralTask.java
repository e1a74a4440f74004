/*
 * Runnable whose taskId selects one peripheral-side step, so one class can carry many different
 * posted or delayed actions. The steps cover finishing the current command (0, 8, 10), connection
 * timeout (1, 2), service discovery, GATT disconnect, forced disconnect, RSSI reads, manual
 * bonding, opening the GATT connection, relaying callbacks, and retrying the queue head after
 * bonding. The RSSI and bonding steps finish the command when their request is refused, while
 * service discovery only logs a refusal.
 */
package app.bluetooth2;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import app.logging.LogLevel;
import app.logging.Logger2;

public final class PeripheralTask implements Runnable {
    public final int taskId;
    public final BleDevice peripheral;

    @Override
    public final void run() {
        int i = this.taskId;
        switch (i) {
            case 0: {
                BleDevice peripheral = this.peripheral;
                // Reports DATA_RECEIVED before finishing, like the COMPLETED path of
                // CharacteristicChangedTask.
                EventListener eventListener = peripheral.eventListener;
                if (eventListener != null) {
                    eventListener.onEvent(CommandStatus.DATA_RECEIVED);
                }
                peripheral.finishCommand();
                break;
            }
            // Cases 1 and 2 run the same timeout handling.
            case 1: {
                BleDevice peripheral = this.peripheral;
                peripheral.handleConnectionTimeout();
                break;
            }
            case 2: {
                BleDevice peripheral = this.peripheral;
                peripheral.handleConnectionTimeout();
                break;
            }
            case 3: {
                BleDevice peripheral = this.peripheral;
                BluetoothGatt gatt = peripheral.gatt;
                // A refused discoverServices is only logged; no command is finished and nothing is
                // posted to retry it.
                if (gatt != null && !gatt.discoverServices()) {
                    Log.e("BT_Peripheral", "discoverServices failed to start");
                }
                break;
            }
            case 4: {
                BleDevice peripheral = this.peripheral;
                BluetoothGatt gatt1 = peripheral.gatt;
                if (gatt1 != null) {
                    gatt1.disconnect();
                }
                break;
            }
            case 5: {
                BleDevice peripheral = this.peripheral;
                // Unlike case 4, which only asks the GATT to disconnect, this goes through
                // BleDevice.disconnectWithStatus.
                BleDevice.disconnectWithStatus(peripheral, 0);
                break;
            }
            case 6: {
                BleDevice peripheral = this.peripheral;
                if (peripheral.isConnected()) {
                    BluetoothGatt gatt2 = peripheral.gatt;
                    // A null gatt leaves the command unfinished, while a refused read or a
                    // disconnected peripheral finishes it.
                    if (gatt2 != null && !gatt2.readRemoteRssi()) {
                        Log.e("BT_Peripheral", "readRemoteRssi failed");
                        peripheral.finishCommand();
                    }
                } else {
                    Log.e("BT_Peripheral", "cannot get rssi, peripheral not connected");
                    peripheral.finishCommand();
                }
                break;
            }
            case 7: {
                BleDevice peripheral = this.peripheral;
                // The flag is set before createBond, so it stays true even when bonding fails to
                // start.
                peripheral.bondingRequested = true;
                boolean success = peripheral.device.createBond();
                if (!success) {
                    Log.e("BT_Peripheral", String.format("bonding failed for %s", peripheral.getAddress()));
                    Logger2.log(String.format("bonding failed for %s", peripheral.getAddress()), LogLevel.ERROR, 4);
                    peripheral.finishCommand();
                } else {
                    Log.d("BT_Peripheral", String.format("manually bonding %s", peripheral.getAddress()));
                    Logger2.log(String.format("manually bonding %s", peripheral.getAddress()), LogLevel.WARNING, 4);
                    // A started bond counts as an attempt; case 13 stops retrying once retryCount
                    // reaches 2.
                    peripheral.retryCount++;
                }
                break;
            }
            case 8: {
                BleDevice peripheral = this.peripheral;
                peripheral.finishCommand();
                break;
            }
            case 9: {
                BleDevice peripheral = this.peripheral;
                Log.i("BT_Peripheral", "connect to '" + peripheral.getName() + "' (" + peripheral.getAddress() + ") using TRANSPORT_LE");
                // Both SDK branches make the same connectGatt call, with autoConnect false and
                // TRANSPORT_LE.
                peripheral.gatt = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? peripheral.device.connectGatt(peripheral.context, false, peripheral.gattCallback, BluetoothDevice.TRANSPORT_LE) : peripheral.device.connectGatt(peripheral.context, false, peripheral.gattCallback, BluetoothDevice.TRANSPORT_LE);
                // elapsedRealtime is monotonic, so the recorded start is unaffected by wall-clock
                // changes.
                peripheral.connectStartTime = SystemClock.elapsedRealtime();
                // Any earlier timeout is removed first, so only one stays pending, and the 35 s
                // count starts from this attempt.
                peripheral.handler.removeCallbacks(peripheral.connectTimeoutRunnable);
                peripheral.handler.postDelayed(peripheral.connectTimeoutRunnable, 35000);
                peripheral.centralCallbacks.onConnecting(peripheral);
                // The state becomes CONNECTING only after onConnecting has been called.
                peripheral.connectionState = ConnectionState.STATE_CONNECTING;
                break;
            }
            case 10: {
                BleDevice peripheral = this.peripheral;
                peripheral.finishCommand();
                break;
            }
            case 11: {
                BleDevice peripheral = this.peripheral;
                PeripheralCallbacks peripheralCallbacks = peripheral.peripheralCallbacks;
                if (peripheralCallbacks != null) {
                    peripheralCallbacks.onConnected();
                }
                break;
            }
            case 12: {
                BleDevice peripheral = this.peripheral;
                PeripheralCallbacks peripheralCallbacks1 = peripheral.peripheralCallbacks;
                if (peripheralCallbacks1 != null) {
                    peripheralCallbacks1.onCommandTimeout();
                }
                break;
            }
            case 13: {
                BleDevice peripheral = this.peripheral;
                Log.d("BT_Peripheral", "retrying command after bonding");
                Logger2.log("retrying command after bonding", LogLevel.INFO, 4);
                if (peripheral.commandQueue.peek() != null) {
                    // With retryCount 0 or 1 the head stays queued and COMMAND_IN_RETRY is
                    // reported; at 2 or more the head is dropped with poll. In both cases
                    // processCommandQueue then runs on whatever is now at the head.
                    if (peripheral.retryCount >= 2) {
                        Log.d("BT_Peripheral", "max number of tries reached, not retrying operation anymore");
                        Logger2.log("BT_Peripheral max number of tries reached, not retrying operation anymore", LogLevel.ERROR, 4);
                        peripheral.commandQueue.poll();
                    } else {
                        EventListener eventListener1 = peripheral.eventListener;
                        if (eventListener1 != null) {
                            eventListener1.onEvent(CommandStatus.COMMAND_IN_RETRY);
                        }
                    }
                }
                peripheral.processCommandQueue();
                break;
            }
            case 14: {
                BleDevice peripheral = this.peripheral;
                PeripheralCallbacks peripheralCallbacks2 = peripheral.peripheralCallbacks;
                if (peripheralCallbacks2 != null) {
                    peripheralCallbacks2.onServicesDiscovered();
                }
                break;
            }
            // Every taskId above 14, and any negative one, reports onCommandComplete.
            default: {
                BleDevice peripheral = this.peripheral;
                PeripheralCallbacks peripheralCallbacks3 = peripheral.peripheralCallbacks;
                if (peripheralCallbacks3 != null) {
                    peripheralCallbacks3.onCommandComplete();
                }
            }
        }
    }

    public PeripheralTask(BleDevice peripheral, int taskId) {
        this.taskId = taskId;
        this.peripheral = peripheral;
    }
}
