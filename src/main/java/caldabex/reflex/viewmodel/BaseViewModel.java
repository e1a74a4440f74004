/*
 * Lifecycle observer base for a plain ViewModel: each of the six methods is bound by
 * @OnLifecycleEvent to one Lifecycle event and does nothing.
 */
package caldabex.reflex.viewmodel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;

public abstract class BaseViewModel extends ViewModel implements LifecycleObserver {
    public BaseViewModel() {
        new MutableLiveData<>();
    }

    /**
     * All six are final and empty, so a subclass registered as an observer cannot react to these
     * events through them.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate$titan_1_0_8_9_titanProdRelease() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy$titan_1_0_8_9_titanProdRelease() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause$titan_1_0_8_9_titanProdRelease() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume$titan_1_0_8_9_titanProdRelease() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart$titan_1_0_8_9_titanProdRelease() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onStop$titan_1_0_8_9_titanProdRelease() {
    }
}
