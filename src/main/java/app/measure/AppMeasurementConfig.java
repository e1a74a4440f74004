/*
 * Holds the settings measurement starts with: the application context, an optional timestamp, and
 * values copied from an optional AppOptions; without options, the field defaults stay in place.
 */
package app.measure;

import android.content.Context;
import android.os.BaseBundle;

import java.util.Objects;

import com.google.android.gms.common.internal.Preconditions;
import app.internal.AppOptions;

public final class AppMeasurementConfig {
    public final Context appContext;
    public final Long timestamp;

    public String appId;
    public String appVersion;
    public String gmpAppId;

    public long sessionTimeout;
    public String instanceId;
    public Boolean defaultCollectionEnabled;
    public boolean enabled = true;

    public AppOptions settings;

    public AppMeasurementConfig(Context context, AppOptions settings, Long timestamp) {
        Objects.requireNonNull(context, "null reference");
        // The application context is stored, not the one passed in; if it is null, checkNotNull
        // throws.
        Context applicationContext = context.getApplicationContext();
        Preconditions.checkNotNull(applicationContext);
        this.appContext = applicationContext;
        this.timestamp = timestamp;

        if (settings != null) {
            this.settings = settings;
            this.appId = settings.appId;
            this.gmpAppId = settings.gmpAppId;
            this.appVersion = settings.appVersion;
            this.enabled = settings.enabled;
            this.sessionTimeout = settings.sessionTimeout;
            this.instanceId = settings.instanceId;
            BaseBundle bundle = settings.extras;
            // Without an extras bundle defaultCollectionEnabled stays null; with a bundle that
            // lacks the key, getBoolean yields true.
            if (bundle != null) {
                this.defaultCollectionEnabled = bundle.getBoolean("dataCollectionDefaultEnabled", true);
            }
        }

    }
}
