/*
 * Adapts a ComponentActivity into a no-argument function that returns the activity's default
 * ViewModel factory, which ViewModelLazy calls the first time CameraActivity asks for its view
 * model.
 */
package caldabex.reflex.activity;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelFactoryProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    public final ComponentActivity activity;

    public ActivityViewModelFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
