/*
 * Writes the reminder setting to the device as packet type 31 carrying a single byte. It then
 * posts a DispatchRunnable to the main looper 200 ms later, whether or not anything was sent. The
 * caller sets enabled and intervalMinutes before execute runs.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;
import java.util.UUID;

import app.bluetooth.MessageSender;
import app.device.DeviceConnection;
import app.response.ParcelUtils;
import app.ui.callbacks.DispatchRunnable;
import kotlin.jvm.internal.Intrinsics;

public final class DafitReminderCommand implements DafitCommand {
    public final UUID uuid;
    public DataCallback<Boolean> dataCallback;
    public boolean enabled;
    public int intervalMinutes;

    @Override
    public void execute() {

        if (this.enabled) {
            DafitManager info = DafitManager.instance;
            Objects.requireNonNull(info, "Dafit communication manager is not initialized.");
            DeviceConnection device = info.getDevice();
            if (device != null) {
                // The interval is sent in 5-minute units with integer division: 30 minutes gives 6
                // and 7 gives 1. Anything under 5, or negative, gives 0 or less, and then no
                // packet is written at all. Larger counts keep only their low 8 bits when narrowed
                // to a byte.
                int normalized = this.intervalMinutes / 5;
                MessageSender sender = (MessageSender) device;
                if (normalized > 0) {
                    sender.writeBytes(app.response.ParcelUtils.buildPacket(31, new byte[] {
                            (byte) (normalized <= 0 ? 0 : normalized)
                    }));
                }
            }
        } else {
            DafitManager info = DafitManager.instance;
            Objects.requireNonNull(info, "Dafit communication manager is not initialized.");
            DeviceConnection device = info.getDevice();
            if (device != null) {
                ((MessageSender) device).writeBytes(app.response.ParcelUtils.buildPacket(31, new byte[] {
                        (byte) 0
                }));
            }
        }

        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new DispatchRunnable(this, 11), 200);
    }

    public DafitReminderCommand(DataCallback<Boolean> dataCallback) {
        this.uuid = UUID.randomUUID();
        this.dataCallback = dataCallback;
        Intrinsics.checkNotNullParameter(dataCallback, "dataCallback");
    }
}
