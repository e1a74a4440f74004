/*
 * Holds eight ResourceCall<Void> fields and a list of further Void calls, none of them started in
 * this class. destroy calls cancelCall on each field and then on every call in pendingResults, so
 * one destroy covers every call, whether it sits in a field or in the list.
 */
package app.viewmodel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;

import app.datasave.ResourceCall;

import java.util.ArrayList;
import java.util.Iterator;

public final class MultiActionViewModel extends ViewModel {
    public final ResourceCall<Void> firstResult = new ResourceCall<>();
    public final ResourceCall<Void> secondResult = new ResourceCall<>();
    public final ResourceCall<Void> thirdResult = new ResourceCall<>();
    public final ResourceCall<Void> fifthResult = new ResourceCall<>();
    public final ResourceCall<Void> sixthResult = new ResourceCall<>();
    public final ResourceCall<Void> fourthResult = new ResourceCall<>();
    public final ResourceCall<Void> seventhResult = new ResourceCall<>();
    public final ResourceCall<Void> eighthResult = new ResourceCall<>();
    /**
     * Calls beyond the eight fields go here, and destroy reaches any call added before it runs.
     */
    public final ArrayList<ResourceCall<Void>> pendingResults = new ArrayList<>();

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void destroy() {
        this.firstResult.cancelCall();
        this.secondResult.cancelCall();
        this.thirdResult.cancelCall();
        this.fifthResult.cancelCall();
        this.sixthResult.cancelCall();
        this.fourthResult.cancelCall();
        this.seventhResult.cancelCall();
        this.eighthResult.cancelCall();
        Iterator<ResourceCall<Void>> it = this.pendingResults.iterator();
        while (it.hasNext()) {
            ((ResourceCall) it.next()).cancelCall();
        }
    }
}
