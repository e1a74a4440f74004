package caldabex.reflex.activity;

import androidx.activity.ComponentActivity;

import bn.j_2;

/**
 * Supplies the activity's default ViewModel factory when ViewModelLazy first resolves, not at
 * construction.
 */
public final class ActivityViewModelFactoryProvider extends j_2 implements an.a_2 {
    public final ComponentActivity activity;

    public ActivityViewModelFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object d() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
