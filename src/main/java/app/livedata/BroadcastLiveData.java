/*
 * Base for LiveData fed by local broadcasts. Subclasses add actions to filter in their
 * constructor, and the shared receiver forwards matching intents to onIntentReceived. Receiver
 * registration happens only while the LiveData is active and only when the filter has at least one
 * action.
 */
package app.livedata;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.LiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public abstract class BroadcastLiveData<TYPE> extends LiveData<TYPE> {

    /* @formatter:off */
    public final BroadcastReceiver receiver;
    public final IntentFilter      filter;
    public final Context           context;
    /* @formatter:on */

    public abstract void start();

    public abstract void stop();

    public abstract void onIntentReceived(Intent intent);

    public BroadcastLiveData(Context context) {
        this.context = context;
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A null context or intent is dropped without reaching the subclass.
                if (context == null || intent == null) {
                    return;
                }

                onIntentReceived(intent);
            }
        };
        filter = new IntentFilter();
    }

    @Override
    public final void onActive() {
        // An empty filter means the subclass relies on start() alone, so no local receiver is
        // registered.
        if (filter.countActions() > 0) {
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
        }

        // start runs after registration, and stop runs before unregistration.
        start();
    }

    @Override
    public final void onInactive() {
        stop();

        // Any exception from unregistering is swallowed, so deactivation never throws.
        try {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        } catch (Exception ignored) {

        }
    }
}
