/*
 * Sends a one-byte query packet of type -15 to the connected device, after installing a
 * CallbackAdapter that holds this command as the sender's deviceAddressCallback. The reply path
 * goes through that adapter. onTimeout reports false through currentCallback and unregisters the
 * command from DafitManager by its uuid.
 */
package app.dispatch;

import java.util.Objects;
import java.util.UUID;

import app.bluetooth.MessageSender;
import app.callback.CallbackAdapter;
import app.device.DeviceConnection;
import app.logging.Logger2;
import app.response.ParcelUtils;
import app.util.Builders;
import kotlin.jvm.internal.Intrinsics;

/**
 * Requests the Bluetooth calling setting from the device.
 */
public final class DafitBtCallingCommand extends TimedCommand implements DafitCommand {
    public final UUID uuid;
    public final DataCallback<String> callback;
    public DataCallback<String> currentCallback;

    public final UUID getUuid() {
        UUID result = this.uuid;
        Intrinsics.checkNotNullExpressionValue(result, "uuid");
        return result;
    }

    @Override
    public void execute() {
        // The timer is started before the device check, so when no device is connected nothing is
        // written and only onTimeout ends the command.
        this.start();
        Logger2.log("DafitBTCallingCommand.class DaFit bt calling get Command", null, 6);

        DafitManager info = DafitManager.instance;
        Objects.requireNonNull(info, "Dafit communication manager is not initialized.");
        DeviceConnection device = info.getDevice();
        if (device != null) {
            CallbackAdapter callback = new CallbackAdapter(this, 26);
            MessageSender sender = (MessageSender) device;
            // The callback is registered before the packet is written, so a reply that arrives
            // right after the write finds it in place.
            sender.state.deviceAddressCallback = callback;

            byte[] payload = new byte[]{
                    0,
            };
            sender.writeBytes(app.response.ParcelUtils.buildPacket(-15, payload));
        }
    }

    @Override
    public void onTimeout() {
        Builders.emitFlag(false, this.currentCallback);
        DafitManager info = DafitManager.instance;
        Objects.requireNonNull(info, "Dafit communication manager is not initialized.");
        info.removeCommand(this.getUuid());
    }

    public DafitBtCallingCommand(DataCallback<String> dataCallback) {
        super(5000, 0);
        this.uuid = UUID.randomUUID();
        this.callback = dataCallback;
        // callback and currentCallback start as the same object, and onTimeout reports through
        // currentCallback.
        this.currentCallback = dataCallback;
        Intrinsics.checkNotNullParameter(dataCallback, "dataCallback");
    }
}
