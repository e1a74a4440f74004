/*
 * Lazily supplies the view model factory. It uses the default factory of whatever the owner
 * producer returns and falls back to the fragment's own default factory when that object offers
 * none.
 */
package caldabex.reflex.fragment;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    public final Function0 ownerProducer;
    public final Fragment owner;

    public ViewModelFactoryProvider(Function0 producer, Fragment fragment) {
        super(0);
        this.ownerProducer = producer;
        this.owner = fragment;
    }

    @Override
    public final Object invoke() {
        Object producedOwner = this.ownerProducer.invoke();
        ViewModelProvider.Factory factory = null;
        HasDefaultViewModelProviderFactory factoryOwner;
        // A produced owner that is not a HasDefaultViewModelProviderFactory, including null, is
        // treated like one that gives no factory.
        if (producedOwner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) producedOwner;
        } else {
            factoryOwner = null;
        }
        if (factoryOwner != null) {
            factory = factoryOwner.getDefaultViewModelProviderFactory();
        }
        // fall back to the fragment's own factory
        if (factory == null) {
            factory = this.owner.getDefaultViewModelProviderFactory();
        }
        // Throws if both lookups gave null, so callers never receive a null factory.
        Intrinsics.checkNotNullExpressionValue(factory, "(ownerProducer() as? Has\u2026tViewModelProviderFactory");
        return factory;
    }
}
