/*
 * Singleton that acts as both a result listener and a value supplier. A Status2 result has its
 * status stored in DecisionPrefs through setTimeSet, and get returns the current value held by
 * Scheduler.INSTANCE.
 */
package app.callbacks;

import app.watch.Result;
import app.watch.ResultListener;
import app.flags.Scheduler;
import app.measure.ConfigKey;
import app.measure.ConfigKeys;
import app.measure.ValueSupplier;
import app.dashboard.data.DecisionPrefs;

public final class AppEventTracker implements ResultListener, ValueSupplier {
    public static final AppEventTracker INSTANCE = new AppEventTracker();

    @Override
    public void onResult(Result result) {
        // Results of any other type, Success included, leave DecisionPrefs unchanged.
        if (result instanceof Result.Status2) {
            DecisionPrefs.INSTANCE.setTimeSet(((Result.Status2) result).status);
        } else if (result instanceof Result.Success) {
        }
    }

    @Override
    public Object get() {
        ConfigKey<Long> configKey = ConfigKeys.LONG_KEY;
        return Scheduler.INSTANCE.get().getValue();
    }
}
