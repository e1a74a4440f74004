/*
 * Writes a sedentary reminder setting to the watch and then posts a completion task to the main
 * thread 200 ms later. When the reminder is on, a four-byte settings packet built from the rest
 * time and the first reminder's window is sent, followed by an on/off flag packet; when it is off
 * only the flag packet goes out. With no settings nothing is sent, but completion is still posted.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;
import java.util.UUID;

import app.bluetooth.MessageSender;
import app.core.model.SedentaryReminder;
import app.response.ParcelUtils;
import app.ui.callbacks.DispatchRunnable;
import client.BluetoothClient;

public final class SetDisplaySettingsCommand implements DafitCommand {

    public final UUID uuid;

    public DataCallback<Boolean> callback;

    public SedentaryReminder settings;

    public SetDisplaySettingsCommand(DataCallback<Boolean> dataCallback) {
        this.callback = dataCallback;
        this.uuid = UUID.randomUUID();
    }

    @Override
    public void execute() {
        SedentaryReminder sedentaryReminder = this.settings;
        if (sedentaryReminder != null) {
            if (sedentaryReminder.sedentaryOn) {
                int restTime = sedentaryReminder.restTime;
                byte restTimeByte = (byte) restTime;
                // Only the first reminder is used, and an empty list makes get(0) throw
                // IndexOutOfBoundsException; idByte takes the first element of its start pair.
                byte idByte = (byte) ((Number) sedentaryReminder.reminders.get(0).start.getFirst()).intValue();
                // The end's first element is rounded up when the second is non-zero: an end of
                // (17, 30) gives 18, while (17, 0) gives 17.
                byte hourByte = (byte) (((Number) sedentaryReminder.reminders.get(0).end.getSecond()).intValue() == 0
                        ? ((Number) sedentaryReminder.reminders.get(0).end.getFirst()).intValue()
                        : ((Number) sedentaryReminder.reminders.get(0).end.getFirst()).intValue() + 1);
                byte[] payload = new byte[]{restTimeByte, 100, idByte, hourByte};
                DafitCommunicationManager instance1 = DafitCommunicationManager.instance;
                Objects.requireNonNull(instance1, "Dafit communication manager is not initialized.");
                BluetoothClient client1 = instance1.getClient();
                if (client1 != null) {
                    ((MessageSender) client1).writeBytes(ParcelUtils.buildPacket(0x73, payload));
                }
                DafitCommunicationManager instance2 = DafitCommunicationManager.instance;
                Objects.requireNonNull(instance2, "Dafit communication manager is not initialized.");
                BluetoothClient client2 = instance2.getClient();
                if (client2 != null) {
                    // Always 1 here, since this branch runs only when sedentaryOn is true.
                    int sedentaryFlag = sedentaryReminder.sedentaryOn ? 1 : 0;
                    byte[] payloadFlag = new byte[]{(byte) sedentaryFlag};
                    ((MessageSender) client2).writeBytes(ParcelUtils.buildPacket(0x1D, payloadFlag));
                }
            } else {
                DafitCommunicationManager instance3 = DafitCommunicationManager.instance;
                Objects.requireNonNull(instance3, "Dafit communication manager is not initialized.");
                BluetoothClient client3 = instance3.getClient();
                if (client3 != null) {
                    // Always 0 here, since this branch runs only when sedentaryOn is false.
                    int sedentaryFlag = sedentaryReminder.sedentaryOn ? 1 : 0;
                    byte[] payloadFlag = new byte[]{(byte) sedentaryFlag};
                    ((MessageSender) client3).writeBytes(ParcelUtils.buildPacket(0x1D, payloadFlag));
                }
            }
        }
        // A main-looper handler, so completion runs on the main thread whatever thread execute ran
        // on.
        Handler handler = new Handler(Looper.getMainLooper());
        DispatchRunnable runnable = new DispatchRunnable(this, 22);
        handler.postDelayed(runnable, 200L);
    }
}
