package app.bluetooth2;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.logging.LogLevel;
import app.logging.Logger2;

import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * One band as a GATT peripheral. Every GATT operation is a BtCommand in commandQueue and runs one
 * at a time: nextCommand starts the head, finishCommand removes it and starts the next. Events go
 * to the central through centralCallbacks and to the band's protocol through peripheralCallbacks,
 * both on handler.
 */
public final class BleDevice {

    /** What the central hears about this peripheral's link. */
    public interface InternalCallbacks {
        void onConnecting(BleDevice peripheral);

        void onConnected(BleDevice peripheral);

        void onReady(BleDevice peripheral);

        void onDisconnected(BleDevice peripheral, int status);

        void onStatus(BleDevice peripheral, int status);
    }

    public final Context context;
    public final BluetoothDevice device;
    public final InternalCallbacks centralCallbacks;
    /** Posts the callbacks. */
    public final Handler handler;
    /** Runs the queued commands and their delays. */
    public final Handler delayHandler = new Handler(Looper.getMainLooper());
    public final Queue<BtCommand> commandQueue = new ConcurrentLinkedQueue<>();
    public final HashSet<BluetoothGattCharacteristic> notifyCharacteristics = new HashSet<>();
    public final Runnable connectTimeoutRunnable = new PeripheralTask(this, 1);

    public volatile BluetoothGatt gatt;
    public volatile ConnectionState connectionState = ConnectionState.STATE_DISCONNECTED;
    public PeripheralCallbacks peripheralCallbacks;
    public EventListener eventListener;
    public ProductInfo productCode;
    public ProductInfo initialProfile;
    public byte[] pendingValue;
    public int retryCount;
    /** The link's MTU as the band last reported it; 23 is BLE's default until then. */
    public int mtu = 23;
    public boolean bondingRequested;
    public long connectStartTime;
    /** The last link went down while it was up, unasked (the band went out of reach). */
    public boolean dropped;
    private volatile boolean commandQueueBusy;
    /** The running command's answer has begun to come in (more frames follow). */
    private volatile boolean answerComing;

    public final BroadcastReceiver bondStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice changed = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (changed == null || !changed.getAddress().equalsIgnoreCase(getAddress())) {
                return;
            }
            int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
            Logger2.log("BT_Peripheral bond state of " + getAddress() + ": " + bondState, LogLevel.INFO, 4);
            // A bond this app asked for retries the command that needed it.
            if (bondState == BluetoothDevice.BOND_BONDED && bondingRequested) {
                bondingRequested = false;
                delayHandler.post(new PeripheralTask(BleDevice.this, 13));
            } else if (bondState == BluetoothDevice.BOND_NONE && bondingRequested) {
                bondingRequested = false;
                finishCommand();
            }
        }
    };

    public final BroadcastReceiver pairingRequestReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice requesting = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (requesting != null && requesting.getAddress().equalsIgnoreCase(getAddress())) {
                int variant = intent.getIntExtra(BluetoothDevice.EXTRA_PAIRING_VARIANT, BluetoothDevice.ERROR);
                Logger2.log("BT_Peripheral pairing request from " + getAddress() + ", variant " + variant, LogLevel.INFO, 4);
            }
        }
    };

    public final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt bluetoothGatt, int status, int newState) {
            delayHandler.removeCallbacks(connectTimeoutRunnable);
            // The connect posts its timeout on handler (PeripheralTask 9).
            handler.removeCallbacks(connectTimeoutRunnable);
            Logger2.log("BT_Peripheral " + getAddress() + " state " + newState + " status " + status, LogLevel.INFO, 4);
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothGatt.STATE_CONNECTED) {
                gatt = bluetoothGatt;
                connectionState = ConnectionState.STATE_CONNECTED;
                centralCallbacks.onConnected(BleDevice.this);
                handler.post(new PeripheralTask(BleDevice.this, 11));
                // Services are discovered once the link has settled.
                delayHandler.postDelayed(new PeripheralTask(BleDevice.this, 3), 600);
            } else if (newState == BluetoothGatt.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                disconnectWithStatus(BleDevice.this, status);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt bluetoothGatt, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                Log.e("BT_Peripheral", "service discovery failed: " + status);
                disconnect();
                return;
            }
            notifyServicesDiscovered();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue();
            handler.post(new CharacteristicChangedTask(BleDevice.this, value == null ? new byte[0] : value.clone(), characteristic, 0));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic, int status) {
            BtCommand command = commandQueue.peek();
            if (status != BluetoothGatt.GATT_SUCCESS) {
                if (peripheralCallbacks != null) {
                    peripheralCallbacks.onRequestFailed(command == null ? null : command.key, true);
                }
                finishCommand();
                return;
            }
            if (peripheralCallbacks != null) {
                peripheralCallbacks.onCharacteristicWritten(characteristic);
            }
            // A write whose answer comes back as a notification stays at the head until then.
            if (command == null || command.responseState == CommandType.COMMAND_TO_WRITE) {
                finishCommand();
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS && peripheralCallbacks != null) {
                peripheralCallbacks.onCharacteristicRead(characteristic);
            }
            finishCommand();
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt bluetoothGatt, BluetoothGattDescriptor descriptor, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS && peripheralCallbacks != null) {
                peripheralCallbacks.onDescriptorWritten(pendingValue, descriptor);
            }
            finishCommand();
        }

        @Override
        public void onDescriptorRead(BluetoothGatt bluetoothGatt, BluetoothGattDescriptor descriptor, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS && peripheralCallbacks != null) {
                peripheralCallbacks.onDescriptorRead(descriptor);
            }
            finishCommand();
        }

        @Override
        public void onMtuChanged(BluetoothGatt bluetoothGatt, int mtu, int status) {
            BleDevice.this.mtu = mtu;
            handler.post(new DataCallbackTask(BleDevice.this, mtu, status, 0));
            handler.post(new PeripheralMtuTask(BleDevice.this, status, 0));
            finishCommand();
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt bluetoothGatt, int rssi, int status) {
            handler.post(new DataCallbackTask(BleDevice.this, rssi, status, 1));
            finishCommand();
        }
    };

    public BleDevice(Context context, BluetoothDevice device, InternalCallbacks centralCallbacks, Handler handler) {
        this.context = context;
        this.device = device;
        this.centralCallbacks = centralCallbacks;
        this.handler = handler;
    }

    public String getName() {
        return device.getName();
    }

    public String getAddress() {
        return device.getAddress();
    }

    public int getMtu() {
        return mtu;
    }

    public boolean isConnected() {
        return gatt != null && connectionState == ConnectionState.STATE_CONNECTED;
    }

    public void disconnect() {
        if (connectionState == ConnectionState.STATE_CONNECTED || connectionState == ConnectionState.STATE_CONNECTING) {
            connectionState = ConnectionState.STATE_DISCONNECTING;
            // Without a GATT there is nothing to wait for: the disconnect completes at once.
            delayHandler.post(new PeripheralTask(this, gatt != null ? 4 : 5));
        }
    }

    /**
     * Queues a write; responseWillNotify keeps the command open until the band's answer arrives as a
     * notification. key identifies the request to the protocol's callbacks.
     */
    public boolean write(BluetoothGattCharacteristic characteristic, byte[] data, boolean responseWillNotify, UUID key) {
        if (!isConnected()) {
            Log.e("BT_Peripheral", "cannot write, peripheral not connected");
            return false;
        }
        boolean queued = commandQueue.add(new BtCommand(new CharacteristicWriteTask(this, data, characteristic, key), key,
                responseWillNotify ? CommandType.COMMAND_TO_READ : CommandType.COMMAND_TO_WRITE));
        if (queued) {
            nextCommand();
        } else {
            Log.e("BT_Peripheral", "could not enqueue write command");
        }
        return queued;
    }

    /** Starts the head command unless one is running. */
    public void nextCommand() {
        synchronized (this) {
            if (commandQueueBusy) {
                return;
            }
            BtCommand command = commandQueue.peek();
            if (command == null || gatt == null) {
                return;
            }
            commandQueueBusy = true;
            answerComing = false;
            // The band's answers are read as answers to this command while it runs.
            eventListener = command.key == null ? null : new EventListener(command.key) {
                @Override
                public void onEvent(CommandStatus status) {
                    Logger2.log("BT_Peripheral command " + requestId + ": " + status, LogLevel.INFO, 4);
                    answerComing |= status == CommandStatus.DATA_RECEIVING;
                }
            };
            delayHandler.post(command.runnable);
        }
    }

    /** The head command is done: it leaves the queue and the next one starts. */
    public void finishCommand() {
        synchronized (this) {
            commandQueueBusy = false;
            retryCount = 0;
            commandQueue.poll();
            eventListener = null;
        }
        nextCommand();
    }

    /**
     * Runs the head command again (after bonding, for one); not while its answer is coming in, which
     * a second write would start over: the next command starts once that answer is complete.
     */
    public void processCommandQueue() {
        if (answerComing) return;
        commandQueueBusy = false;
        nextCommand();
    }

    public void handleConnectionTimeout() {
        Log.e("BT_Peripheral", "connection timeout for " + getAddress());
        Logger2.log("BT_Peripheral connection timeout, disconnecting " + getAddress(), LogLevel.ERROR, 4);
        BluetoothGatt current = gatt;
        if (current != null) {
            current.disconnect();
        }
        disconnectWithStatus(this, 8);
    }

    /** Services are known: notifiable characteristics are noted and the protocol is told. */
    public void notifyServicesDiscovered() {
        BluetoothGatt current = gatt;
        if (current == null) {
            return;
        }
        List<BluetoothGattService> services = current.getServices();
        if (peripheralCallbacks != null) {
            peripheralCallbacks.onServicesFound(services);
            for (BluetoothGattService service : services) {
                for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                    if (peripheralCallbacks.canNotify(characteristic)) {
                        notifyCharacteristics.add(characteristic);
                    }
                }
            }
        }
        handler.post(new PeripheralTask(this, 14));
        centralCallbacks.onReady(this);
    }

    /** Closes the link, drops the queued commands and tells the central with status. */
    public static void disconnectWithStatus(BleDevice peripheral, int status) {
        peripheral.delayHandler.removeCallbacks(peripheral.connectTimeoutRunnable);
        peripheral.handler.removeCallbacks(peripheral.connectTimeoutRunnable);
        BluetoothGatt current = peripheral.gatt;
        peripheral.gatt = null;
        if (current != null) {
            current.close();
        }
        try {
            peripheral.context.unregisterReceiver(peripheral.bondStateReceiver);
            peripheral.context.unregisterReceiver(peripheral.pairingRequestReceiver);
        } catch (IllegalArgumentException notRegistered) {
            // The receivers are registered only while a connect was started.
        }
        synchronized (peripheral) {
            peripheral.commandQueue.clear();
            peripheral.commandQueueBusy = false;
        }
        boolean wasConnecting = peripheral.connectionState == ConnectionState.STATE_CONNECTING;
        peripheral.dropped = peripheral.connectionState == ConnectionState.STATE_CONNECTED;
        peripheral.connectionState = wasConnecting && status != 0 ? ConnectionState.STATE_FAILED : ConnectionState.STATE_DISCONNECTED;
        peripheral.centralCallbacks.onDisconnected(peripheral, status);
    }

    /** Data that did not complete the pending command has been handled: the protocol is told. */
    public static void onDataHandled(BleDevice peripheral) {
        peripheral.handler.post(new PeripheralTask(peripheral, 15));
    }
}
