package app.livedata;

import titan.commons.WatchFaceItemReceiver;

import uc.f_2;

import app.core.model.AppEventBus;
import app.core.model.WatchFaceItemType;

public final class WatchFaceItemLiveData extends LifecycleLiveData<WatchFaceItemReceiver> {

    public WatchFaceItemLiveData() {
    }

    /**
     * The same empty NONE item is passed on both start and stop.
     */
    @Override
    public void start() {
        AppEventBus.bus.register(this);
        m(new WatchFaceItemReceiver(WatchFaceItemType.NONE, new byte[0]));
    }

    @Override
    public void stop() {
        AppEventBus.bus.unregister(this);
        m(new WatchFaceItemReceiver(WatchFaceItemType.NONE, new byte[0]));
    }

    @f_2
    public void dataReceiver(WatchFaceItemReceiver watchFaceItemReceiver) {
        m(watchFaceItemReceiver);
    }
}
