/*
 * Runs the checks measurement makes against the app and device: a system property naming the debug
 * app, granted permissions, whether the manifest's measurement receiver and service are enabled,
 * and whether stored app ids differ from current ones. It also flattens conditional user
 * properties into Bundles and wraps such a list for a ResultCallback. Only the permission check
 * and the warning in sendResult use the owning AppContext.
 */
package measure;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import app.internal.ResultCallback;
import app.measure.AppContext;
import app.measure.ConditionalUserProperty;

import java.util.ArrayList;
import java.util.List;

/** Measurement checks on the app: permissions, debug app, its receiver and service, changed app ids. */
public final class SyncPresenter {
    public final AppContext owner;

    public SyncPresenter(AppContext owner) {
        this.owner = owner;
    }

    /** The app named by the debug.firebase.analytics.app property logs in debug mode. */
    public boolean isDebugApp(String appId) {
        String debugApp = readSystemProperty("debug.firebase.analytics.app");
        // An unset or unreadable property comes back empty, which never equals a non-empty id.
        return !TextUtils.isEmpty(appId) && appId.equals(debugApp);
    }

    private static String readSystemProperty(String key) {
        try {
            // SystemProperties is a hidden platform class, so it is reached by reflection; any
            // failure in the lookup or the call falls back to an empty string.
            Class<?> properties = Class.forName("android.os.SystemProperties");
            return (String) properties.getMethod("get", String.class, String.class).invoke(null, key, "");
        } catch (Exception e) {
            return "";
        }
    }

    public boolean hasPermission(String permission) {
        return owner.context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** An id counts as changed when one was stored before and the current one differs from it. */
    public boolean hasAppIdChanged(String gmpAppId, String storedGmpAppId, String admobAppId, String storedAdmobAppId) {
        // The Google app id takes precedence: when it is present the AdMob ids are not compared.
        // Example: current "a" and stored "b" gives true, while current "a" and nothing stored
        // gives false.
        if (!TextUtils.isEmpty(gmpAppId)) {
            return !TextUtils.isEmpty(storedGmpAppId) && !gmpAppId.equals(storedGmpAppId);
        }
        if (!TextUtils.isEmpty(admobAppId)) {
            return !TextUtils.isEmpty(storedAdmobAppId) && !admobAppId.equals(storedAdmobAppId);
        }
        // With neither current id present, any stored id counts as a change, since an id was
        // dropped.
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
            // A component the manifest does not declare throws NameNotFoundException and so reads
            // as disabled.
            return (service ? packageManager.getServiceInfo(name, 0) : packageManager.getReceiverInfo(name, 0)).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The conditional user properties as bundles, with the keys the measurement API reads. */
    public static ArrayList<Bundle> toBundleList(List<ConditionalUserProperty> properties) {
        ArrayList<Bundle> bundles = new ArrayList<>();
        if (properties == null) {
            return bundles;
        }
        for (ConditionalUserProperty property : properties) {
            Bundle bundle = new Bundle();
            bundle.putString("origin", property.origin);
            bundle.putLong("creation_timestamp", property.creationTimestamp);
            bundle.putString("name", property.name);
            // A null property value, or one whose getValue is null, leaves the "value" key out
            // rather than storing null.
            if (property.value != null && property.value.getValue() != null) {
                Object value = property.value.getValue();
                // Longs and Doubles keep their type; any other value type is stored as its
                // toString text.
                if (value instanceof Long) {
                    bundle.putLong("value", (Long) value);
                } else if (value instanceof Double) {
                    bundle.putDouble("value", (Double) value);
                } else {
                    bundle.putString("value", value.toString());
                }
            }
            bundle.putBoolean("active", property.active);
            // The trigger event name is put only when set, while both timeouts are always written.
            if (property.triggerEventName != null) {
                bundle.putString("trigger_event_name", property.triggerEventName);
            }
            bundle.putLong("trigger_timeout", property.triggerTimeout);
            bundle.putLong("time_to_live", property.timeToLive);
            bundles.add(bundle);
        }
        return bundles;
    }

    /** Hands a query's answer (the list under "r") to the callback; a failing callback is logged. */
    public void sendResult(ResultCallback callback, ArrayList<Bundle> result) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("r", result);
        try {
            callback.onResult(bundle);
        } catch (RuntimeException e) {
            owner.getLogger().warn.log("Error returning bundle list to wrapper", e);
        }
    }
}
