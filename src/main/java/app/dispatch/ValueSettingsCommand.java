/*
 * Writes up to two independent command-103 packets: sub-byte 0x0C carries firstValue and 0x0D
 * carries secondValue. A DispatchRunnable with code 0 is then posted to the main looper after 200
 * ms.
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

public final class ValueSettingsCommand implements DafitCommand {

    public final UUID requestId;
    public DataCallback<Boolean> dataCallback;
    /**
     * A null value means its packet is skipped. Either value, both, or neither may be set.
     */
    public Integer firstValue;
    public Integer secondValue;

    public ValueSettingsCommand(DataCallback<Boolean> dataCallback) {
        Intrinsics.checkNotNullParameter(dataCallback, "dataCallback");
        this.dataCallback = dataCallback;
        requestId = UUID.randomUUID();
    }

    @Override
    public void execute() {
        Integer firstValue = this.firstValue;
        if (firstValue != null) {
            int intValue = firstValue.intValue();
            final DafitCommunicationManager instance = DafitCommunicationManager.instance;
            Objects.requireNonNull(instance, "Dafit communication manager is not initialized.");
            Sender sender = instance.getSender();
            if (sender != null) {
                // Only the low 8 bits survive the cast. For example, 300 (0x12C) is sent as 44
                // (0x2C).
                final byte data = (byte) intValue;
                ((MessageSender) sender).writeBytes(ParcelUtils.buildPacket(103, new byte[]{(byte) 0x0C, (byte) data}));
            }
        }
        // Checked separately from firstValue, so the second packet is written after the first, or
        // alone.
        Integer secondValue = this.secondValue;
        if (secondValue != null) {
            int intValue = secondValue.intValue();
            final DafitCommunicationManager instance = DafitCommunicationManager.instance;
            Objects.requireNonNull(instance, "Dafit communication manager is not initialized.");
            Sender sender = instance.getSender();
            if (sender != null) {
                final byte data = (byte) intValue;
                ((MessageSender) sender).writeBytes(ParcelUtils.buildPacket(103, new byte[]{(byte) 0x0D, (byte) data}));
            }
        }
        // Posted even when both values are null and nothing was written.
        new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(this, 0), 200L);
    }
}
