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

/**
 * Every get() call resolves all providers again and builds a new BindingService.
 */
public final class BindingServiceFactory implements pm.a_2 {
    public final pm.a_2<ConfigRegistry> configProvider;
    public final pm.a_2<BindingListener> listenerProvider;
    public final pm.a_2<Context> contextProvider;
    public final pm.a_2<DeviceStore> deviceProvider;
    public final pm.a_2<MetricsStore> storageProvider;
    public final pm.a_2<Executor> executorProvider;
    public final pm.a_2<TimeSource> clockProvider;
    public final pm.a_2<TaskQueue> cacheProvider;
    public final pm.a_2<TimeSource> backupClockProvider;

    @Override
    public final Object get() {
        // Arguments follow BindingService's order: context, config, device store, listener,
        // executor, task queue, primary clock, secondary clock, metrics store. This is not the
        // constructor's parameter order.
        return new BindingService(this.contextProvider.get(), this.configProvider.get(), this.deviceProvider.get(), this.listenerProvider.get(), this.executorProvider.get(), this.cacheProvider.get(), this.clockProvider.get(), this.backupClockProvider.get(), this.storageProvider.get());
    }

    public BindingServiceFactory(final pm.a_2 contextProvider, final pm.a_2 configProvider, final pm.a_2 deviceProvider, final pm.a_2 listenerProvider, final pm.a_2 executorProvider, final pm.a_2 cacheProvider, final pm.a_2 storageProvider) {
        // Both clocks always come from fixed holders and cannot be supplied by callers.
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
