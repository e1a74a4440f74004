/*
 * Resolves the factory used to build VoidActionViewModel, evaluated on each invoke. The owner
 * producer's result is tried first, but only when it implements HasDefaultViewModelProviderFactory
 * and hands back a non-null factory; otherwise the fragment given to the constructor supplies its
 * default factory. Paired with FragmentOwnerProvider, the owner is that same fragment, so the
 * result is the fragment's own default factory either way.
 */
package caldabex.reflex.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryResolver extends Lambda implements Function0 {

    public final Function0 ownerProducer;
    public final Fragment fragment;

    public ViewModelFactoryResolver(Function0 ownerProducer, Fragment fragment) {
        super(0);
        this.ownerProducer = ownerProducer;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Object ownerProducer = this.ownerProducer.invoke();
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = ownerProducer instanceof HasDefaultViewModelProviderFactory
                ? (HasDefaultViewModelProviderFactory) ownerProducer
                : null;
        ViewModelProvider.Factory defaultFactory = hasDefaultViewModelProviderFactory != null
                ? hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory()
                : null;
        // A producer result without the interface, or one returning null, falls back here; the
        // check that follows throws when no factory is found at all.
        ViewModelProvider.Factory factory = defaultFactory == null
                ? this.fragment.getDefaultViewModelProviderFactory()
                : defaultFactory;
        Intrinsics.checkNotNullExpressionValue(factory, "(ownerProducer() as? Has\u2026tViewModelProviderFactory");
        return factory;
    }
}
