/*
 * Sends one single-byte setting packet with command 26 to the connected device through the shared
 * communication manager. It then posts a DispatchRunnable with code 29 to the main looper after
 * 200 ms.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;
import java.util.UUID;

import app.bluetooth.MessageSender;
import app.bluetooth.api.Sender;
import kotlin.jvm.internal.Intrinsics;
import app.core.model.UnitSettings;
import app.response.ParcelUtils;
import app.ui.callbacks.DispatchRunnable;

public final class DeviceToggleCommand implements DafitCommand {

    public final UUID requestId;
    public DataCallback<Boolean> dataCallback;
    /**
     * Optional, and read only when execute runs. When it is null the status byte is 1, the same as
     * when unitType is false.
     */
    public UnitSettings device;

    public DeviceToggleCommand(DataCallback<Boolean> dataCallback) {
        Intrinsics.checkNotNullParameter(dataCallback, "dataCallback");
        this.dataCallback = dataCallback;
        requestId = UUID.randomUUID();
    }

    @Override
    public void execute() {
        DafitCommunicationManager manager = DafitCommunicationManager.instance;
        // Throws NullPointerException if the manager singleton is unset. A null sender only skips
        // the write.
        Objects.requireNonNull(manager, "Dafit communication manager is not initialized.");
        Sender sender = manager.getSender();
        if (sender != null) {
            UnitSettings device = this.device;
            // The device expects the inverted flag
            int status = device != null && device.unitType ? 0 : 1;
            ((MessageSender) sender).writeBytes(ParcelUtils.buildPacket(26, new byte[]{(byte) status}));
        }
        // Posted whether or not a packet was written.
        new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(this, 29), 200L);
    }
}
