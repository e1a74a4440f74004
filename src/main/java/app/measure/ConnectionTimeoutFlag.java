package app.measure;

import app.flags.Scheduler;

/**
 * Each get reads the current value afresh; nothing is cached here.
 */
public final class ConnectionTimeoutFlag implements ValueSupplier {
    public static final ConnectionTimeoutFlag INSTANCE = new ConnectionTimeoutFlag();

    @Override
    public final Object get() {
        // Reading the field makes sure the flag definitions are initialized first.
        ConfigKey<Long> flag = ConfigKeys.firstFlag;
        return Scheduler.INSTANCE.get().getValue();
    }
}
