/*
 * Writes one fixed single-byte packet to the watch and posts a completion task to the main thread
 * after 500 ms, a longer wait than the other toggle commands use. Completion is posted whether or
 * not a client exists, and nothing here waits for a reply or times out.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;
import java.util.UUID;

import app.bluetooth.MessageSender;
import app.response.ParcelUtils;
import app.ui.callbacks.DispatchRunnable;
import client.BluetoothClient;

public final class ToggleSettingOffCommand implements DafitCommand {

    public final UUID uuid;

    public DataCallback<Boolean> callback;

    public ToggleSettingOffCommand(DataCallback<Boolean> dataCallback) {
        this.callback = dataCallback;
        this.uuid = UUID.randomUUID();
    }

    @Override
    public void execute() {
        DafitCommunicationManager instance = DafitCommunicationManager.instance;
        Objects.requireNonNull(instance, "Dafit communication manager is not initialized.");
        BluetoothClient client = instance.getClient();
        // Without a client nothing is written; the completion task is still posted.
        if (client != null) {
            byte[] payload = new byte[]{(byte) 0xEF};
            ((MessageSender) client).writeBytes(ParcelUtils.buildPacket(-14, payload));
        }
        Handler handler = new Handler(Looper.getMainLooper());
        DispatchRunnable runnable = new DispatchRunnable(this, 13);
        handler.postDelayed(runnable, 500L);
    }
}
