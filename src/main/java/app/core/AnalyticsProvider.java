/*
 * Serves two roles from one class with no instance state: as a ValueSupplier it returns the
 * current value held by Scheduler.INSTANCE.get(), and as a Firebase ComponentFactory it builds an
 * eg.d_2 around a provider that the component container resolves lazily.
 */
package app.core;

import eg.i_2;

import app.flags.Scheduler;

import app.measure.ConfigKey;
import app.measure.ConfigKeys;
import app.measure.ValueSupplier;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class AnalyticsProvider implements ComponentFactory, ValueSupplier {

    /**
     * Has no initializer, so it stays null until other code assigns it.
     */
    public static AnalyticsProvider instance;
    public static final AnalyticsProvider primaryInstance = new AnalyticsProvider();
    public static final AnalyticsProvider secondaryInstance = new AnalyticsProvider();

    @Override
    public Object get() {
        ConfigKey<Long> longFlag = ConfigKeys.longFlag;
        return Scheduler.INSTANCE.get().getValue();
    }

    @Override
    public Object create(ComponentContainer container) {
        // Wraps the container's getProvider(i_2.class) result in a new eg.d_2 on every call.
        return new eg.d_2(container.getProvider(i_2.class));
    }
}
