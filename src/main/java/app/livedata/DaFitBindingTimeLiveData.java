package app.livedata;

import kotlin.Pair;

import titan.commons.DaFitBindingTimeReceiverData;

import uc.f_2;

import app.core.model.AppEventBus;

public final class DaFitBindingTimeLiveData extends LifecycleLiveData<Pair<? extends Long, ? extends String>> {

    @Override
    public void start() {
        AppEventBus.bus.register(this);
        // A fixed (-1, "NONE") pair is passed on every start, before any binding data arrives.
        m(new Pair<>(-1L, "NONE"));
    }

    @Override
    public void stop() {
        AppEventBus.bus.unregister(this);
    }

    @f_2
    public void dataReceiver(DaFitBindingTimeReceiverData daFitBindingTimeReceiverData) {
        // Pairs the value with its binding status.
        m(new Pair<>(daFitBindingTimeReceiverData.getValue(), daFitBindingTimeReceiverData.getBindingStatus()));
    }

}
