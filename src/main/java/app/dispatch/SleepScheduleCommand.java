/*
 * Sends a schedule to the device as command 119 with sub-byte 0x01. When the flag is on, the
 * packet carries 0x01, start hour, start minute, segment count, period and a trailing zero; when
 * it is off, it carries just 0x00. A DispatchRunnable with code 17 is then posted to the main
 * looper after 200 ms.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;
import java.util.UUID;

import app.bluetooth.MessageSender;
import app.bluetooth.api.Sender;
import kotlin.jvm.internal.Intrinsics;
import app.core.model.HydrationSettings2;
import app.response.ParcelUtils;
import app.ui.callbacks.DispatchRunnable;

public final class SleepScheduleCommand implements DafitCommand {

    public final UUID requestId;
    public DataCallback<Boolean> dataCallback;
    public HydrationSettings2 schedule;

    public SleepScheduleCommand(DataCallback<Boolean> dataCallback) {
        Intrinsics.checkNotNullParameter(dataCallback, "dataCallback");
        this.dataCallback = dataCallback;
        requestId = UUID.randomUUID();
    }

    @Override
    public void execute() {
        // A null schedule skips both writes, but the follow-up below is still posted.
        HydrationSettings2 wakeupReminder = this.schedule;
        if (wakeupReminder != null) {
            if (wakeupReminder.flag) {
                int period = wakeupReminder.period;
                int fromTimeHour = wakeupReminder.fromTimeHour;
                int fromTimeMinute = wakeupReminder.fromTimeMinute;
                int segments = 0;
                if (wakeupReminder != null) {
                    // Counts whole hours between toTimeHour and fromTimeHour, in minutes, divided
                    // by period. From 8 to 12 with period 30 gives 4*60/30 = 8, and end minutes
                    // are ignored. Period must be nonzero, or the integer division throws
                    // ArithmeticException.
                    segments = (wakeupReminder.toTimeHour - fromTimeHour) * 60 / period;
                }
                final DafitCommunicationManager instance = DafitCommunicationManager.instance;
                Objects.requireNonNull(instance, "Dafit communication manager is not initialized.");
                Sender sender = instance.getSender();
                // Every field is cast to a byte, so values above 255 keep only their low 8 bits.
                if (sender != null) {
                    ((MessageSender) sender).writeBytes(ParcelUtils.buildPacket(119, new byte[]{(byte)0x01, (byte)0x01,
                            (byte) fromTimeHour, (byte) fromTimeMinute,
                            (byte) segments, (byte) period, (byte)0x00}));
                }
            } else {
                final DafitCommunicationManager instance = DafitCommunicationManager.instance;
                Objects.requireNonNull(instance, "Dafit communication manager is not initialized.");
                Sender sender = instance.getSender();
                if (sender != null) {
                    ((MessageSender) sender).writeBytes(ParcelUtils.buildPacket(119, new byte[]{(byte)0x01, (byte)0x00,}));
                }
            }
        }
        // Runs on every call, whatever the schedule or sender state.
        new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(this, 17), 200L);
    }
}
