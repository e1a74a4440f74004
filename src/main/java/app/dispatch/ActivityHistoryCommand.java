/*
 * Requests stored blood pressure readings from the watch and hands the usable ones to a callback.
 * execute starts the timer, installs the history listener on the client's shared state and then
 * writes a one-byte request packet. The reply reaches onHistoryLoaded, which filters the samples,
 * stops the timer, delivers a Success and removes the command from the communication manager by
 * its UUID. If no reply arrives, onTimeout reports false through the same callback and removes the
 * command the same way.
 */
package app.dispatch;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import app.bluetooth.MessageSender;
import app.core.model.BloodPressureRecord;
import app.core.model.BloodPressureValue;
import app.core.model.HistoryRecord;
import app.response.ParcelUtils;
import app.util.Builders;
import bean.BloodPressureSample;
import callback.HistoryListener;
import client.BluetoothClient;

/**
 * Requests the blood pressure history from the device.
 */
public final class ActivityHistoryCommand extends TimedCommand implements DafitCommand {

    /**
     * Random per instance; it is the key the manager uses to drop this command once it finishes or
     * times out.
     */
    public final UUID uuid;

    /**
     * Not final: the listener reads it when the reply arrives, so a callback assigned after
     * construction is the one that gets the result.
     */
    public DataCallback<ArrayList<HistoryRecord>> callback;

    public final HistoryListener historyListener;

    @Override
    public void onTimeout() {
        Builders.emitFlag(false, callback);
        DafitCommunicationManager instance = DafitCommunicationManager.instance;
        Objects.requireNonNull(instance, "Dafit communication manager is not initialized.");
        instance.removeCommand(getUuid());
    }

    @Override
    public void execute() {
        start();
        DafitCommunicationManager instance = DafitCommunicationManager.instance;
        Objects.requireNonNull(instance, "Dafit communication manager is not initialized.");
        BluetoothClient client = instance.getClient();
        if (client != null) {
            // The listener goes onto the client state before the request is written, so it is in
            // place when the reply comes back; that state field holds one listener, so a later
            // command setting it replaces this one.
            HistoryListener listener = historyListener;
            ((MessageSender) client).state.activityCallback = listener;
        }
        byte[] payload = new byte[]{1};
        DafitCommunicationManager instance2 = DafitCommunicationManager.instance;
        Objects.requireNonNull(instance2, "Dafit communication manager is not initialized.");
        BluetoothClient client2 = instance2.getClient();
        // If the manager has no client, nothing is written.
        if (client2 != null) {
            ((MessageSender) client2).writeBytes(ParcelUtils.buildPacket(-85, payload));
        }
    }

    public ActivityHistoryCommand(DataCallback<ArrayList<HistoryRecord>> dataCallback) {
        super(5000L, 0);
        this.callback = dataCallback;
        historyListener = new HistoryListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onHistoryLoaded(List<BloodPressureSample> list) {
                ActivityHistoryCommand activity = ActivityHistoryCommand.this;
                Objects.requireNonNull(activity);
                ArrayList arrayList = new ArrayList();
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    BloodPressureSample sample = (BloodPressureSample) it.next();
                    int sbp = sample.sbp;
                    // A sample is kept only when both values lie in 1..254: 120/80 is kept, while
                    // 0/80 or 255/80 is dropped. The delivered list may be empty.
                    if (sbp > 0) {
                        int dbp = sample.dbp;
                        if (dbp > 0 && sbp < 255 && dbp < 255) {
                            Date date = sample.date;
                            arrayList.add(new BloodPressureRecord(date, new BloodPressureValue(sample.sbp, sample.dbp)));
                        }
                    }
                }
                // The timer is stopped before the result is delivered so it is not left running
                // after the success.
                activity.stop();
                activity.callback.onResult(new Result.Success(arrayList));
                DafitCommunicationManager instance = DafitCommunicationManager.instance;
                Objects.requireNonNull(instance, "Dafit communication manager is not initialized.");
                instance.removeCommand(activity.getUuid());
            }

            @Override
            public void onError() {

            }

            @Override
            public void onCancel() {

            }
        };
        this.uuid = UUID.randomUUID();
    }

    public final UUID getUuid() {
        UUID uuid = this.uuid;
        return uuid;
    }
}
