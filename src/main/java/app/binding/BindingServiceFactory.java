/*
 * Supplies a new BindingService on each get call, pulling one value from each of nine providers at
 * that moment. Seven providers come from the constructor, and the two time sources are fixed to
 * shared holder instances, so callers cannot substitute them.
 */
package app.binding;

import android.content.Context;
import backend.ConfigRegistry;
import clock.PrimaryClockFactory;
import clock.SecondaryClockFactory;
import clock.TimeSource;
import java.util.concurrent.Executor;
import store.DeviceStore;
import store.MetricsStore;
import sync.TaskQueue;

public final class BindingServiceFactory implements javax.inject.Provider {
    public final javax.inject.Provider<ConfigRegistry> configProvider;
    public final javax.inject.Provider<BindingListener> listenerProvider;
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<DeviceStore> deviceProvider;
    public final javax.inject.Provider<MetricsStore> storageProvider;
    public final javax.inject.Provider<Executor> executorProvider;
    public final javax.inject.Provider<TimeSource> clockProvider;
    public final javax.inject.Provider<TaskQueue> cacheProvider;
    public final javax.inject.Provider<TimeSource> backupClockProvider;

    @Override
    public final Object get() {
        // Argument order here differs from the constructor's parameter order, so adding or
        // reordering a dependency means checking both lists; the metrics store goes last and the
        // primary clock comes before the backup clock.
        return new BindingService(this.contextProvider.get(), this.configProvider.get(), this.deviceProvider.get(), this.listenerProvider.get(), this.executorProvider.get(), this.cacheProvider.get(), this.clockProvider.get(), this.backupClockProvider.get(), this.storageProvider.get());
    }

    public BindingServiceFactory(final javax.inject.Provider contextProvider, final javax.inject.Provider configProvider, final javax.inject.Provider deviceProvider, final javax.inject.Provider listenerProvider, final javax.inject.Provider executorProvider, final javax.inject.Provider cacheProvider, final javax.inject.Provider storageProvider) {
        // The clock providers are not constructor parameters; every instance gets these singleton
        // holders.
        this.clockProvider = PrimaryClockFactory.Holder.INSTANCE;
        this.backupClockProvider = SecondaryClockFactory.Holder.INSTANCE;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.deviceProvider = deviceProvider;
        this.listenerProvider = listenerProvider;
        this.executorProvider = executorProvider;
        this.cacheProvider = cacheProvider;
        this.storageProvider = storageProvider;
    }
}
