/*
 * Acts as a value supplier that returns the value held by Scheduler.INSTANCE's supplier, and as a
 * result listener that ignores every result it receives; the single sleepAdapter instance serves
 * both roles.
 */
package app.sync;

import app.flags.Scheduler;
import app.measure.ConfigKey;
import app.measure.ConfigKeys;
import app.measure.ValueSupplier;
import app.watch.Result;
import app.watch.ResultListener;

/**
 * sleepAdapter, created when the class loads, is itself an AnalyticsHolder.
 */
public final class AnalyticsHolder implements ResultListener, ValueSupplier {
    public static final AnalyticsHolder sleepAdapter = new AnalyticsHolder();

    @Override
    public Object get() {
        ConfigKey<Long> key = ConfigKeys.DATABASE_MAX_SIZE;
        return Scheduler.INSTANCE.get().getValue();
    }

    /**
     * Empty body, so any result, including null, is accepted and dropped.
     */
    @Override
    public void onResult(Result result) {
    }
}
