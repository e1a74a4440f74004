/*
 * BroadcastReceiver that posts a FindPhoneData stop event for the "find_phone_stop_by_user" action
 * and ignores every other action.
 */
package app.livedata;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.core.model.AppEventBus;

import titan.commons.FindPhoneData;
import titan.commons.FindPhoneEvents;

public final class FindPhoneStopReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null) {
            // The hash only narrows the match. equals confirms it, since different strings can
            // share a hash.
            switch (action.hashCode()) {
                case 421089005:
                    if (action.equals("find_phone_stop_by_user")) {
                        AppEventBus.bus.post(new FindPhoneData(FindPhoneEvents.FIND_PHONE_STOP_BY_USER, 0));
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
