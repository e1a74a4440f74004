/*
 * Holds two public Void-typed ResourceCalls that this class never starts, and calls cancelCall on
 * both from its ON_DESTROY handler.
 */
package app.viewmodel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;

import app.datasave.ResourceCall;

public final class PairVoidViewModel extends ViewModel {
    public final ResourceCall<Void> firstVoidResult = new ResourceCall<>();
    public final ResourceCall<Void> secondVoidResult = new ResourceCall<>();

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void destroy() {
        firstVoidResult.cancelCall();
        secondVoidResult.cancelCall();
    }
}
