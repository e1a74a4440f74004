package app.media;

import app.watch.Result;
import app.watch.ResultListener;
import app.flags.Scheduler;

/**
 * Stateless singleton that serves both as a result listener and as a value supplier.
 */
public final class ConfigValueProvider implements ResultListener, app.measure.ValueSupplier {
    public static final ConfigValueProvider INSTANCE = new ConfigValueProvider();

    public ConfigValueProvider() {
    }

    @Override
    public Object get() {
        // Reads the flag holder before querying the value.
        app.measure.ConfigKey<Long> flag = app.measure.ConfigKeys.firstFlag;
        // The value is the flag scheduler's, as the other flag suppliers read it.
        return Scheduler.INSTANCE.get().getValue();
    }

    @Override
    public void onResult(Result result) {
        boolean completed = result instanceof Result.Status2;
    }
}
