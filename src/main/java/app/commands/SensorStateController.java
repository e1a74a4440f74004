/*
 * Connects a DeviceToggleCommand to a listener declared for UserProfile while the collector
 * handles Boolean results. The lazy factory builds the command around the collector, which
 * converts both a success's Boolean and a status into Status2 for callback. execute() only reports
 * through TextUtils2.postResult and never builds the command; the random key identifies the
 * instance.
 */
package app.commands;

import caldabex.reflex.callbacks.TextUtils2;
import app.core.model.UserProfile;
import app.dispatch.DataCallback;
import app.dispatch.DeviceToggleCommand;
import app.dispatch.Result;
import app.watch.KeyedCommand;
import app.watch.ResultListener;

import java.util.UUID;

public final class SensorStateController implements KeyedCommand {
    /**
     * Lazy so the command is created once, on first getValue(), after the constructor has stored
     * collector.
     */
    public final kotlin.Lazy factory = kotlin.LazyKt.lazy(new $SensorStateFactory());
    public final DataCallback<Boolean> collector;
    /**
     * Declared for UserProfile but only handed Status2 values by the collector.
     */
    public ResultListener<UserProfile> callback;
    public final UUID key;

    public SensorStateController() {
        DataCallback<Boolean> sensorStateCollector = new DataCallback<Boolean>() {
            @Override
            public final void onResult(Result<Boolean> result) {
                ResultListener resultListener;
                if (result instanceof Result.Success) {
                    resultListener = SensorStateController.this.callback;
                    if (resultListener != null) {
                        // A success does not reach the listener as Success; its Boolean becomes
                        // the Status2 flag, so true gives Status2(true, null).
                        resultListener.onResult(new app.watch.Result.Status2(((Boolean) ((Result.Success) result).result).booleanValue(), null));
                        return;
                    }
                    return;
                }
                if (result instanceof Result.Status) {
                    resultListener = SensorStateController.this.callback;
                    if (resultListener != null) {
                        Result.Status statusResult = (Result.Status) result;
                        // The status value is passed through unchanged with a null second
                        // argument.
                        resultListener.onResult(new app.watch.Result.Status2(statusResult.status, null));
                    }
                }
            }
        };
        this.collector = sensorStateCollector;
        // Fixed for the controller's lifetime.
        this.key = UUID.randomUUID();
    }

    @Override
    public final void execute() {
        ResultListener resultListener = this.callback;
        if (resultListener != null) {
            TextUtils2.postResult(
                    false,
                    null,
                    resultListener
            );
        }

    }

    @Override
    public final UUID getKey() {
        return this.key;
    }

    private final class $SensorStateFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

        $SensorStateFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return new DeviceToggleCommand(SensorStateController.this.collector);
        }

    }
}
