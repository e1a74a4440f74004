package app.measure;

import app.internal.ConfigHolder;

/**
 * Each get reads the current value afresh; nothing is cached here.
 */
public final class ReportIntervalFlag implements ValueSupplier {
    public static final ReportIntervalFlag INSTANCE = new ReportIntervalFlag();

    @Override
    public final Object get() {
        // Reading the field makes sure the flag definitions are initialized first.
        Flag<Long> flag = Flags.firstFlag;
        return ConfigHolder.instance.get().getValue();
    }
}
