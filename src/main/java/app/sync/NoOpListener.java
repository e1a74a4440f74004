/*
 * Ignores every result passed to it and, as a value supplier, returns the value read from the
 * app.flags Scheduler instance; INSTANCE is its shared instance.
 */
package app.sync;

import app.measure.ConfigKey;
import app.measure.ConfigKeys;
import app.measure.ValueSupplier;
import app.flags.Scheduler;
import app.watch.Result;
import app.watch.ResultListener;

public final class NoOpListener implements ResultListener, ValueSupplier {
    public static final NoOpListener INSTANCE = new NoOpListener();

    @Override
    public Object get() {
        ConfigKey<Long> config = ConfigKeys.intKey;

        return Scheduler.INSTANCE.get().getValue();
    }

    @Override
    public void onResult(Result result) {
    }
}
