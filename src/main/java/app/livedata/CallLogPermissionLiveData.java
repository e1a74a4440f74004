/*
 * Publishes the Boolean carried by CallLogPermissionData bus events, subscribing in start and
 * unsubscribing in stop.
 */
package app.livedata;

import titan.commons.CallLogPermissionData;

import org.greenrobot.eventbus.Subscribe;

import app.core.model.AppEventBus;

@SuppressWarnings("unused")
public final class CallLogPermissionLiveData extends LifecycleLiveData<Boolean> {

    @Override
    public void start() {
        AppEventBus.bus.register(this);
    }

    @Override
    public void stop() {
        AppEventBus.bus.unregister(this);
    }

    @Subscribe
    public void dataReceiver(CallLogPermissionData callLogPermissionData) {
        // Only the Boolean value is kept; the rest of the event is dropped.
        postValue(callLogPermissionData.getValue());
    }

}
