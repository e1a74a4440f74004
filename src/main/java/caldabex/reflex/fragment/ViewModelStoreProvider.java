package caldabex.reflex.fragment;

import a0.l_2;

import an.a_2;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import bn.j_2;

public final class ViewModelStoreProvider extends j_2 implements a_2 {
    public final a_2 owner;

    public ViewModelStoreProvider(a_2 producer) {
        super(0);
        this.owner = producer;
    }

    @Override
    public final Object d() {
        // The produced owner must be a ViewModelStoreOwner, and anything else throws
        // ClassCastException here.
        ViewModelStore store = ((ViewModelStoreOwner) this.owner.d()).getViewModelStore();
        l_2.e(store, "ownerProducer().viewModelStore");
        return store;
    }
}
