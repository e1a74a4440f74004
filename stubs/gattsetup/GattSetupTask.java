package gattsetup;

import android.bluetooth.BluetoothGatt;
import gatt.GattRegistry;
import watch.protocol.WriteQueue;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: keeps the new link and looks up its services.
 */
public final class GattSetupTask implements Runnable {
    private final BluetoothGatt gatt;

    public GattSetupTask(BluetoothGatt gatt) {
        this.gatt = gatt;
    }

    @Override
    public void run() {
        GattRegistry.Holder.registry.gatt = gatt;
        WriteQueue.getInstance().onLink();
        gatt.discoverServices();
    }
}
