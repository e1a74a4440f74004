/*
 * Runs a Bluetooth device search and picks a device to offer. Scan callbacks from the shared
 * communication manager toggle loadingState, add every found device to scannedDevices, and keep
 * selectedDevice on the strongest signal seen, telling deviceListener of each new pick. init
 * resets the list and the pick and registers the listener. onResumed registers it too, and
 * onPaused stops the scan and unregisters it. The manager comes from a lazy provider that fails if
 * no manager instance exists yet.
 */
package caldabex.reflex.viewmodel;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import app.bluetooth.comm.BluetoothCommManager;
import app.bluetooth.comm.ScanListener;
import app.sync2.WearableDevice;

import caldabex.reflex.sync.SettingsCallback;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Lazy;

public final class ScanDevicesViewModel extends BaseAndroidViewModel {
    /**
     * Stays null until the first device is found after init, and only onDeviceFound changes it.
     */
    public WearableDevice selectedDevice;
    public SettingsCallback deviceListener;
    public final Lazy communicationProvider;
    /**
     * Every reported device is appended without a duplicate check, so a device reported twice
     * appears twice.
     */
    public final ArrayList<WearableDevice> scannedDevices = new ArrayList<>();
    public final ScanListener scanListener = new ScanListener() {
        @Override
        public final void onScanStarted() {
            ScanDevicesViewModel.this.loadingState.setValue(Boolean.TRUE);
        }

        @Override
        public final void onScanFinished() {
            ScanDevicesViewModel.this.loadingState.setValue(Boolean.FALSE);
        }

        @Override
        public final void onDeviceFound(String deviceName, String productName, String bluetoothAddress, String productCode, String productGroup, int signalStrength) {
            Intrinsics.checkNotNullParameter(productName, "productName");
            Intrinsics.checkNotNullParameter(productCode, "productCode");
            Intrinsics.checkNotNullParameter(productGroup, "productGroup");
            // The WearableDevice constructor takes productGroup before productCode, unlike the
            // callback's parameter order.
            WearableDevice deviceItem = new WearableDevice(deviceName, productName, bluetoothAddress, productGroup, productCode, signalStrength);
            ScanDevicesViewModel.this.scannedDevices.add(deviceItem);
            ScanDevicesViewModel scanDevicesViewModel = ScanDevicesViewModel.this;
            WearableDevice wearableDevice = scanDevicesViewModel.selectedDevice;
            // The device with the strongest signal becomes the selected one
            if (wearableDevice == null) {
                // The first device found always becomes the pick, whatever its signal.
                scanDevicesViewModel.selectedDevice = deviceItem;
                SettingsCallback settingsCallback = scanDevicesViewModel.deviceListener;
                if (settingsCallback != null) {
                    settingsCallback.onSettingsChanged(deviceItem);
                    return;
                }
                return;
            }
            int newRssi = deviceItem.rssi;
            // Only a strictly higher value wins. With the current pick at -70, a new device at -70
            // is ignored and one at -65 replaces it; the listener hears only about replacements.
            if (newRssi > wearableDevice.rssi) {
                scanDevicesViewModel.selectedDevice = deviceItem;
                SettingsCallback settingsCallback2 = scanDevicesViewModel.deviceListener;
                if (settingsCallback2 != null) {
                    settingsCallback2.onSettingsChanged(deviceItem);
                }
            }
        }

        @Override
        public final void onRssiChanged(String address, int rssi) {
            // Linear search by MAC address: the first match is updated and an unknown address is
            // ignored. The new signal is not compared with selectedDevice, so the pick changes
            // only when a device is found.
            Iterator<WearableDevice> it = ScanDevicesViewModel.this.scannedDevices.iterator();
            WearableDevice deviceItem = null;
            while (it.hasNext()) {
                WearableDevice next = it.next();
                if (Intrinsics.areEqual(next.macAddress, address)) {
                    deviceItem = next;
                    break;
                }
            }
            if (deviceItem != null) {
                deviceItem.rssi = rssi;
            }
        }
    };

    public ScanDevicesViewModel(Application app) {
        super(app);
        Intrinsics.checkNotNullParameter(app, "app");
        this.communicationProvider = kotlin.LazyKt.lazy(ScanDevicesCommunicationProvider.INSTANCE);
    }

    @Override
    public final void onResumed() {
        BluetoothCommManager communicationManager = getCommunicationManager();
        ScanListener listener = this.scanListener;
        Intrinsics.checkNotNullParameter(communicationManager, "<this>");
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Only subscribes to the manager's reports and starts no scan.
        communicationManager.scanCallbacks.add(listener);
    }

    @Override
    public final void onPaused() {
        // Stops the scan before unsubscribing, so leaving the screen halts scanning as well as the
        // reports.
        getCommunicationManager().stopScan();
        BluetoothCommManager communicationManager = getCommunicationManager();
        ScanListener listener = this.scanListener;
        Intrinsics.checkNotNullParameter(communicationManager, "<this>");
        Intrinsics.checkNotNullParameter(listener, "listener");
        communicationManager.scanCallbacks.remove(listener);
    }

    @Override
    public final void destroy() {
        // Clears the manager's list, not this model's scannedDevices; init clears that one.
        getCommunicationManager().clearScannedDevices();
    }

    /**
     * Starts a fresh search, as the search screen does on each show: the last selection is
     * forgotten and the manager's scan reports reach this model (its callbacks are a set).
     */
    public final void init() {
        this.selectedDevice = null;
        this.scannedDevices.clear();
        getCommunicationManager().scanCallbacks.add(this.scanListener);
    }

    /** The communication manager under the name the search screen reads it by. */
    public final BluetoothCommManager getCommManager() {
        return getCommunicationManager();
    }

    /**
     * The first call runs the provider, and every later call returns the same manager.
     */
    public final BluetoothCommManager getCommunicationManager() {
        return (BluetoothCommManager) this.communicationProvider.getValue();
    }
}
