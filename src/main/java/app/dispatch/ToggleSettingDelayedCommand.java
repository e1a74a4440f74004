/*
 * Writes one fixed single-byte packet to the watch, then posts a completion task to the main
 * thread 200 ms later. The task is posted even when no client was found, and the command neither
 * waits for a reply nor times out.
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

public final class ToggleSettingDelayedCommand implements DafitCommand {

    public final UUID uuid;

    public DataCallback<Boolean> callback;

    public ToggleSettingDelayedCommand(DataCallback<Boolean> dataCallback) {
        this.callback = dataCallback;
        this.uuid = UUID.randomUUID();
    }

    @Override
    public void execute() {
        DafitCommunicationManager instance = DafitCommunicationManager.instance;
        Objects.requireNonNull(instance, "Dafit communication manager is not initialized.");
        BluetoothClient client = instance.getClient();
        // With no client nothing is written, but completion is still posted below.
        if (client != null) {
            byte[] payload = new byte[]{(byte) 10};
            ((MessageSender) client).writeBytes(ParcelUtils.buildPacket(0x7D, payload));
        }
        Handler handler = new Handler(Looper.getMainLooper());
        DispatchRunnable runnable = new DispatchRunnable(this, 21);
        handler.postDelayed(runnable, 200L);
    }
}
