/*
 * Relays each BloodPressureData event from the app event bus into this LiveData, subscribing only
 * while it has an active observer.
 */
package app.livedata;

import titan.commons.BloodPressureData;

import org.greenrobot.eventbus.Subscribe;

import app.core.model.AppEventBus;

public final class BloodPressureLiveData extends LifecycleLiveData<BloodPressureData> {

    @Override
    public void start() {
        AppEventBus.bus.register(this);
    }

    @Override
    public void stop() {
        AppEventBus.bus.unregister(this);
    }

    @Subscribe
    public void dataReceiver(BloodPressureData bloodPressureData) {
        // postValue lets the bus deliver on any thread.
        postValue(bloodPressureData);
    }

}
