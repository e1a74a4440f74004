package measure;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.common.AppHolder;
import app.measure.ConfigKey;

/**
 * Measurement settings: the app's manifest meta-data and the flags Play services deliver. No flag
 * values are delivered here (AppHolder), so a flag reads false or 0.
 */
public final class AppConfig {
    public static final long VERSION = 46000L;

    public final Object owner;
    public final Context context;
    public ServiceConfig serviceConfig;

    public AppConfig(Object owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    public long getVersion() {
        return VERSION;
    }

    private Bundle metaData() {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The manifest meta-data's boolean under key, null when it has none. */
    public Boolean getBoolean(String key) {
        Bundle metaData = metaData();
        return metaData != null && metaData.containsKey(key) ? Boolean.valueOf(metaData.getBoolean(key)) : null;
    }

    public boolean isEnabled(String appId, ConfigKey<Boolean> key) {
        return AppHolder.application.get().value() != null;
    }

    public long getLong(String appId, ConfigKey<Long> key) {
        Long value = AppHolder.application.get().value();
        return value == null ? 0 : value;
    }

    /** Whether this runs inside Play services' own package rather than in the app. */
    public boolean isPackageSide() {
        return "com.google.android.gms".equals(context.getPackageName());
    }

    public boolean isDeferredCollectionSet() {
        return getBoolean("firebase_analytics_collection_deactivated") != null;
    }
}
