/*
 * Supplies the ViewModelProvider.Factory for DailyTasksViewModel. It uses the owner's default
 * factory when the owner from $ownerProducer implements HasDefaultViewModelProviderFactory.
 * Otherwise it falls back to the default factory of $this_tasksViewModels. DailyTasksOwnerSupplier
 * returns that same fragment, so both paths give one factory in DailyTasksFragment.
 */
package caldabex.reflex.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DailyTasksFactorySupplier extends Lambda implements Function0 {
    public final Function0 $ownerProducer;
    public final Fragment $this_tasksViewModels;

    public DailyTasksFactorySupplier(Function0 ownerProducer, Fragment fragment) {
        super(0);
        $ownerProducer = ownerProducer;
        $this_tasksViewModels = fragment;
    }

    @Override
    public final Object invoke() {
        // The owner producer is called on every invoke rather than cached.
        Object owner = $ownerProducer.invoke();
        boolean hasFactory = owner instanceof HasDefaultViewModelProviderFactory;
        ViewModelProvider.Factory factory = null;
        HasDefaultViewModelProviderFactory factoryOwner;
        if (hasFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        } else {
            factoryOwner = null;
        }
        if (factoryOwner != null) {
            factory = factoryOwner.getDefaultViewModelProviderFactory();
        }
        // Taken both for a non-factory owner and for an owner that returned a null factory.
        if (factory == null) {
            factory = $this_tasksViewModels.getDefaultViewModelProviderFactory();
        }
        return factory;
    }
}
