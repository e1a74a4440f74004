/*
 * Connects a QrCodeCommand to a ResultListener<Binding>: the lazy factory builds the command
 * around the collector, and the collector wraps a success's Boolean in a Binding.RdBinding
 * delivered as Success, while a status becomes Status2. execute() only reports through
 * TextUtils2.postResult, and nothing is delivered while callback is null.
 */
package app.commands;

import caldabex.reflex.callbacks.TextUtils2;
import app.core.model.Binding;
import app.dispatch.DataCallback;
import app.dispatch.QrCodeCommand;
import app.dispatch.Result;
import app.watch.KeyedCommand;
import app.watch.ResultListener;

import java.util.UUID;

public final class SensorController implements KeyedCommand {
    public final kotlin.Lazy factory = kotlin.LazyKt.lazy(new $SensorFactory());
    public final DataCallback<Boolean> collector;
    /**
     * Public and set from outside; both the collector and execute() read it afresh on each use, so
     * a listener set later still receives later results.
     */
    public ResultListener<Binding> callback;
    public final UUID key;

    public SensorController() {
        DataCallback<Boolean> sensorCollector = new DataCallback<Boolean>() {
            @Override
            public final void onResult(Result<Boolean> result) {
                ResultListener resultListener;
                if (result instanceof Result.Success) {
                    resultListener = SensorController.this.callback;
                    if (resultListener != null) {
                        // The Boolean is put into a new RdBinding per result; the listener sees a
                        // Binding, never the raw Boolean.
                        resultListener.onResult(new app.watch.Result.Success(new Binding.RdBinding((Boolean) ((Result.Success) result).result)));
                        return;
                    }
                    return;
                }

                if (result instanceof Result.Status) {
                    resultListener = SensorController.this.callback;
                    if (resultListener != null) {
                        Result.Status statusResult = (Result.Status) result;
                        resultListener.onResult(new app.watch.Result.Status2(statusResult.status, null));
                    }
                }
            }
        };
        this.collector = sensorCollector;
        // Assigned after collector, once per instance.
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

    private final class $SensorFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

        $SensorFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // Reads collector when first invoked, so it sees the value the constructor assigned.
            return new QrCodeCommand(SensorController.this.collector);
        }

    }
}
