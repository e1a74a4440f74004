package app.dispatch;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.LinkedHashMap;
import java.util.UUID;

import app.bluetooth.BondStateListener;
import device.MessageChannel;

/**
 * STAND-IN, with DafitCommunicationManager (which is this class), for the Dafit-family band SDK's
 * manager as the app's Dafit commands reach it: the link to the band they write to (one
 * MessageChannel, under the names the commands use), their request queue (one command runs at a
 * time; each one ends itself by its UUID under one of several names), and the band's binding
 * (Android's bond with the band, told to a BondStateListener).
 */
public abstract class DafitManager {
    /** The one manager, as DafitCommunicationManager.instance; set when it is made. */
    public static DafitManager INSTANCE;
    public static DafitManager instance;

    /** The link to the band while it is connected, else null. */
    public MessageChannel link;
    public ProgressListener progressListener;
    public BondStateListener bondStateListener;
    /** The band's bond as last told: true bonded. */
    public boolean bindingStatus;

    private final LinkedHashMap<UUID, DafitCommand> requests = new LinkedHashMap<>();
    private UUID running;
    private BroadcastReceiver bondReceiver;

    protected DafitManager() {
        INSTANCE = this;
        instance = this;
        // The band's battery level, as the link reads it, goes to the battery request's listener.
        battery.BatteryMonitor.Holder.INSTANCE.listener = new events.BatteryListener() {
            @Override
            public void onBatteryLevel(int level) {
                ProgressListener listener = progressListener;
                if (listener != null) {
                    listener.onProgress(level);
                }
            }

            @Override
            public void onNotificationsEnabled(boolean enabled) {
            }
        };
    }

    public abstract Context getContext();

    /** The MAC address of the band in use, or null. */
    public abstract String getDeviceAddress();

    public MessageChannel getConnection() {
        return link;
    }

    public MessageChannel getClient() {
        return link;
    }

    public MessageChannel getSender() {
        return link;
    }

    public MessageChannel getDevice() {
        return link;
    }

    public MessageChannel getTransport() {
        return link;
    }

    /** Queues a command (from any thread); it runs at once when no other command is running. */
    public synchronized void enqueue(UUID uuid, DafitCommand command) {
        requests.put(uuid, command);
        if (running == null) {
            runNext();
        }
    }

    /** The command with this UUID is done (or given up): it leaves the queue and the next runs. */
    public synchronized void finishRequest(UUID uuid) {
        requests.remove(uuid);
        if (uuid != null && uuid.equals(running)) {
            running = null;
            runNext();
        }
    }

    public void sendRequest(UUID uuid) {
        finishRequest(uuid);
    }

    /** The command with this UUID has told its caller: it ends, as finishRequest. */
    public void sendCommand(UUID uuid) {
        finishRequest(uuid);
    }

    /** The command with this UUID has had its reply: it ends, as finishRequest. */
    public void send(UUID uuid) {
        finishRequest(uuid);
    }

    public void removeCommand(UUID uuid) {
        finishRequest(uuid);
    }

    public void removeCallback(UUID uuid) {
        finishRequest(uuid);
    }

    public void unregister(UUID uuid) {
        finishRequest(uuid);
    }

    private void runNext() {
        if (requests.isEmpty()) {
            return;
        }
        UUID next = requests.keySet().iterator().next();
        running = next;
        requests.get(next).execute();
    }

    /** Binds the band in use, as the SDK's call with its default arguments does. */
    public static void startBinding(DafitManager manager, BondStateListener listener, int defaultsMask) {
        manager.startBinding(listener);
    }

    public void startBinding() {
        startBinding(bondStateListener);
    }

    /**
     * Bonds with the band in use (Android's bond); the listener is told 1 once it is bonded and 0
     * when bonding fails.
     */
    public void startBinding(BondStateListener listener) {
        if (listener != null) {
            bondStateListener = listener;
        }
        String mac = getDeviceAddress();
        android.bluetooth.BluetoothManager bluetooth = (android.bluetooth.BluetoothManager)
                getContext().getSystemService(Context.BLUETOOTH_SERVICE);
        if (mac == null || mac.isEmpty() || bluetooth == null || bluetooth.getAdapter() == null) {
            updateBindingStatus(mac, false);
            return;
        }
        BluetoothDevice band = bluetooth.getAdapter().getRemoteDevice(mac);
        if (band.getBondState() == BluetoothDevice.BOND_BONDED) {
            updateBindingStatus(mac, true);
            return;
        }
        if (bondReceiver == null) {
            bondReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    if (device == null || !device.getAddress().equals(getDeviceAddress())) {
                        return;
                    }
                    int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
                    if (state == BluetoothDevice.BOND_BONDED || state == BluetoothDevice.BOND_NONE) {
                        getContext().unregisterReceiver(this);
                        bondReceiver = null;
                        updateBindingStatus(device.getAddress(), state == BluetoothDevice.BOND_BONDED);
                    }
                }
            };
            getContext().registerReceiver(bondReceiver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
        }
        if (!band.createBond()) {
            getContext().unregisterReceiver(bondReceiver);
            bondReceiver = null;
            updateBindingStatus(mac, false);
        }
    }

    /** Keeps the band's bond state and tells it to the bond listener (1 bonded, 0 not). */
    public void updateBindingStatus(String mac, boolean bound) {
        bindingStatus = bound;
        if (bondStateListener != null) {
            bondStateListener.onBondStateChanged(bound ? 1 : 0);
        }
    }

    /** Drops any watch face transfer still waiting for the band's acknowledgements. */
    public void resetTransfer() {
        watchface.WatchfaceRunner.activeTask = null;
        transfer.WatchFaceTransfer.Holder.INSTANCE.release();
    }
}
