/*
 * Returns the fragment it was built with, so BadgesLevelsViewModel is scoped to that fragment's
 * own ViewModelStore rather than a parent's.
 */
package caldabex.reflex.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BadgesOwnerSupplier extends Lambda implements Function0 {
    public final Fragment $owner;

    public BadgesOwnerSupplier(Fragment owner) {
        super(0);
        $owner = owner;
    }

    @Override
    public final Object invoke() {
        return $owner;
    }
}
