/*
 * Listener contract through which the central side reports adapter state, scan results, the end of
 * discovery and each peripheral's connection lifecycle.
 */
package app.bluetooth2;

import android.bluetooth.le.ScanResult;

public interface CentralCallbacks {
    void onDiscoveryFinished();

    void onPeripheralConnected(BleDevice bleDevice);

    void onPeripheralConnecting(BleDevice bleDevice);

    void onPeripheralDisconnected(BleDevice bleDevice);

    void onPeripheralFailed(BleDevice bleDevice);

    void onScanResult(BleDevice bleDevice, ScanResult result);

    void onStateChanged(int state);
}
