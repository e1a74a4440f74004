/*
 * Produces one object per get call from a single delegate, chosen by type: 0 passes on the
 * delegate's AppUpdateManager, 1 a Multimap over the wrapped delegate, 2 a
 * MultiSportSummaryViewModel over a SplitFileStore, and any other value a ContextBinder around the
 * delegate's Context.
 */
package app.auth;

import android.content.Context;

import app.assetpacks.Multimap;
import app.assetpacks.MultiSportSummaryViewModel;
import app.assetpacks.SplitFileStore;

import app.binder.ContextBinder;

import app.playcore.IoUtils;
import app.playcore.LazyProvider;
import app.playcore.Provider;
import app.playcore.ProviderUtils;

public final class ServiceFactory implements Provider {
    public final int type;
    public final Provider delegate;

    public ServiceFactory(Provider delegate, int type) {
        this.type = type;
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        switch (type) {
            case 0:
                // Type 0 builds nothing itself; it checks and returns what the delegate gives, so
                // a null result throws here.
                AppUpdateManager manager = (AppUpdateManager) delegate.get();
                IoUtils.checkNotNull(manager);
                return manager;
            case 1:
                // Type 1 never calls get on the delegate; it hands over the wrapped provider.
                LazyProvider lazyProvider = ProviderUtils.asProvider(delegate);
                return new Multimap(lazyProvider);
            case 2:
                Object delegateDelegate = delegate.get();
                return new MultiSportSummaryViewModel((SplitFileStore) delegateDelegate);
            default:
                Context context = (Context) delegate.get();
                return new ContextBinder(context);
        }
    }
}
