package app.livedata;

import app.core.model.AppEventBus;

import callback.RemoteControlCallback;

import titan.commons.FindPhoneData;
import titan.commons.FindPhoneEvents;

/**
 * A Dafit-family band's find-phone frame (0x62, the command FindPhoneCommand answers with): on
 * starts the phone's ring, off stops it, through the app's event bus, where PhoneAlarm hears
 * them as it hears the other bands' find-phone events.
 */
public final class FindPhoneRemoteCallback implements RemoteControlCallback {
    @Override
    public void onEnabled() {
        AppEventBus.bus.post(new FindPhoneData(FindPhoneEvents.START, 0));
    }

    @Override
    public void onDisabled() {
        AppEventBus.bus.post(new FindPhoneData(FindPhoneEvents.STOP, 0));
    }
}
