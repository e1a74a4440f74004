package app.measure;

import app.flags.Scheduler;

/**
 * Each get reads the current value afresh; nothing is cached here.
 */
public final class ReportIntervalFlag implements ValueSupplier {
    public static final ReportIntervalFlag INSTANCE = new ReportIntervalFlag();

    @Override
    public final Object get() {
        // Reading the field makes sure the flag definitions are initialized first.
        ConfigKey<Long> flag = ConfigKeys.firstFlag;
        return Scheduler.INSTANCE.get().getValue();
    }
}
