package watch.protocol;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import java.util.LinkedList;
import gatt.GattRegistry;
import gattsetup.CharacteristicSet;
import gattsetup.ServiceCache;
import transfer.PayloadConfig;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: writes the app's packets to the band's write characteristic one chunk (the link's payload size) at a time; each finished write sends the next.
 */
public final class WriteQueue {
    private static final WriteQueue INSTANCE = new WriteQueue();

    public static WriteQueue getInstance() {
        return INSTANCE;
    }

    public int sentCount;
    public boolean connected;
    private final LinkedList<byte[]> chunks = new LinkedList<>();
    private boolean writing;

    /** Queues a packet (type: 0 commands, 2 watch face chunks, 8 texts); null sends nothing. */
    public synchronized void enqueue(byte[] data, int type) {
        if (data == null) {
            return;
        }
        if (type == 0 && data.length == 1) {
            // A device information request (common.ContextDrawables.buildCommand): the band's answer is read.
            command.CommandQueue.Holder.INSTANCE.add(new command.Command(command.Command.READ, data));
            return;
        }
        int size = Math.max(PayloadConfig.Holder.INSTANCE.chunkSize, 1);
        for (int at = 0; at < data.length; at += size) {
            byte[] chunk = new byte[Math.min(size, data.length - at)];
            System.arraycopy(data, at, chunk, 0, chunk.length);
            chunks.add(chunk);
        }
        if (!writing) {
            writeNext();
        }
    }

    /** A new link: a write in flight on the old one is never answered, so it holds back nothing. */
    public synchronized void onLink() {
        writing = false;
    }

    public synchronized void onWriteComplete() {
        writing = false;
        sentCount++;
        writeNext();
    }

    @SuppressWarnings("deprecation")
    private void writeNext() {
        BluetoothGatt gatt = GattRegistry.Holder.registry.gatt;
        CharacteristicSet set = ServiceCache.Holder.INSTANCE.characteristics;
        if (!connected || gatt == null || set == null || set.writeCharacteristic == null || chunks.isEmpty()) {
            return;
        }
        BluetoothGattCharacteristic characteristic = set.writeCharacteristic;
        characteristic.setValue(chunks.poll());
        writing = gatt.writeCharacteristic(characteristic);
    }
}
