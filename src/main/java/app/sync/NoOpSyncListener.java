/*
 * Ignores every result it receives and, when asked for a value, returns the value of the app.flags
 * Scheduler instance; INSTANCE is the shared instance.
 */
package app.sync;

import app.measure.ConfigKey;
import app.measure.ConfigKeys;
import app.measure.ValueSupplier;
import app.flags.Scheduler;
import app.watch.Result;
import app.watch.ResultListener;

public final class NoOpSyncListener implements ResultListener, ValueSupplier {
    public static final NoOpSyncListener INSTANCE = new NoOpSyncListener();

    @Override
    public Object get() {
        ConfigKey<Long> config = ConfigKeys.intKey;

        return Scheduler.INSTANCE.get().getValue();
    }

    @Override
    public void onResult(Result temp1) {
    }
}
