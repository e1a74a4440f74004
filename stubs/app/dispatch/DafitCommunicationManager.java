package app.dispatch;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

import app.core.model.DeviceBridge;
import app.core.model.ItemController;
import app.core.model.StatusListener;
import app.logging.Logger2;

/**
 * STAND-IN for the Dafit-family band SDK's connection manager (the vendor's SDK is not served).
 * It holds the one link to a voice-capable band (Play, Smart Talk, Hello, Vibe, Vox 2, Play+) over
 * Android's BluetoothGatt, which Robolectric shadows, and reports connecting, connected, ready,
 * disconnecting and disconnected to the callback BandManager sets, as the SDK's manager does.
 * Only the members the app calls are here; firmware update (store, removeKey) is not offered by
 * this stand-in and is reported as failed to the registered StatusListener.
 */
public class DafitCommunicationManager extends DafitManager implements DeviceBridge {
    /** 0 connected, 1 connecting, 2 disconnected, as set in connectionState. */
    public static final int STATE_CONNECTED = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_DISCONNECTED = 2;

    public static DafitCommunicationManager instance;

    /** Hands out the manager in use (instance) to the commands that look it up again at each step. */
    public interface Provider {
        DafitCommunicationManager get();
    }

    public static final Provider PROVIDER = () -> instance;

    public final Context context;
    public final String product;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final AtomicInteger connectionState = new AtomicInteger(STATE_DISCONNECTED);

    public ItemController itemController;
    public StatusListener statusListener;
    /** The band's MAC address while it is in use; null once it is unpaired. */
    public String device;
    public String deviceAddress = "";
    /** Whether a dropped link is connected again. */
    public boolean reconnect = true;
    public boolean connected;
    /** The binding the app last confirmed for this band: when, the product id, the firmware version. */
    public long bindingTime;
    public String bindingId = "";
    public String bindingVersion = "";

    /** connectionState under the name the connection listener (ConnectionStatusListener) sets it by. */
    public final AtomicInteger state = connectionState;
    /** When the band was last bound, as the app confirmed it (bindingTime). */
    public long lastBondTime;
    /** Whether the band asks for the binding protocol rather than Android's bond alone. */
    public boolean bindRequired;
    public boolean connecting;
    /** The band's firmware version once read, else empty. */
    public String firmwareVersion = "";
    /** Whether the newer binding protocol is in use (firmware above 212). */
    public boolean newProtocol;
    public final Handler firmwareHandler = new Handler(Looper.getMainLooper());
    /** No firmware version came in time: binding goes on by Android's bond. */
    public final Runnable firmwareTimeoutTask = this::startBinding;
    /** A bind that did not finish in time is reported failed. */
    public final Runnable bindTimeoutTask = () -> updateBindingStatus(device, false);
    /** Still disconnected some time after a drop: connect again, as a drop does. */
    public final Runnable disconnectTimeoutTask = () -> {
        if (reconnect && !connected) {
            restart();
        }
    };

    private BluetoothAdapter adapter;
    BluetoothGatt gatt;
    private boolean connectNow;

    private final Runnable reconnectTask = this::restart;

    /**
     * The app's Dafit link (app.bluetooth.GattCallbackHandler): it hears every GATT event of the band,
     * finds the band's frame characteristics, turns on its notifications, reads its frames and
     * releases the write queue the commands' packets go through.
     */
    public final app.bluetooth.GattCallbackHandler linkCallback = new app.bluetooth.GattCallbackHandler();

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt bluetoothGatt, int status, int newState) {
            linkCallback.onConnectionStateChange(bluetoothGatt, status, newState);
            mainHandler.post(() -> onLinkChanged(bluetoothGatt, status, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt bluetoothGatt, int status) {
            linkCallback.onServicesDiscovered(bluetoothGatt, status);
            mainHandler.post(() -> {
                if (status == BluetoothGatt.GATT_SUCCESS && connected) {
                    // services found: the commands write to the band through the link
                    app.bluetooth.MessageSender sender = new app.bluetooth.MessageSender();
                    sender.gattCallback = linkCallback;
                    sender.writer = linkCallback.protocolState;
                    sender.state = linkCallback.notifyState;
                    link = sender;
                    if (itemController != null) {
                        itemController.clear();
                    }
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt bluetoothGatt, android.bluetooth.BluetoothGattCharacteristic characteristic) {
            linkCallback.onCharacteristicChanged(bluetoothGatt, characteristic);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt bluetoothGatt, android.bluetooth.BluetoothGattCharacteristic characteristic, int status) {
            linkCallback.onCharacteristicRead(bluetoothGatt, characteristic, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt bluetoothGatt, android.bluetooth.BluetoothGattCharacteristic characteristic, int status) {
            linkCallback.onCharacteristicWrite(bluetoothGatt, characteristic, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt bluetoothGatt, android.bluetooth.BluetoothGattDescriptor descriptor, int status) {
            linkCallback.onDescriptorWrite(bluetoothGatt, descriptor, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt bluetoothGatt, int mtu, int status) {
            linkCallback.onMtuChanged(bluetoothGatt, mtu, status);
        }
    };

    public DafitCommunicationManager(Context context, String product) {
        this.context = context;
        this.product = product;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public String getDeviceAddress() {
        return device;
    }

    /** Connects again to the band in use, as restart does. */
    public void reconnect() {
        restart();
    }

    public void initialize() {
        if (adapter == null) {
            BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            adapter = manager == null ? null : manager.getAdapter();
        }
    }

    /** Keeps the binding the app confirmed, which the SDK hands the band when it binds. */
    public void updateBindingInfo(long bindingTime, String id, String version) {
        this.bindingTime = bindingTime;
        this.lastBondTime = bindingTime;
        this.bindingId = id;
        this.bindingVersion = version;
    }

    public void setCallback(ItemController callback) {
        this.itemController = callback;
    }

    /** Connects to the band at macAddress; false when there is no address or Bluetooth is off. */
    @Override
    public boolean hasPermission(String macAddress) {
        initialize();
        if (macAddress == null || macAddress.isEmpty() || adapter == null || !adapter.isEnabled()) {
            return false;
        }
        mainHandler.removeCallbacks(reconnectTask);
        closeGatt();
        device = macAddress;
        deviceAddress = macAddress;
        connectionState.set(STATE_CONNECTING);
        if (itemController != null) {
            itemController.setName(macAddress);
        }
        Logger2.log("DAFIT connect " + macAddress);
        BluetoothDevice remote = adapter.getRemoteDevice(macAddress);
        gatt = remote.connectGatt(context, false, gattCallback);
        return gatt != null;
    }

    private void onLinkChanged(BluetoothGatt bluetoothGatt, int status, int newState) {
        String mac = bluetoothGatt.getDevice().getAddress();
        if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
            connected = true;
            connectionState.set(STATE_CONNECTED);
            if (itemController != null) {
                itemController.delete(mac);
            }
            // The link looks up the band's services once it has settled (GattSetupTask).
            return;
        }
        if (newState != BluetoothProfile.STATE_DISCONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
            return;
        }
        connected = false;
        link = null;
        connectionState.set(STATE_DISCONNECTED);
        closeGatt();
        if (itemController != null) {
            // A drop and a connect that failed alike: the SDK tells its callers "disconnected"
            // (its status 0, as ConnectionStatusListener reports it), which pairing and unpairing act on.
            itemController.removeItem(mac);
        }
        if (connectNow) {
            connectNow = false;
            restart();
        } else if (reconnect && device != null) {
            mainHandler.postDelayed(reconnectTask, 3000L);
        }
    }

    /** Drops the link; with connectNow the band is connected again at once. */
    @Override
    public void disconnect(String macAddress, boolean connectNow) {
        this.connectNow = connectNow;
        if (itemController != null) {
            itemController.rename(macAddress);
        }
        if (gatt != null) {
            gatt.disconnect();
        } else if (connectNow) {
            this.connectNow = false;
            restart();
        }
    }

    /** Drops the link and forgets the band, so it is not connected again. */
    @Override
    public void unpair() {
        String mac = device;
        device = null;
        deviceAddress = "";
        connectNow = false;
        mainHandler.removeCallbacks(reconnectTask);
        if (itemController != null && mac != null) {
            itemController.rename(mac);
        }
        if (gatt != null) {
            gatt.disconnect();
        }
    }

    /** Connects again to the band in use when it is not connected. */
    @Override
    public void restart() {
        if (!connected && device != null) {
            hasPermission(device);
        }
    }

    /** Bluetooth went off: the link is gone without a callback. */
    @Override
    public void reset() {
        mainHandler.removeCallbacks(reconnectTask);
        closeGatt();
        connected = false;
        link = null;
        connectionState.set(STATE_DISCONNECTED);
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public void register(StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    @Override
    public void removeKey(String key) {
    }

    @Override
    public void store(String macAddress, String file, String group) {
        if (statusListener != null) {
            statusListener.showMessage("Firmware update is not available for this band");
        }
    }

    /** A drop ends the binding under way: its timeouts are dropped and the protocol chosen again. */
    public void clearState() {
        firmwareHandler.removeCallbacks(firmwareTimeoutTask);
        mainHandler.removeCallbacks(bindTimeoutTask);
        newProtocol = false;
    }

    /** The band's firmware takes the newer binding protocol. */
    public void startNewProtocol() {
        newProtocol = true;
    }

    /**
     * Binds the band by the newer protocol; this stand-in has Android's bond only, so it binds so,
     * telling listener (or the bond listener already set).
     */
    public void bindCommand(app.bluetooth.BondStateListener listener) {
        startBinding(listener);
    }

    /** bindCommand with its default arguments, as the SDK's callers call it. */
    public static void bindCommand$default(DafitCommunicationManager manager, app.bluetooth.BondStateListener listener, int defaultsMask) {
        manager.bindCommand(listener);
    }

    private void closeGatt() {
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
    }
}
