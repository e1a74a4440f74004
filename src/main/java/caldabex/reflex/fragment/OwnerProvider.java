package caldabex.reflex.fragment;

import an.a_2;

import androidx.fragment.app.Fragment;

import bn.j_2;

public final class OwnerProvider extends j_2 implements a_2 {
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
    public final Object d() {
        return this.owner;
    }
}
