package debug;

import android.util.Log;

/**
 * Stand-in for the band vendor's SDK (com.yc.pedometer, not served): its debug log, which the
 * band commands write what they send to.
 */
public final class DebugLog {
    private DebugLog() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
