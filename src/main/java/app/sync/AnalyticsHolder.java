package app.sync;

import app.adapters.HeartRateAdapter;
import app.adapters.StepsAdapter;
import app.flags.Scheduler;
import app.measure.ConfigKey;
import app.measure.ConfigKeys;
import app.measure.ValueSupplier;
import app.watch.Result;
import app.watch.ResultListener;

/**
 * The three static adapters are created when the class loads; sleepAdapter is itself an
 * AnalyticsHolder.
 */
public final class AnalyticsHolder implements ResultListener, ValueSupplier {
    public static final StepsAdapter stepsAdapter = new StepsAdapter();
    public static final HeartRateAdapter heartRateAdapter = new HeartRateAdapter();
    public static final AnalyticsHolder sleepAdapter = new AnalyticsHolder();

    @Override
    public Object get() {
        ConfigKey<Long> key = ConfigKeys.DATABASE_MAX_SIZE;
        return Scheduler.INSTANCE.get().getValue();
    }

    /**
     * Results are accepted and ignored.
     */
    @Override
    public void onResult(Result result) {
    }
}
