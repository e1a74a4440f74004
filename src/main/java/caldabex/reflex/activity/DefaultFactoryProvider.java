/*
 * Supplies the activity's default ViewModel factory on request, as the factory argument of
 * MusicActivity's lazy view-model lookup. The factory is read when invoke runs rather than at
 * construction, so it is fetched only on first access to the view model.
 */
package caldabex.reflex.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/* compiled from: MusicActivity.kt */
public final class DefaultFactoryProvider extends Lambda implements Function0 {
    public final ComponentActivity $this_viewModels;

    public DefaultFactoryProvider(ComponentActivity componentActivity) {
        super(0);
        this.$this_viewModels = componentActivity;
    }

    @Override
    public final Object invoke() {
        ViewModelProvider.Factory factory = this.$this_viewModels.getDefaultViewModelProviderFactory();
        return factory;
    }
}
