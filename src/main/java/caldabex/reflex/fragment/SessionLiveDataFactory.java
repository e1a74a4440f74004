package caldabex.reflex.fragment;

import an.a_2;

import bn.j_2;

import caldabex.reflex.Reflex;

import app.livedata.DeviceConnectionLiveData;

public final class SessionLiveDataFactory extends j_2 implements a_2 {
    public static final SessionLiveDataFactory INSTANCE = new SessionLiveDataFactory();

    public SessionLiveDataFactory() {
        super(0);
    }

    /**
     * Each call builds a new DeviceConnectionLiveData. It takes its context from Reflex.companion,
     * not from a fragment.
     */
    @Override
    public final Object d() {
        return new DeviceConnectionLiveData(Reflex.companion.getContext());
    }
}
