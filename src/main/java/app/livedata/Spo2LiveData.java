/*
 * Publishes the Integer value of Spo2Data bus events, subscribing only while the LiveData is
 * active.
 */
package app.livedata;

import titan.commons.Spo2Data;

import org.greenrobot.eventbus.Subscribe;

import app.core.model.AppEventBus;

@SuppressWarnings("unused")
public final class Spo2LiveData extends LifecycleLiveData<Integer> {

    @Override
    public void start() {
        AppEventBus.bus.register(this);
    }

    @Override
    public void stop() {
        AppEventBus.bus.unregister(this);
    }

    @Subscribe
    public void dataReceiver(Spo2Data spo2Data) {
        postValue(spo2Data.getValue());
    }
}
