/*
 * Writes a high-heart-rate setting as command 119 with sub-byte 0x02, then the on/off status and
 * the threshold. It then posts a DispatchRunnable with code 16 to the main looper after 200 ms.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;
import java.util.UUID;

import app.bluetooth.MessageSender;
import app.bluetooth.api.Sender;
import kotlin.jvm.internal.Intrinsics;
import app.response.ParcelUtils;
import app.ui.callbacks.DispatchRunnable;
import titan.commons.HighHeartRate;

public final class HighHeartRateCommand implements DafitCommand {

    public final UUID requestId;
    public DataCallback<Boolean> dataCallback;
    public HighHeartRate highHeartRate;

    public HighHeartRateCommand(DataCallback<Boolean> dataCallback) {
        Intrinsics.checkNotNullParameter(dataCallback, "dataCallback");
        this.dataCallback = dataCallback;
        requestId = UUID.randomUUID();
    }

    @Override
    public void execute() {
        // With no highHeartRate set, nothing is written and no follow-up is posted either.
        HighHeartRate heartRate = this.highHeartRate;
        if (heartRate != null) {
            final DafitCommunicationManager instance = DafitCommunicationManager.instance;
            Objects.requireNonNull(instance, "Dafit communication manager is not initialized.");
            Sender sender = instance.getSender();
            if (sender != null) {
                // Narrowed to one byte, so only the low 8 bits go out. For example, 150 is sent as
                // the byte 0x96, which reads as -106 in Java.
                final byte data2 = (byte) heartRate.getHighHeartValue();
                int status = heartRate.getStatus() ? 1 : 0;
                ((MessageSender) sender).writeBytes(
                        ParcelUtils.buildPacket(119, new byte[]{(byte) 0x02, (byte) status, data2}));
            }
            // Posted even when the sender is null, as long as a setting exists.
            new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(this, 16), 200L);
        }
    }
}
