/*
 * Sends a start and end time to the watch as a four-byte packet, then posts a completion task to
 * the main thread 200 ms later. There is no timeout, and the completion is posted even when no
 * client is available.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;
import java.util.UUID;

import app.bluetooth.MessageSender;
import app.response.ParcelUtils;
import app.ui.callbacks.DispatchRunnable;
import bean.PeriodTimeInfo;
import client.BluetoothClient;

public final class SetCrpPeriodCommand implements DafitCommand {

    public final UUID uuid;

    public DataCallback<Boolean> callback;

    public PeriodTimeInfo periodTimeInfo;

    public SetCrpPeriodCommand(DataCallback<Boolean> dataCallback) {
        this.callback = dataCallback;
        this.uuid = UUID.randomUUID();
    }

    @Override
    public void execute() {
        DafitCommunicationManager instance = DafitCommunicationManager.instance;
        Objects.requireNonNull(instance, "Dafit communication manager is not initialized.");
        BluetoothClient client = instance.getClient();
        if (client != null) {
            // Not null-checked: periodTimeInfo must be set before execute whenever a client
            // exists, or this throws NullPointerException.
            PeriodTimeInfo periodTimeInfo = this.periodTimeInfo;
            byte b1 = (byte) periodTimeInfo.startHour;
            byte b2 = (byte) periodTimeInfo.startMinute;
            byte b3 = (byte) periodTimeInfo.endHour;
            // Order is start hour, start minute, end hour, end minute; each cast keeps only the
            // low 8 bits.
            byte[] dataCrp = new byte[]{b1, b2, b3, (byte) periodTimeInfo.endMinute};
            byte[] Crp = ParcelUtils.buildPacket(0x71, dataCrp);
            ((MessageSender) client).writeBytes(Crp);
        }
        Handler handler2 = new Handler(Looper.getMainLooper());
        DispatchRunnable runnable2 = new DispatchRunnable(this, 24);
        handler2.postDelayed(runnable2, 200L);
    }
}
