/*
 * Builds one of four objects on each get call from three delegate providers, chosen by the type
 * fixed at construction. Type 0 yields an AppUpdateManager, 1 a CommunicationManager, 2 a
 * DashboardSyncAction, and any other value a Cache taken from one of two wrapped providers. Some
 * delegates are cast to a concrete class to read a context instead of being called through get, so
 * the wiring must pass providers of exactly those classes.
 */
package app.auth;

import android.content.Context;

import app.assetpacks.Cache;
import app.assetpacks.CommunicationManager;
import app.assetpacks.DashboardSyncAction;
import app.assetpacks.DeviceInfo;
import app.assetpacks.SplitFileStore;
import app.assetpacks.StorageProvider;
import app.assetpacks.StringUtils;
import app.assetpacks.WatchCategoryAdapter;

import app.config.SyncConfig;

import app.playcore.IoUtils;
import app.playcore.LazyProvider;
import app.playcore.Provider;
import app.playcore.ProviderUtils;

public final class ComponentFactory implements Provider {
    /**
     * Selects the branch in get; every value other than 0, 1 and 2 falls to the Cache branch.
     */
    public final int type;
    public final Provider delegateA;
    public final Provider delegateB;
    public final Provider delegateC;

    public ComponentFactory(Provider delegateA, Provider delegateB, Provider delegateC, int type) {
        this.type = type;
        this.delegateA = delegateA;
        this.delegateB = delegateB;
        this.delegateC = delegateC;
    }

    @Override
    public final Object get() {
        // Types 0 to 2 build a new object on every call; nothing is kept here.
        switch (type) {
            case 0:
                Object delegateDelegate = delegateA.get();
                AdapterFactory adapterFactory = (AdapterFactory) delegateB.get();
                // delegateC must be a ContextProvider, or this cast throws ClassCastException.
                Context context = ((ContextProvider) delegateC).getContext();
                return new AppUpdateManager((PlayCoreClient) delegateDelegate, adapterFactory, context);
            case 1:
                // Here delegateA, not delegateC, supplies the context and must be a
                // WatchCategoryAdapter.
                context = ((WatchCategoryAdapter) delegateA).getContext();
                delegateDelegate = delegateB.get();
                Object delegateDelegateC = delegateC.get();
                return new CommunicationManager(context, (StringUtils) delegateDelegate, (DashboardSyncAction) delegateDelegateC);
            case 2:
                delegateDelegate = delegateA.get();
                Object delegateDelegateB = delegateB.get();
                SyncConfig syncConfig = (SyncConfig) delegateC.get();
                return new DashboardSyncAction((SplitFileStore) delegateDelegate, (StorageProvider) delegateDelegateB, syncConfig);
            default:
                context = ((WatchCategoryAdapter) delegateA).getContext();
                // Of the two wrapped providers, get is called only on the one chosen below.
                LazyProvider providerB = ProviderUtils.asProvider(delegateB);
                LazyProvider providerC = ProviderUtils.asProvider(delegateC);
                // Picks the second provider only when the device lookup yields a result.
                Cache cache = (Cache) (DeviceInfo.lookup(context) == null ? providerB.get() : providerC.get());
                // A null cache from the chosen provider is rejected before it is returned.
                IoUtils.checkNotNull(cache);
                return cache;
        }
    }
}
