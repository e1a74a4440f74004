/*
 * Base for AndroidViewModels that also act as lifecycle observers. Each DefaultLifecycleObserver
 * callback is final and forwards to an empty hook a subclass may override, and onStart and onStop
 * are ignored. onCleared runs removeObservers, so subclasses put their observer cleanup there.
 */
package caldabex.reflex.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

public abstract class BaseAndroidViewModel extends AndroidViewModel implements DefaultLifecycleObserver {
    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();

    public BaseAndroidViewModel(Application app) {
        super(app);
    }

    /**
     * Returns the Application rather than an Activity, so holding it does not tie the model to one
     * screen's lifetime.
     */
    public final Context getContext() {
        Application application = getApplication();
        return application;
    }

    public void destroy() {
    }

    public void onCreated() {
    }

    public void onPaused() {
    }

    public void onResumed() {
    }

    public void removeObservers() {
    }

    @Override // androidx.lifecycle.AndroidViewModel
    public void onCleared() {
        removeObservers();
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onCreate(LifecycleOwner owner) {
        onCreated();
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onDestroy(LifecycleOwner owner) {
        destroy();
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onPause(LifecycleOwner owner) {
        onPaused();
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onResume(LifecycleOwner owner) {
        onResumed();
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onStart(LifecycleOwner owner) {
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onStop(LifecycleOwner owner) {
    }
}
