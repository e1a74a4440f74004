package assets;

import android.content.BroadcastReceiver;
import android.content.Context;

/** A broadcast to be handed to its receiver off the main thread, with the context it came to. */
public final class PendingBroadcast {
    public final BroadcastReceiver handler;
    public final Context context;

    public PendingBroadcast(BroadcastReceiver handler, Context context) {
        this.handler = handler;
        this.context = context;
    }
}
