/*
 * Receives scan progress: found devices with their product details, later RSSI updates, and scan
 * start and finish.
 */
package app.bluetooth.comm;

public interface ScanListener {
    void onDeviceFound(String name, String productName, String address, String productCode, String productGroup, int rssi);
    void onRssiChanged(String address, int rssi);
    void onScanFinished();
    void onScanStarted();
}
