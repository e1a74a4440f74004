/*
 * Publishes WatchFaceItemReceiver events from the app event bus. It also posts a NONE item with an
 * empty byte array on start and on stop, so a fresh observer starts clean.
 */
package app.livedata;

import titan.commons.WatchFaceItemReceiver;

import org.greenrobot.eventbus.Subscribe;

import app.core.model.AppEventBus;
import model.WatchFaceState;

public final class WatchFaceItemLiveData extends LifecycleLiveData<WatchFaceItemReceiver> {

    public WatchFaceItemLiveData() {
    }

    @Override
    public void start() {
        AppEventBus.bus.register(this);
        postValue(new WatchFaceItemReceiver(WatchFaceState.NONE, new byte[0]));
    }

    @Override
    public void stop() {
        AppEventBus.bus.unregister(this);
        // The reset after unregistering stops the last item lingering for the next activation.
        postValue(new WatchFaceItemReceiver(WatchFaceState.NONE, new byte[0]));
    }

    @Subscribe
    public void dataReceiver(WatchFaceItemReceiver watchFaceItemReceiver) {
        postValue(watchFaceItemReceiver);
    }
}
