/*
 * Fills three roles with no state of its own: an event logger that drops events, a value supplier
 * that reads FlagRegistry's supplier, and a result listener that ignores results.
 */
package app.sync;

import android.os.Bundle;
import android.util.Log;

import flags.FlagRegistry;
import app.events.EventLogger;
import app.measure.ConfigKey;
import app.measure.ConfigKeys;
import app.measure.ValueSupplier;
import app.watch.Result;
import app.watch.ResultListener;

public final class AnalyticsLogger implements ResultListener, ValueSupplier, EventLogger {
    public static final AnalyticsLogger INSTANCE = new AnalyticsLogger();

    public AnalyticsLogger() {
    }

    /**
     * No event is forwarded anywhere; the only effect is a debug line, written when the tag is
     * loggable at level 3 (Log.DEBUG).
     */
    @Override
    public void logEvent(Bundle event) {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }

    @Override
    public Object get() {
        ConfigKey<Long> key = ConfigKeys.DATABASE_MAX_SIZE;
        // Returns whatever value FlagRegistry's supplier currently holds; the result is not
        // cached.
        return FlagRegistry.INSTANCE.supplier.get().value();
    }

    /**
     * Both constructors do nothing, and this one ignores its arguments.
     */
    public AnalyticsLogger(String text, int number) {
    }

    @Override
    public void onResult(Result result) {
    }
}
