package caldabex.reflex.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import functions.Producer;

import lambdas.BaseRequest;

/* compiled from: MusicActivity.kt */
public final class ViewModelStoreProvider extends BaseRequest implements Producer {
    /**
     * Supplies the activity's ViewModelStore, so the view model lives as long as that store does.
     */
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
