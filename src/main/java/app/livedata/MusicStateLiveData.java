/*
 * Publishes the music state taken from MusicReceiverData bus events, subscribing on activation and
 * unsubscribing on deactivation.
 */
package app.livedata;

import titan.commons.MusicReceiverData;

import org.greenrobot.eventbus.Subscribe;

import app.core.model.AppEventBus;
import app.core.model.MusicControl;

public final class MusicStateLiveData extends LifecycleLiveData<MusicControl> {

    public MusicStateLiveData() {
    }

    @Override
    public void start() {
        AppEventBus.bus.register(this);
    }

    @Override
    public void stop() {
        AppEventBus.bus.unregister(this);
    }

    @Subscribe
    public void dataReceiver(MusicReceiverData musicReceiverData) {
        // Only the state is kept from the event.
        postValue(musicReceiverData.getMusicState());
    }
}
