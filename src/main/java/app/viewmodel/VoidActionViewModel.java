/*
 * Holds one Void-typed ResourceCall that this class never starts, and calls cancelCall on it from
 * destroy.
 */
package app.viewmodel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;

import app.datasave.ResourceCall;

public final class VoidActionViewModel extends ViewModel {
    public final ResourceCall<Void> voidResult = new ResourceCall<>();

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void destroy() {
        voidResult.cancelCall();
    }
}
