/*
 * Relays each HeartRateData event from the app event bus into this LiveData, subscribing only
 * while it is observed.
 */
package app.livedata;

import titan.commons.HeartRateData;

import org.greenrobot.eventbus.Subscribe;

import app.core.model.AppEventBus;

@SuppressWarnings("unused")
public final class HeartRateLiveData extends LifecycleLiveData<HeartRateData> {

    @Override
    public void start() {
        AppEventBus.bus.register(this);
    }

    @Override
    public void stop() {
        AppEventBus.bus.unregister(this);
    }

    @Subscribe
    public void dataReceiver(HeartRateData heartRateData) {
        postValue(heartRateData);
    }
}
