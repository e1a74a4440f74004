package app.sync;

import app.measure.ConfigKey;
import app.measure.ConfigKeys;
import app.measure.ValueSupplier;
import sensors.HeartSensor;
import app.watch.Result;
import app.watch.ResultListener;

/**
 * Ignores every result. get() returns the current HeartSensor value.
 */
public final class NoOpSyncListener implements ResultListener, ValueSupplier {
    public static final NoOpSyncListener INSTANCE = new NoOpSyncListener();

    @Override
    public Object get() {
        ConfigKey<Long> config = ConfigKeys.intKey;

        return HeartSensor.INSTANCE.get().value();
    }

    @Override
    public void onResult(Result temp1) {
    }
}
