package app.core;

import kotlin.jvm.functions.Function1;

import android.util.Log;

import eg.h_2;

import ja.o8_2;

import app.measure.a0_2;
import app.measure.b0_2;
import app.measure.z_2;

import ud.s_2;

public final class CrashlyticsLogger implements ud.f_2, o6.e_2, z_2 {

    public static boolean customKeysEnabled;
    public static boolean crashReportingEnabled;
    public static boolean logMessagesEnabled;
    /**
     * Starts true; the other flags start false.
     */
    public static boolean reportingPaused = true;
    public static boolean collectionEnabled;
    public static final CrashlyticsLogger primaryInstance = new CrashlyticsLogger();
    public static final CrashlyticsLogger secondaryInstance = new CrashlyticsLogger();
    public static final CrashlyticsLogger tertiaryInstance = new CrashlyticsLogger();
    public static final CrashlyticsLogger quaternaryInstance = new CrashlyticsLogger();

    public static final Function1 createAttributeSettings() {
        Function1[] settings = {gl.f_2.a(gl.d_2.A, gl.c_2.A), gl.f_2.a(gl.d_2.A, gl.b_2.A)};
        return gl.f_2.b(settings);
    }

    @Override
    public Object zza() {
        a0_2<Long> longFlag = b0_2.b;
        // The long value is narrowed to int, so values above Integer.MAX_VALUE wrap.
        return Integer.valueOf((int) o8_2.A.zza().C());
    }

    /**
     * Levels 4 (INFO) and above always pass. DEBUG (3), VERBOSE (2) and lower pass only when
     * Log.isLoggable allows the tag.
     */
    public boolean isLoggable(int level) {
        return 4 <= level || Log.isLoggable("FirebaseCrashlytics", level);
    }

    @Override
    public Object apply(Object obj) {
        // Throws ClassCastException for anything that is not a byte[].
        return (byte[]) obj;
    }

    @Override
    public Object b(ud.c_2 container) {
        h_2 dependency = ((s_2) container).b(h_2.class);
        return new fg.b_2();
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
