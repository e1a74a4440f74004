/*
 * Builds one object per get call from one delegate, chosen by type: 0 an AdapterFactory from a
 * ContextProvider's context, 1 a SettingsScreen from a WatchCategoryAdapter's context, and any
 * other value a PackStateHolder over the SplitFileStore the delegate yields.
 */
package app.auth;

import android.content.Context;

import app.assetpacks.PackStateHolder;
import app.assetpacks.SettingsScreen;
import app.assetpacks.SplitFileStore;
import app.assetpacks.WatchCategoryAdapter;

import app.playcore.Provider;

public final class ProviderFactory implements Provider {
    public final int type;
    public final Provider delegate;

    public ProviderFactory(Provider delegate, int type) {
        this.type = type;
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        switch (type) {
            case 0:
                // The delegate's class must fit the branch, since types 0 and 1 cast it instead of
                // calling get.
                Context context = ((ContextProvider) delegate).getContext();
                return new AdapterFactory(context);
            case 1:
                context = ((WatchCategoryAdapter) delegate).getContext();
                return new SettingsScreen(context);
            default:
                Object delegateDelegate = delegate.get();
                return new PackStateHolder((SplitFileStore) delegateDelegate);
        }
    }
}
