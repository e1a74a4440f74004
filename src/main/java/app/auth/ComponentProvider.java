/*
 * Builds one object per get call from a single delegate, chosen by type: 0 gives a
 * FileSizeCalculator from a ContextProvider's context, 1 a StorageProvider from a
 * WatchCategoryAdapter's context, and any other value the result of DeviceInfo.lookup.
 */
package app.auth;

import android.content.Context;

import app.assetpacks.DeviceInfo;
import app.assetpacks.StorageProvider;
import app.assetpacks.WatchCategoryAdapter;

import app.playcore.Provider;

public final class ComponentProvider implements Provider {
    public final int type;
    public final Provider delegate;

    public ComponentProvider(Provider delegate, int type) {
        this.type = type;
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        switch (type) {
            case 0:
                Context context = ((ContextProvider) delegate).getContext();
                return new FileSizeCalculator(context);
            case 1:
                context = ((WatchCategoryAdapter) delegate).getContext();
                return new StorageProvider(context);
            default:
                // Unlike the factories that return a Cache or an extractor, this branch returns
                // the lookup result without a null check.
                return DeviceInfo.lookup(((WatchCategoryAdapter) delegate).getContext());
        }
    }
}
