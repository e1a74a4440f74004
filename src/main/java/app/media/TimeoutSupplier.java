/*
 * Singleton that acts both as a result listener that ignores replies and as a value supplier
 * returning the current value from Scheduler.INSTANCE.
 */
package app.media;

import app.measure.ConfigKey;
import app.measure.ConfigKeys;
import app.measure.ValueSupplier;
import app.watch.Result;
import app.watch.ResultListener;

import app.flags.Scheduler;

public final class TimeoutSupplier implements ResultListener, ValueSupplier {
    public static final TimeoutSupplier INSTANCE = new TimeoutSupplier();

    // The result is not used.
    @Override
    public void onResult(Result result) {
        boolean isStatus = result instanceof Result.Status2;
    }

    @Override
    public Object get() {
        ConfigKey<Long> timeoutKey = ConfigKeys.timeout;
        return Scheduler.INSTANCE.get().getValue();
    }
}
