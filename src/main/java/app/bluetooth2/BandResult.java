package app.bluetooth2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import app.logging.LogLevel;
import app.logging.Logger2;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The BLE central: scans for bands, keeps the peripherals it has seen, holds the one it connects to
 * (currentPeripheral) and tells centralCallbacks, on handler, what happens to them. stateReceiver
 * follows the adapter: when Bluetooth goes off, pending connects stop and a connected band is
 * disconnected here if the stack does not do it within a second.
 */
public final class BandResult {
    public final Context context;
    public final CentralCallbacks centralCallbacks;
    public final Handler handler;
    public final BluetoothAdapter bluetoothAdapter;
    /** Set when a scan starts. */
    public BluetoothLeScanner scanner;
    public final ScanSettings scanSettings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
    public final ConcurrentHashMap<String, BleDevice> scannedPeripherals = new ConcurrentHashMap<>();
    public volatile BleDevice currentPeripheral;
    /** False once paused: a lost link is then not connected again. */
    public volatile boolean active = true;
    /** Connect again as soon as the current link is lost. */
    public volatile boolean connectNow;
    /** The current link is being removed: forget the peripheral once it is down. */
    public volatile boolean unpair;

    public final Runnable disconnectRunnable = new CentralTask(this, 0);
    public final Runnable timeoutRunnable = new CentralTask(this, 1);
    public final Runnable connectRunnable = new CentralTask(this, 2);

    public final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            handler.post(() -> {
                String address = result.getDevice().getAddress();
                BleDevice peripheral = scannedPeripherals.get(address);
                if (peripheral == null) {
                    peripheral = new BleDevice(context, result.getDevice(), callback, handler);
                    scannedPeripherals.put(address, peripheral);
                }
                centralCallbacks.onScanResult(peripheral, result);
            });
        }

        @Override
        public void onScanFailed(int errorCode) {
            Log.e("BT_Central", "scan failed with error " + errorCode);
            Logger2.log("BT_Central scan failed with error " + errorCode, LogLevel.ERROR, 4);
        }
    };

    public final BleDevice.InternalCallbacks callback = new BleDevice.InternalCallbacks() {
        @Override
        public void onConnecting(BleDevice peripheral) {
            handler.post(new PeripheralEventTask(BandResult.this, peripheral, 0));
        }

        @Override
        public void onConnected(BleDevice peripheral) {
            currentPeripheral = peripheral;
            handler.removeCallbacks(connectRunnable);
            handler.post(new PeripheralEventTask(BandResult.this, peripheral, 1));
        }

        @Override
        public void onReady(BleDevice peripheral) {
            handler.post(new PeripheralEventTask(BandResult.this, peripheral, 2));
        }

        @Override
        public void onDisconnected(BleDevice peripheral, int status) {
            handler.removeCallbacks(disconnectRunnable);
            Logger2.log("BT_Central " + peripheral.getAddress() + " disconnected, status " + status, LogLevel.INFO, 4);
            handler.post(() -> centralCallbacks.onPeripheralFailed(peripheral));
            if (peripheral != currentPeripheral) {
                return;
            }
            if (unpair) {
                unpair = false;
                currentPeripheral = null;
            } else if ((connectNow || peripheral.dropped) && active && isBluetoothEnabled()) {
                // Asked to, or the band went out of reach: the link is opened again.
                handler.post(connectRunnable);
            }
        }

        @Override
        public void onStatus(BleDevice peripheral, int status) {
            Logger2.log("BT_Central " + peripheral.getAddress() + " status " + status, LogLevel.INFO, 4);
        }
    };

    public final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                return;
            }
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            handleAdapterState(state);
            handler.post(new CentralCallbackTask(BandResult.this, state, 0));
        }
    };

    public BandResult(Context context, CentralCallbacks centralCallbacks, Handler handler) {
        this.context = context;
        this.centralCallbacks = centralCallbacks;
        this.handler = handler;
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        this.bluetoothAdapter = manager != null ? manager.getAdapter() : BluetoothAdapter.getDefaultAdapter();
    }

    public BluetoothAdapter adapter() {
        return bluetoothAdapter;
    }

    public boolean isBluetoothEnabled() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    public boolean isScanning() {
        return scanner != null;
    }

    /** A band seen by the scan, or one known by its address; null for an address that is not one. */
    public BleDevice getPeripheral(String address) {
        BleDevice peripheral = scannedPeripherals.get(address);
        if (peripheral == null && bluetoothAdapter != null && BluetoothAdapter.checkBluetoothAddress(address)) {
            peripheral = new BleDevice(context, bluetoothAdapter.getRemoteDevice(address), callback, handler);
            scannedPeripherals.put(address, peripheral);
        }
        return peripheral;
    }

    private void handleAdapterState(int state) {
        switch (state) {
            case BluetoothAdapter.STATE_TURNING_OFF:
            case BluetoothAdapter.STATE_OFF:
                // Scans end with the adapter, and nothing can connect until it is back.
                scanner = null;
                handler.removeCallbacks(connectRunnable);
                handler.removeCallbacks(timeoutRunnable);
                handler.removeCallbacks(disconnectRunnable);
                BleDevice peripheral = currentPeripheral;
                if (peripheral != null && peripheral.connectionState != ConnectionState.STATE_DISCONNECTED) {
                    handler.postDelayed(disconnectRunnable, 1000);
                }
                break;
            case BluetoothAdapter.STATE_ON:
                handler.removeCallbacks(disconnectRunnable);
                break;
            default:
                break;
        }
    }
}
