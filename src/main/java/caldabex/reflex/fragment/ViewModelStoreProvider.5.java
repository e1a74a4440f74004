/*
 * Supplies the ViewModelStore for PreviewFragment's view model lazy, and is called each time the
 * store is needed.
 */
package caldabex.reflex.fragment;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.w0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Function0 ownerProducer;

    public ViewModelStoreProvider(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final Object invoke() {
        // The owner must be a w0, or the cast throws ClassCastException. The store comes from its
        // g(), and a null result fails the check below.
        ViewModelStore viewModelStore = ((w0) this.ownerProducer.invoke()).g();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
