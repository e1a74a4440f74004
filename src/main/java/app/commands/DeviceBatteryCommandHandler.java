/*
 * Relays the wrapped GetBatteryInfoCommand's RdDeviceInfo results to the listener in callback and
 * writes each one to Logger2. A success is rewrapped as a watch Result.Success around the same
 * object, and a Status becomes Result.Status2 with null as the second argument. The log line is
 * written even when no listener is set. execute only passes the current listener to
 * TextUtils2.postResult with false and null.
 */
package app.commands;

import java.util.UUID;

import caldabex.reflex.callbacks.TextUtils2;
import app.core.model.DeviceInfoModel;
import app.core.model.RdDeviceInfo;
import app.dispatch.DataCallback;
import app.dispatch.GetBatteryInfoCommand;
import app.logging.Logger2;
import app.util.Builders;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultListener;

/*
* KeyedCommand implementation that lazily creates a GetBatteryInfoCommand, passes its results to the callback and logs them
* */
public final class DeviceBatteryCommandHandler implements KeyedCommand {
    public final UUID key = UUID.randomUUID();
    /**
     * Deferred so the command receives observer, which is assigned after this field in
     * initialization order.
     */
    public final kotlin.Lazy lazyCommand = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0() {
        @Override
        public final GetBatteryInfoCommand invoke() {
            return new GetBatteryInfoCommand(DeviceBatteryCommandHandler.this.observer);
        }
    });
    public ResultListener<DeviceInfoModel> callback;
    public final DataCallback<RdDeviceInfo> observer = new DataCallback<RdDeviceInfo>() {

        @Override
        public final void onResult(app.dispatch.Result<RdDeviceInfo> result) {
            if (result instanceof app.dispatch.Result.Success) {
                // Captured once so the check and the call use the same listener.
                ResultListener<DeviceInfoModel> resultListener = DeviceBatteryCommandHandler.this.callback;
                if (resultListener != null) {
                    resultListener.onResult(new Result.Success(((app.dispatch.Result.Success) result).result));
                }
                // The message is the fixed prefix followed by the result, appended through the
                // builder.
                Logger2.log(Builders.newBuilder("RDGetDeviceBatteryCommand.class, ").append(((app.dispatch.Result.Success) result).result).toString(), null, 6);
            } else if (result instanceof app.dispatch.Result.Status) {
                ResultListener<DeviceInfoModel> resultListener = DeviceBatteryCommandHandler.this.callback;
                if (resultListener != null) {
                    resultListener.onResult(new Result.Status2(((app.dispatch.Result.Status) result).status, null));
                }
                // The same prefix, here followed by the status value.
                Logger2.log(Builders.newBuilder("RDGetDeviceBatteryCommand.class, ").append(((app.dispatch.Result.Status) result).status).toString(), null, 6);
            }
        }

    };

    @Override
    public final UUID getKey() {
        return this.key;
    }

    @Override
    public final void execute() {
        ResultListener<DeviceInfoModel> resultListener = this.callback;
        if (resultListener != null) {
            TextUtils2.postResult(false, null, resultListener);
        }
    }
}
