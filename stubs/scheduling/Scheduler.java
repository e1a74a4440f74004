package scheduling;

import android.os.Handler;
import android.os.Looper;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: runs link tasks on the main thread after a delay.
 */
public final class Scheduler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private Scheduler() {
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        HANDLER.postDelayed(task, delayMillis);
    }
}
