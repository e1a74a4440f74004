/*
 * Supplies CustomWatchFaceFragment's DeviceConnectionLiveData. The lazy field calls invoke once,
 * building it from Reflex.companion.getContext().
 */
package caldabex.reflex.fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import caldabex.reflex.Reflex;

import app.livedata.DeviceConnectionLiveData;

public final class SessionLiveDataFactory extends Lambda implements Function0 {
    public static final SessionLiveDataFactory INSTANCE = new SessionLiveDataFactory();

    public SessionLiveDataFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new DeviceConnectionLiveData(Reflex.companion.getContext());
    }
}
