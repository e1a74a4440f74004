package app.measure;

import app.internal.FitnessPermissionBinding;

/**
 * Each get reads the current value afresh; nothing is cached here.
 */
public final class ConnectionTimeoutFlag implements ValueSupplier {
    public static final ConnectionTimeoutFlag INSTANCE = new ConnectionTimeoutFlag();

    @Override
    public final Object get() {
        // Reading the field makes sure the flag definitions are initialized first.
        Flag<Long> flag = Flags.firstFlag;
        return FitnessPermissionBinding.instance.get().getValue();
    }
}
