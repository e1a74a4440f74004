/*
 * Sends the two-byte request 2, 1 through BluetoothCommManager, keyed with this object's uuid,
 * which getKey also returns. start can only succeed once the manager instance exists; execute
 * posts a false result to the callback if one is set.
 */
package device.protocol;

import app.bluetooth.comm.BluetoothCommManager;
import caldabex.reflex.callbacks.TextUtils2;
import app.core.model.DeviceInfoModel;
import app.watch.KeyedCommand;
import app.watch.ResultListener;
import app.watch.TaskPackage;
import java.util.Objects;
import java.util.UUID;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RequestStarter implements KeyedCommand {

    public ResultListener<DeviceInfoModel> callback;
    public final UUID uuid = UUID.randomUUID();

    public final RequestStarter start() {
        BluetoothCommManager manager = BluetoothCommManager.instance;
        // If the manager instance is still null, this throws NullPointerException with this
        // message before anything is sent.
        Objects.requireNonNull(manager, "Communication manager is not initialized.");
        // The local class captures the enclosing RequestStarter, so invoke reads its uuid at the
        // moment the package is built.
        final class RequestTask extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                return new TaskPackage(new Pair<>("", ""), true, new byte[]{2, 1}, RequestStarter.this.uuid);
            }

            public RequestTask() {
                super(0);
            }
        }

        manager.sendCommand(new RequestTask());
        // Returning this lets a caller chain start onto construction.
        return this;
    }

    @Override
    public final void execute() {
        ResultListener<DeviceInfoModel> listener = this.callback;
        if (listener != null) {
            TextUtils2.postResult(false, null, listener);
        }
    }

    @Override
    public final UUID getKey() {
        return this.uuid;
    }
}
