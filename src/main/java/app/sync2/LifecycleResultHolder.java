/*
 * Keeps a context, a LiveData slot, two cancellable ResourceCall objects and a ScreenObserver tied
 * to this holder, and cancels both calls when an observed lifecycle is destroyed.
 */
package app.sync2;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.camera2.ScreenObserver;
import app.datasave.ResourceCall;

public final class LifecycleResultHolder {
    public final Context context;
    public androidx.lifecycle.MutableLiveData currentLiveData;
    public final ResourceCall<Void> loadResults = new ResourceCall<>();
    public final ScreenObserver lifecycleObserver;
    public final ResourceCall<Void> saveResults = new ResourceCall<>();

    public LifecycleResultHolder(Context context2) {
        context = context2;
        lifecycleObserver = new ScreenObserver(this, 2);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void destroy() {
        loadResults.cancelCall();
        saveResults.cancelCall();
    }
}
