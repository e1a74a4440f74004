/*
 * Relays BLE central events into the BluetoothCommManager it wraps. Scan results go to the
 * manager's scan listeners, and connection events change the wearable controller's band and
 * connection state. Adapter on/off events restart or reset the classic device bridge and notify
 * the state listeners. Scan handling depends on the manager's shared peripherals map: an address
 * not yet in it is matched by name prefix against scannedDevices and stored, so later results for
 * that address only report signal strength.
 */
package app.bluetooth.comm;

import kotlin.text.StringsKt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanResult;
import android.util.Log;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import app.bluetooth2.BleDevice;
import app.bluetooth2.CentralCallbacks;
import app.bluetooth2.ConnectionState;
import app.core.model.DeviceBridge;
import app.logging.Logger2;
import app.watch.BandController;
import app.watch.BandManager;

import titan.commons.BandState;
import titan.core.bluetooth.Product;

/* Bluetooth comm listener as bandController callbacks.*/

public final class BleScanCallback implements CentralCallbacks {
    /**
     * Manager whose maps, listener lists and controllers every callback here reads or writes.
     */
    public final BluetoothCommManager band;

    public BleScanCallback(BluetoothCommManager band) {
        this.band = band;

    }

    @Override
    public final void onScanResult(final BleDevice device, final ScanResult result) {
        // Results without an advertised name are dropped entirely: they are reported neither as
        // found devices nor as RSSI changes.
        final String deviceName = device.getName();
        if (deviceName != null) {
            BluetoothCommManager manager = band;
            Log.d("BLE_SCAN", " result.device name = " + deviceName);
            // The peripherals map is keyed by address, so a hit means this device already matched
            // a product on an earlier result.
            BleDevice knownDevice = manager.peripherals.get(device.getAddress());
            if (knownDevice == null) {
                // Every scannedDevices entry is tested once per listener, and each match stores
                // the device and calls onDeviceFound. With two listeners and one matching prefix
                // that is two puts and two callbacks. A name that matches two prefixes gives one
                // callback per prefix.
                Iterator listenerIterator = manager.scanCallbacks.iterator();
                while (listenerIterator.hasNext()) {
                    ScanListener listener = (ScanListener) listenerIterator.next();
                    Map scannedDevices = manager.scannedDevices;
                    Iterator entryIterator = scannedDevices.entrySet().iterator();
                    while (entryIterator.hasNext()) {
                        Entry it = (Entry) entryIterator.next();
                        String name = (String) it.getKey();
                        Product product = (Product) it.getValue();
                        Log.d("BLE_SCAN", "name =" + name + "  product=" + product.getName() + " deviceName=" + deviceName + " - " + StringsKt.startsWith(deviceName, name, true));
                        // The match is a case-insensitive prefix test, so a device named "BAND X2"
                        // matches the key "band" but not the key "x2".
                        if (StringsKt.startsWith(deviceName, name, true)) {
                            // The resolved code is set on the device before it is stored, so later
                            // lookups by address return a device that already carries it.
                            device.productCode = manager.resolveProductCode(product.getCode());
                            manager.peripherals.put(device.getAddress(), device);
                            // The group comes from the manager's current product config, not from
                            // the matched Product.
                            listener.onDeviceFound(deviceName, product.getName(), device.getAddress(), product.getCode(), manager.getProductConfig().getGroup(), result.getRssi());
                        }
                    }
                }

            } else {
                // A known device only has its new RSSI forwarded, by address, to each scan
                // listener.
                Iterator listenerIterator = manager.scanCallbacks.iterator();
                while (listenerIterator.hasNext()) {
                    ((ScanListener) listenerIterator.next()).onRssiChanged(device.getAddress(), result.getRssi());
                }
            }
        }

    }

    // the connection and ready listeners are inner objects of the controller,
    // so their state changes are applied to the controller itself

    @Override
    public final void onPeripheralConnecting(BleDevice device) {
        Logger2.log("onConnectingPeripheral", null, 6);
        // With no BLE controller, or no connection listener on it, the event is dropped.
        BandController controller = band.bleWearable;
        if (controller != null) {
            Object connectionListener = controller.connectionListener;
            if (connectionListener != null) {
                // The band state is reset to NONE before the connecting state is reported, so
                // listeners see the reset first.
                controller.bandState = BandState.NONE;
                controller.onBandStateChanged(BandState.NONE);
                controller.onConnectionStateChanged(ConnectionState.STATE_CONNECTING);
            }
        }
    }


    @Override
    public final void onPeripheralConnected(BleDevice device) {
        Logger2.log("onConnectedPeripheral", null, 6);
        BandController controller = band.bleWearable;
        if (controller != null) {
            Object connectionListener = controller.connectionListener;
            if (connectionListener != null) {
                // Connecting resets the band state, but connected leaves it unchanged; it only
                // reports the connection state.
                controller.onConnectionStateChanged(ConnectionState.STATE_CONNECTED);
            }
        }
    }

    @Override
    public final void onPeripheralDisconnected(BleDevice device) {
        Logger2.log("peripheralIsReady", null, 6);
        BandController controller = band.bleWearable;
        if (controller != null) {
            // This callback checks the ready listener rather than the connection listener, and
            // marks the peripheral ready before any state change.
            Object readyListener = controller.readyListener;
            if (readyListener != null) {
                controller.peripheralReady = true;
                BandState current = controller.bandState;
                // While a watch face upload or firmware update is running, the band state is not
                // touched.
                if (current != BandState.WATCH_FACE_UPLOAD && current != BandState.FOTA_UPDATE) {
                    BandState state = BandState.READY;
                    // The state is only ever raised to READY, by enum order: a state declared
                    // after READY stays as it is, and one declared before it moves up.
                    if (current.compareTo(state) < 0) {
                        controller.bandState = state;
                        controller.onBandStateChanged(state);
                    }
                }
            }
        }
    }

    @Override
    public final void onPeripheralFailed(BleDevice device) {
        Logger2.log("onDisconnectedPeripheral", null, 6);
        BandController controller = band.bleWearable;
        if (controller != null) {
            Object connectionListener = controller.connectionListener;
            if (connectionListener != null) {
                // Failure resets the band state to NONE and then reports the disconnected
                // connection state.
                controller.bandState = BandState.NONE;
                controller.onBandStateChanged(BandState.NONE);
                controller.onConnectionStateChanged(ConnectionState.STATE_DISCONNECTED);
            }
        }
    }

    @Override
    public final void onDiscoveryFinished() {
        // The end of discovery is passed on as onScanFinished to every registered scan listener.
        Iterator listenerIterator = band.scanCallbacks.iterator();
        while (listenerIterator.hasNext()) {
            ((ScanListener) listenerIterator.next()).onScanFinished();
        }

    }

    // 10 and 12 are BluetoothAdapter.STATE_OFF and STATE_ON
    @Override
    public final void onStateChanged(int state) {
        // Only the OFF and ON values are acted on; any other adapter state, such as a transitional
        // one, is ignored.
        if (state != BluetoothAdapter.STATE_OFF) {
            if (state == BluetoothAdapter.STATE_ON) {
                BandManager classic = band.classicWearable;
                if (classic != null) {
                    DeviceBridge manager = classic.getCommunicationManager();
                    if (manager != null) {
                        // The classic bridge is restarted before the state listeners hear
                        // onBluetoothOn, so they observe a restarted bridge.
                        manager.restart();
                    }
                }

                Iterator listenerIterator = band.stateListeners.iterator();
                while (listenerIterator.hasNext()) {
                    ((Listener) listenerIterator.next()).onBluetoothOn();
                }
            }
        } else {
            BandManager classic = band.classicWearable;
            if (classic != null) {
                DeviceBridge manager = classic.getCommunicationManager();
                if (manager != null) {
                    // The bridge is reset before onBluetoothOff is sent to the listeners.
                    manager.reset();
                }
            }

            Iterator listenerIterator = band.stateListeners.iterator();
            while (listenerIterator.hasNext()) {
                ((Listener) listenerIterator.next()).onBluetoothOff();
            }

            // After the listeners have run, classicWearable is read again and its macAddress is
            // disconnected with false.
            BandManager classicAfterReset = band.classicWearable;
            if (classicAfterReset != null) {
                DeviceBridge bridge = classicAfterReset.getCommunicationManager();
                String address = classicAfterReset.macAddress;
                bridge.disconnect(address, false);
            }
        }

    }


}
