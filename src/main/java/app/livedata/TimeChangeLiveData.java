/*
 * Base for LiveData that flags system clock changes. While active, its receiver is registered on
 * the context with the subclass-filled filter. Activation resets the value to FALSE, and a time,
 * time-zone or date change broadcast sets it to TRUE. The code casts this to TimeChangedLiveData,
 * so it assumes that subclass.
 */
package app.livedata;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.LiveData;

public abstract class TimeChangeLiveData<TYPE> extends LiveData<TYPE> {

    /* @formatter:off */
    public final IntentFilter      filter;
    public final BroadcastReceiver receiver;
    /* @formatter:on */

    public final Context context;

    public TimeChangeLiveData(Context context) {
        this.context = context;
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (context == null || intent == null) {
                    return;
                }

                TimeChangedLiveData registeredInstance = (TimeChangedLiveData) TimeChangeLiveData.this;
                String action = intent.getAction();
                if (action != null && (action.equals(Intent.ACTION_TIME_CHANGED)
                        || action.equals(Intent.ACTION_TIMEZONE_CHANGED)
                        || action.equals(Intent.ACTION_DATE_CHANGED))) {
                    // A context-registered receiver without a handler runs on the main thread,
                    // which setValue requires.
                    registeredInstance.setValue(Boolean.TRUE);
                }
            }
        };
        filter = new IntentFilter();
    }

    @Override
    public final void onActive() {
        // Registering before the FALSE reset leaves a window where a change during activation is
        // then overwritten.
        context.registerReceiver(receiver, filter);
        ((TimeChangedLiveData) this).setValue(Boolean.FALSE);
    }

    @Override
    public final void onInactive() {
        try {
            // Exceptions are ignored, such as Context throwing IllegalArgumentException for a
            // receiver that is not registered.
            context.unregisterReceiver(receiver);

        } catch (Exception ignored) {

        }
    }
}
