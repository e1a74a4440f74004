/*
 * Turns "find_phone_stop_by_user" broadcasts into FindPhoneData stop events on the app event bus
 * and never posts a Boolean value. The action is added to the base filter for local broadcasts and
 * is also registered on the context through FindPhoneStopReceiver while active. Both paths post
 * the same event.
 */
package app.livedata;

import kotlin.text.StringsKt;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.core.model.AppEventBus;

import titan.commons.FindPhoneData;
import titan.commons.FindPhoneEvents;

public final class FindPhoneLiveData extends BroadcastLiveData<Boolean> {

    public final FindPhoneStopReceiver stopReceiver;

    public FindPhoneLiveData(Context context) {
        super(context);
        filter.addAction("find_phone_stop_by_user");
        stopReceiver = new FindPhoneStopReceiver();
    }

    @Override
    public void start() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("find_phone_stop_by_user");
        // The context registration pairs with the unregister in stop, which throws if start never
        // ran.
        context.registerReceiver(stopReceiver, filter);
    }

    @Override
    public void stop() {
        context.unregisterReceiver(stopReceiver);
    }

    @Override
    public void onIntentReceived(Intent intent) {
        // The comparison is case-sensitive, and a null action never matches.
        if (StringsKt.equals(intent.getAction(), "find_phone_stop_by_user", false)) {
            AppEventBus.bus.post(new FindPhoneData(FindPhoneEvents.FIND_PHONE_STOP_BY_USER, 0));
        }
    }

}
