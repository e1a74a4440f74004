package caldabex.reflex.fragment;

import kotlin.jvm.functions.Function0;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;

/**
 * Returns the fragment given at construction, for use as the view model owner.
 * Returns the fragment given at construction, which scopes view models to that fragment.
 */
public final class OwnerProvider extends Lambda implements Function0 {
    public final Fragment owner;

    public OwnerProvider(Fragment fragment) {
        super(0);
        this.owner = fragment;
    }

    /**
     * Returns the fragment itself, which later serves as the ViewModelStore owner and factory
     * source.
     */
    @Override
    public final Object invoke() {
        return this.owner;
    }
}
