/*
 * Creates one of four components per get call from two delegate providers, chosen by type: 0 a
 * PlayCoreClient, 1 a SplitFileStore, 2 a ListIteratorBase given the second provider in wrapped
 * form, and any other value the PackExtractor from the first provider. That last branch also
 * enables two asset pack service components in the app's own package, repeating this on every
 * request. Delegates read for a context are cast to ContextProvider or WatchCategoryAdapter and
 * must be of that class.
 */
package app.auth;

import android.content.ComponentName;
import android.content.Context;

import app.assetpacks.ListIteratorBase;
import app.assetpacks.PackExtractor;
import app.assetpacks.SplitFileStore;
import app.assetpacks.StorageProvider;
import app.assetpacks.WatchCategoryAdapter;

import app.playcore.ComponentUtils;
import app.playcore.IoUtils;
import app.playcore.LazyProvider;
import app.playcore.Provider;
import app.playcore.ProviderUtils;

public final class ManagerFactory implements Provider {
    public final int type;
    public final Provider delegateA;
    public final Provider delegateB;

    public ManagerFactory(Provider delegateA, Provider delegateB, int type) {
        this.type = type;
        this.delegateA = delegateA;
        this.delegateB = delegateB;
    }

    @Override
    public final Object get() {
        switch (type) {
            case 0:
                // delegateA must be a ContextProvider here and delegateB must yield a
                // FileSizeCalculator.
                Context context = ((ContextProvider) delegateA).getContext();
                Object delegateBDelegate = delegateB.get();
                return new PlayCoreClient(context, (FileSizeCalculator) delegateBDelegate);
            case 1:
                context = ((WatchCategoryAdapter) delegateA).getContext();
                delegateBDelegate = delegateB.get();
                return new SplitFileStore(context, (StorageProvider) delegateBDelegate);
            case 2:
                Object delegateADelegate = delegateA.get();
                // The second provider is handed over wrapped instead of being called, so no value
                // is taken from it during this get.
                LazyProvider lazyProvider = ProviderUtils.asProvider(delegateB);
                return new ListIteratorBase((SplitFileStore) delegateADelegate, lazyProvider);
            default:
                delegateADelegate = delegateA.get();
                // In this branch the roles swap: delegateB supplies the context and delegateA the
                // extractor.
                context = ((WatchCategoryAdapter) delegateB).getContext();
                PackExtractor extractor = (PackExtractor) delegateADelegate;
                // Makes sure both asset pack services are enabled before handing out the extractor.
                ComponentUtils.enableComponent(context.getPackageManager(),
                        new ComponentName(context.getPackageName(),
                        "com.google.android.play.core.assetpacks.AssetPackExtractionService"));
                ComponentUtils.enableComponent(context.getPackageManager(),
                        new ComponentName(context.getPackageName(),
                        "com.google.android.play.core.assetpacks.ExtractionForegroundService"));
                // The null check comes after enabling, so both components are enabled even when
                // the extractor is null.
                IoUtils.checkNotNull(extractor);
                return extractor;
        }
    }
}
