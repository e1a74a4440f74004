/*
 * Returns the ViewModelStore of the owner the producer yields, so the view model lives in that
 * owner's store and shares its lifetime.
 */
package caldabex.reflex.fragment;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Function0 ownerProducer;

    @Override
    public final Object invoke() {
        // The producer's result must be a ViewModelStoreOwner: any other object fails the cast
        // with ClassCastException, and null throws NullPointerException.
        ViewModelStore store = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
        return store;
    }

    public ViewModelStoreProvider(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }
}
