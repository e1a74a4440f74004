/*
 * Returns the activity's ViewModelStore when called and serves as the store source for the lazy
 * MusicViewModel lookup. Because the store is read at call time, it is fetched only on first
 * access to the view model.
 */
package caldabex.reflex.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/* compiled from: MusicActivity.kt */
public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final ComponentActivity $this_viewModels;

    public ViewModelStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.$this_viewModels = componentActivity;
    }

    @Override
    public final Object invoke() {
        ViewModelStore store = this.$this_viewModels.getViewModelStore();
        return store;
    }
}
