package command;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import java.util.LinkedList;
import gatt.GattRegistry;
import gattsetup.CharacteristicSet;
import gattsetup.ServiceCache;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: runs GATT requests one at a time; each finished read (0 manufacturer, 1 software version, 2 battery), descriptor write or MTU change runs the next.
 */
public final class CommandQueue {
    public static final class Holder {
        public static final CommandQueue INSTANCE = new CommandQueue();
    }

    /** The requests still to run. */
    public static final class Store {
        public final LinkedList<Command> pending = new LinkedList<>();
    }

    public final Store store = new Store();
    public boolean active;
    private boolean running;

    public synchronized void add(Command command) {
        store.pending.add(command);
        if (!running) {
            runNext();
        }
    }

    /** The running request is done: the next one runs. */
    public synchronized void processNext() {
        running = false;
        runNext();
    }

    private void runNext() {
        while (active && !store.pending.isEmpty()) {
            Command command = store.pending.poll();
            if (run(command)) {
                running = true;
                return;
            }
        }
    }

    private boolean run(Command command) {
        BluetoothGatt gatt = GattRegistry.Holder.registry.gatt;
        CharacteristicSet set = ServiceCache.Holder.INSTANCE.characteristics;
        if (gatt == null || set == null || command.type != Command.READ || command.data == null || command.data.length == 0) {
            return false;
        }
        BluetoothGattCharacteristic characteristic = command.data[0] == 0
                ? set.manufacturerCharacteristic : command.data[0] == 2 ? set.batteryCharacteristic : set.softwareRevisionCharacteristic;
        return characteristic != null && gatt.readCharacteristic(characteristic);
    }
}
