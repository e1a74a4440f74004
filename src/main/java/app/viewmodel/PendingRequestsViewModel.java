package app.viewmodel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;

import app.datasave.ResourceCall;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Collects calls started elsewhere so they can all be cancelled together.
 */
public final class PendingRequestsViewModel extends ViewModel {
    public final ArrayList<ResourceCall<com.google.gson.JsonArray>> pendingJsonArrays = new ArrayList<>();
    public final ArrayList<ResourceCall<com.google.gson.JsonObject>> pendingJsonObjects = new ArrayList<>();

    /**
     * Adding to either list while this loop runs throws ConcurrentModificationException. The lists
     * are not cleared, so a second call cancels the same entries again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void destroy() {
        Iterator<ResourceCall<com.google.gson.JsonArray>> it = this.pendingJsonArrays.iterator();
        while (it.hasNext()) {
            ((ResourceCall) it.next()).cancelCall();
        }
        Iterator<ResourceCall<com.google.gson.JsonObject>> it2 = this.pendingJsonObjects.iterator();
        while (it2.hasNext()) {
            ((ResourceCall) it2.next()).cancelCall();
        }
    }
}
