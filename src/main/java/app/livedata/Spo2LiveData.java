package app.livedata;

import titan.commons.Spo2Data;

import uc.f_2;

import app.core.model.AppEventBus;

@SuppressWarnings("unused")
public final class Spo2LiveData extends LifecycleLiveData<Integer> {

    /**
     * Subscribed to AppEventBus only while active; getValue() of each Spo2Data is passed on.
     */
    @Override
    public void start() {
        AppEventBus.bus.register(this);
    }

    @Override
    public void stop() {
        AppEventBus.bus.unregister(this);
    }

    @f_2
    public void dataReceiver(Spo2Data spo2Data) {
        m(spo2Data.getValue());
    }
}
