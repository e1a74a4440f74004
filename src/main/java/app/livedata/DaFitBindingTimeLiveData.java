/*
 * Publishes binding time and binding status pairs from DaFitBindingTimeReceiverData bus events
 * while active.
 */
package app.livedata;

import kotlin.Pair;

import titan.commons.DaFitBindingTimeReceiverData;

import org.greenrobot.eventbus.Subscribe;

import app.core.model.AppEventBus;

public final class DaFitBindingTimeLiveData extends LifecycleLiveData<Pair<? extends Long, ? extends String>> {

    @Override
    public void start() {
        AppEventBus.bus.register(this);
        // Each activation resets the value to the pair -1 and "NONE" until a real event arrives.
        postValue(new Pair<>(-1L, "NONE"));
    }

    @Override
    public void stop() {
        AppEventBus.bus.unregister(this);
    }

    @Subscribe
    public void dataReceiver(DaFitBindingTimeReceiverData daFitBindingTimeReceiverData) {
        postValue(new Pair<>(daFitBindingTimeReceiverData.getValue(), daFitBindingTimeReceiverData.getBindingStatus()));
    }

}
