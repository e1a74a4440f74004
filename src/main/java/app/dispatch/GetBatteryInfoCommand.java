/*
 * Asks the watch for one reading and returns it wrapped in an RdDeviceInfo. execute starts the
 * timer, puts this command's listener into the manager's shared progressListener field and writes
 * a one-byte command. A progress report then stops the timer, delivers a Success and removes the
 * command; a failed finish or the timeout delivers false and removes it too.
 */
package app.dispatch;

import java.util.Objects;
import java.util.UUID;

import app.bluetooth.MessageSender;
import app.core.model.RdDeviceInfo;
import app.logging.Logger2;
import app.util.Builders;
import client.BluetoothClient;

public final class GetBatteryInfoCommand extends TimedCommand implements DafitCommand {

    public final UUID uuid;

    public DataCallback<RdDeviceInfo> callback;

    /**
     * Keeps the callback passed at construction even if callback is later replaced.
     */
    public final DataCallback<RdDeviceInfo> initialCallback;

    public ProgressListener listener;

    public GetBatteryInfoCommand(DataCallback<RdDeviceInfo> dataCallback) {
        super(0);
        this.initialCallback = dataCallback;
        this.callback = dataCallback;
        this.uuid = UUID.randomUUID();
        this.listener = new ProgressListener() {
            @Override
            public void onFinished(boolean success) {
                // A successful finish does nothing here; the result comes only through onProgress.
                if (!success) {
                    stop();
                    Builders.emitFlag(false, callback);
                    DafitCommunicationManager instance5 = DafitCommunicationManager.instance;
                    Objects.requireNonNull(instance5, "Dafit communication manager is not initialized.");
                    instance5.removeCommand(getUuid());
                }
            }

            @Override
            public void onProgress(int value) {
                stop();
                String mac = "";
                // The reported value is passed as the second RdDeviceInfo argument.
                callback.onResult(new Result.Success(new RdDeviceInfo(mac, value)));
                DafitCommunicationManager instance = DafitCommunicationManager.instance;
                Objects.requireNonNull(instance, "Dafit communication manager is not initialized.");
                instance.removeCommand(getUuid());
            }
        };
    }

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
        Logger2.log("DafitDeviceBatteryCommand.class Get Device info get Command", null, 6);
        DafitCommunicationManager instance = DafitCommunicationManager.instance;
        Objects.requireNonNull(instance, "Dafit communication manager is not initialized.");
        // The manager's field holds one listener at a time, so a later command that sets it takes
        // over the replies.
        ProgressListener progressListener1 = this.listener;
        instance.progressListener = progressListener1;
        DafitCommunicationManager instance2 = DafitCommunicationManager.instance;
        Objects.requireNonNull(instance2, "Dafit communication manager is not initialized.");
        BluetoothClient client = instance2.getClient();
        // Without a client nothing is written.
        if (client != null) {
            MessageSender cm = (MessageSender) client;
            cm.writer.writeCommand((byte) 18);
        }
    }

    public final UUID getUuid() {
        UUID uuid3 = this.uuid;
        return uuid3;
    }
}
