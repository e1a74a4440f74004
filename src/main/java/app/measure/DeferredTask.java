/*
 * Both branches forward the timestamp captured at construction, not the time run is called, and
 * only the constructors set the final type field, so an instance always takes the same branch.
 */
package app.measure;

import android.os.Bundle;

import app.tasks.DispatchRunnable;

// Runnable with two variants selected by type: 0 hands a bundle to a BundleEventHandler,
// 1 finishes an activity change on a SessionManager and queues work on the service connector.

public final class DeferredTask implements Runnable {
    public final int type;
    public final Object owner;
    public final Object payload;
    public final long timestamp;

    public DeferredTask(BundleEventHandler bundleEventHandler, Bundle bundle, long j) {
        this.type = 0;
        this.owner = bundleEventHandler;
        this.payload = bundle;
        this.timestamp = j;
    }

    /**
     * owner and payload are swapped relative to the bundle constructor: payload holds the
     * SessionManager and owner the ActivityEvent, matching the casts in run.
     */
    public DeferredTask(SessionManager sessionManager, ActivityEvent activityEvent, long j) {
        this.type = 1;
        this.payload = sessionManager;
        this.owner = activityEvent;
        this.timestamp = j;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                BundleEventHandler bundleEventHandler = (BundleEventHandler) this.owner;
                Bundle bundle = (Bundle) this.payload;
                bundleEventHandler.dispatch(bundle, this.timestamp);
                return;
            // Any type other than 0 lands here; currentSession is cleared only after
            // handleActivity has seen the event, and checkInitialized runs before the new task is
            // enqueued.
            default:
                SessionManager sessionManager = (SessionManager) this.payload;
                sessionManager.handleActivity((ActivityEvent) this.owner, false, this.timestamp);
                sessionManager.currentSession = null;
                EventDispatcher connector = sessionManager.value.getServiceConnector();
                connector.onStop();
                connector.checkInitialized();
                connector.enqueue(new DispatchRunnable(connector, null, 6, null));
                return;
        }
    }
}
