package watch.protocol;

import android.bluetooth.BluetoothGatt;
import gatt.GattRegistry;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: drops the GATT link to the band and forgets it.
 */
public final class GattDisconnectTask implements Runnable {
    private final BluetoothGatt gatt;

    public GattDisconnectTask(BluetoothGatt gatt) {
        this.gatt = gatt;
    }

    @Override
    public void run() {
        if (gatt == null) {
            return;
        }
        gatt.disconnect();
        gatt.close();
        if (GattRegistry.Holder.registry.gatt == gatt) {
            GattRegistry.Holder.registry.gatt = null;
        }
    }
}
