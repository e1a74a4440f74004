/*
 * Resolves the ViewModelStore for DailyTasksViewModel by invoking the owner producer and reading
 * its store. The owner must implement ViewModelStoreOwner, or the cast throws ClassCastException.
 */
package caldabex.reflex.fragment;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DailyTasksStoreSupplier extends Lambda implements Function0 {
    public final Function0 $ownerProducer;

    public DailyTasksStoreSupplier(Function0 ownerProducer) {
        super(0);
        $ownerProducer = ownerProducer;
    }

    @Override
    public final Object invoke() {
        ViewModelStore store = ((ViewModelStoreOwner) $ownerProducer.invoke()).getViewModelStore();
        return store;
    }
}
