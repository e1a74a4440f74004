/*
 * Adapts a ComponentActivity into a no-argument function that returns the activity's
 * ViewModelStore, so ViewModelLazy keeps CameraActivity's view model in that activity's own store.
 */
package caldabex.reflex.activity;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelStoreProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    public final ComponentActivity activity;

    public ActivityViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getViewModelStore();
    }
}
