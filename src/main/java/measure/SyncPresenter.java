package measure;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.measure.AppContext;

/** Measurement checks on the app: permissions, debug app, its receiver and service, changed app ids. */
public final class SyncPresenter {
    public final AppContext owner;

    public SyncPresenter(AppContext owner) {
        this.owner = owner;
    }

    /** The app named by the debug.firebase.analytics.app property logs in debug mode. */
    public boolean isDebugApp(String appId) {
        String debugApp = System.getProperty("debug.firebase.analytics.app");
        return !TextUtils.isEmpty(appId) && appId.equals(debugApp);
    }

    public boolean hasPermission(String permission) {
        return owner.context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** An id counts as changed when one was stored before and the current one differs from it. */
    public boolean hasAppIdChanged(String gmpAppId, String storedGmpAppId, String admobAppId, String storedAdmobAppId) {
        if (!TextUtils.isEmpty(gmpAppId)) {
            return !TextUtils.isEmpty(storedGmpAppId) && !gmpAppId.equals(storedGmpAppId);
        }
        if (!TextUtils.isEmpty(admobAppId)) {
            return !TextUtils.isEmpty(storedAdmobAppId) && !admobAppId.equals(storedAdmobAppId);
        }
        return !TextUtils.isEmpty(storedGmpAppId) || !TextUtils.isEmpty(storedAdmobAppId);
    }

    public static boolean isReceiverEnabled(Context context) {
        return isEnabled(context, "com.google.android.gms.measurement.AppMeasurementReceiver", false);
    }

    public static boolean isServiceEnabled(Context context) {
        return isEnabled(context, "com.google.android.gms.measurement.AppMeasurementService", true);
    }

    private static boolean isEnabled(Context context, String className, boolean service) {
        try {
            ComponentName name = new ComponentName(context, className);
            PackageManager packageManager = context.getPackageManager();
            return (service ? packageManager.getServiceInfo(name, 0) : packageManager.getReceiverInfo(name, 0)).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
