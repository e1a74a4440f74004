package caldabex.reflex.activity;

import androidx.activity.ComponentActivity;

import bn.j_2;

/**
 * Supplies the activity's ViewModelStore, so the view model is kept in that activity's store.
 */
public final class ActivityViewModelStoreProvider extends j_2 implements an.a_2 {
    public final ComponentActivity activity;

    public ActivityViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object d() {
        return this.activity.getViewModelStore();
    }
}
