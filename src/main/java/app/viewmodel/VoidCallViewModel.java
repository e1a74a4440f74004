/*
 * Holds one public Void-typed ResourceCall and calls cancelCall on it from the ON_DESTROY handler.
 */
package app.viewmodel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;

import app.datasave.ResourceCall;

public final class VoidCallViewModel extends ViewModel {
    public final ResourceCall<Void> callResult = new ResourceCall<>();

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void destroy() {
        callResult.cancelCall();
    }
}
