/*
 * Holds two Void-typed ResourceCalls and calls cancelCall on both in destroy; unlike the other
 * classes here, it does not extend ViewModel.
 */
package app.viewmodel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.datasave.ResourceCall;

public final class PairActionViewModel {
    public final ResourceCall<Void> firstResult = new ResourceCall<>();
    public final ResourceCall<Void> secondResult = new ResourceCall<>();

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void destroy() {
        firstResult.cancelCall();
        secondResult.cancelCall();
    }
}
