package applog;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Where the REST client's log lines go: Android's log at the given priority, and nowhere when the
 * client is built with logging off.
 */
public final class LogSink implements HttpLoggingInterceptor.Logger {
    public final boolean enabled;
    public final int priority;

    public LogSink(boolean enabled, int priority) {
        this.enabled = enabled;
        this.priority = priority;
    }

    @Override
    public void log(String message) {
        if (enabled) {
            Log.println(priority, "ApiClient", message);
        }
    }
}
