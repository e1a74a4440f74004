package caldabex.reflex.fragment;

import a0.l_2;

import an.a_2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import bn.j_2;

/**
 * Chooses the ViewModel factory: the produced owner's default factory if it offers one, otherwise
 * the fragment's own.
 */
public final class ViewModelFactoryProvider extends j_2 implements a_2 {
    public final a_2 ownerProducer;
    public final Fragment owner;

    public ViewModelFactoryProvider(a_2 producer, Fragment fragment) {
        super(0);
        this.ownerProducer = producer;
        this.owner = fragment;
    }

    @Override
    public final Object d() {
        Object producedOwner = this.ownerProducer.d();
        ViewModelProvider.Factory factory = null;
        HasDefaultViewModelProviderFactory factoryOwner;
        // An owner without a default factory leads to null here rather than a failed cast.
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
        l_2.e(factory, "(ownerProducer() as? Has\u2026tViewModelProviderFactory");
        return factory;
    }
}
