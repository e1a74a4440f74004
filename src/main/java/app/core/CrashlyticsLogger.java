/*
 * Wraps Android logging under the FirebaseCrashlytics tag behind a level gate. It also supplies
 * the scheduler value as an Integer, a byte-array cast and a chained camera frame-rate selector.
 * Every log method asks isLoggable before calling the matching Log method.
 */
package app.core;

import kotlin.jvm.functions.Function1;

import android.util.Log;

import app.flags.Scheduler;

import io.fotoapparat.selector.ChainedFunction;

import app.measure.ConfigKey;
import app.measure.ConfigKeys;
import app.measure.ValueSupplier;

import io.fotoapparat.selector.Selectors;

public final class CrashlyticsLogger implements ValueSupplier {

    public static boolean customKeysEnabled;
    public static boolean crashReportingEnabled;
    public static boolean logMessagesEnabled;
    /**
     * Defaults to true, while the other four flags start false.
     */
    public static boolean reportingPaused = true;
    public static boolean collectionEnabled;
    public static final CrashlyticsLogger primaryInstance = new CrashlyticsLogger();
    public static final CrashlyticsLogger secondaryInstance = new CrashlyticsLogger();
    public static final CrashlyticsLogger tertiaryInstance = new CrashlyticsLogger();
    public static final CrashlyticsLogger quaternaryInstance = new CrashlyticsLogger();

    /**
     * Builds the selector array in the order highestNonFixedFps, then highestFixedFps, and hands
     * it to ChainedFunction.
     */
    public static final Function1 createAttributeSettings() {
        Function1[] settings = {Selectors.highestNonFixedFps(), Selectors.highestFixedFps()};
        return new ChainedFunction(settings);
    }

    @Override
    public Object get() {
        ConfigKey<Long> longFlag = ConfigKeys.longFlag;
        return Scheduler.INSTANCE.get().getValue() == null ? null : Integer.valueOf((int) (long) Scheduler.INSTANCE.get().getValue());
    }

    public boolean isLoggable(int level) {
        // Levels 4 and above (INFO, WARN, ERROR) always pass, so logWarning and logError always
        // write; verbose (2) and debug (3) write only when this tag's level is enabled on the
        // device.
        return 4 <= level || Log.isLoggable("FirebaseCrashlytics", level);
    }

    public Object apply(Object obj) {
        // Throws ClassCastException for anything that is not a byte array; null passes through.
        return (byte[]) obj;
    }

    public void logDebug(String str) {
        if (isLoggable(3)) {
            Log.d("FirebaseCrashlytics", str, null);
        }
    }

    public void logError(String str, Throwable th) {
        if (isLoggable(6)) {
            Log.e("FirebaseCrashlytics", str, th);
        }
    }

    public void logVerbose(String str) {
        if (isLoggable(2)) {
            Log.v("FirebaseCrashlytics", str, null);
        }
    }

    public void logWarning(String str, Throwable th) {
        if (isLoggable(5)) {
            Log.w("FirebaseCrashlytics", str, th);
        }
    }
}
