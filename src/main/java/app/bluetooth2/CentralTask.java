/*
 * Runnable whose taskId selects one central-side job run against a BandResult and its
 * currentPeripheral. The jobs are: forcing a disconnect after Bluetooth turned off, handling a
 * connection timeout, starting a connection, and cancelling adapter discovery. The three
 * peripheral branches do nothing to the device when currentPeripheral is null. The connect branch
 * schedules the central's connectRunnable 30 s later, registers bond and pairing receivers on the
 * device's context, and posts PeripheralTask 9 to open GATT after 100 ms.
 */
package app.bluetooth2;

import android.bluetooth.BluetoothDevice;
import android.content.IntentFilter;
import android.util.Log;
import app.logging.LogLevel;
import app.logging.Logger2;

public final class CentralTask implements Runnable {
    public final int taskId;
    public final BandResult central;

    @Override
    public final void run() {
        int i = this.taskId;
        ConnectionState state = null;
        switch (i) {
            case 0: {
                BandResult central = this.central;
                Log.e("BT_Central", "bluetooth turned off but no automatic disconnects happening, so doing it ourselves");
                Logger2.log("BT_Central bluetooth turned off but no automatic disconnects happening, so doing it ourselves", LogLevel.ERROR, 4);
                Logger2.log("cancelAllConnectionsWhenBluetoothOff", null, 6);
                BleDevice device = central.currentPeripheral;
                if (device != null) {
                    BleDevice.disconnectWithStatus(device, 0);
                }
                break;
            }
            case 1: {
                BandResult central = this.central;
                Logger2.log("connectionTimeoutRunnable", null, 6);
                BleDevice device = central.currentPeripheral;
                if (device != null) {
                    device.handleConnectionTimeout();
                }
                break;
            }
            case 2: {
                BandResult central = this.central;
                Logger2.log("connectionInitiateRunnable", null, 6);
                BleDevice device = central.currentPeripheral;
                // When currentPeripheral is null, the compared value is the null local state,
                // which is not STATE_CONNECTED, so the 30 s connectRunnable is still posted. The
                // same happens for a device that is not yet connected.
                if (((device != null) ? device.connectionState : state) != ConnectionState.STATE_CONNECTED) {
                    central.handler.postDelayed(central.connectRunnable, 30000);
                }
                BleDevice device1 = central.currentPeripheral;
                if (device1 != null) {
                    Log.i("BT_Peripheral", "connect to '" + device1.getName() + "' (" + device1.getAddress() + ") - " + device1.connectionState);
                    // Only a peripheral in DISCONNECTED, DISCONNECTING or FAILED starts a new
                    // connection; CONNECTING or CONNECTED only logs. Both receivers are registered
                    // before PeripheralTask 9 is posted, so they are in place before connectGatt
                    // runs.
                    if ((device1.connectionState == ConnectionState.STATE_DISCONNECTED || device1.connectionState == ConnectionState.STATE_DISCONNECTING) || device1.connectionState == ConnectionState.STATE_FAILED) {
                        device1.context.registerReceiver(device1.bondStateReceiver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
                        device1.context.registerReceiver(device1.pairingRequestReceiver, new IntentFilter(BluetoothDevice.ACTION_PAIRING_REQUEST));
                        device1.handler.postDelayed(new PeripheralTask(device1, 9), 100);
                    } else Log.i("BT_Peripheral", "peripheral not disconnected, ignoring connect");
                    break;
                }
                break;
            }
            // Every taskId above 2, and any negative one, cancels adapter discovery.
            default: {
                BandResult central = this.central;
                Log.d("BT_Central", "popup hack completed");
                central.adapter().cancelDiscovery();
                break;
            }
        }
    }

    public CentralTask(BandResult central, int taskId) {
        this.taskId = taskId;
        this.central = central;
    }
}
