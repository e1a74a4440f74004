/*
 * Holds one Void-typed ResourceCall that this class never starts, and calls cancelCall on it when
 * ON_DESTROY is delivered.
 */
package app.viewmodel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;

import app.datasave.ResourceCall;

public final class SingleActionViewModel extends ViewModel {
    public final ResourceCall<Void> actionResult = new ResourceCall<>();

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void destroy() {
        actionResult.cancelCall();
    }
}
