package app.measure;

import com.google.android.gms.common.wrappers.PackageManagerWrapper;
import com.google.android.gms.common.wrappers.Wrappers;

/** Checks whether the installed Play Store is recent enough for Install Referrer. */
public final class PlayStoreChecker {
    public final AppContext host;
    public EventDispatcher dispatcher;

    public PlayStoreChecker(ServiceBuilder builder) {
        this.host = builder.appContext;
    }

    /** Looks up the Play Store package and compares its version code. */
    public final boolean isPlayStoreCompatible() {
        // Any exception from the lookup is logged and yields false, so a failure counts as
        // incompatible.
        try {
            PackageManagerWrapper packageManager = Wrappers.packageManager(this.host.context);
            if (packageManager == null) {
                this.host.getLogger().error.log("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                return false;
            }
            // Version codes at or above this value pass; an equal value counts as compatible.
            return packageManager.getPackageInfo("com.android.vending", 128).versionCode >= 80837300;
        } catch (Exception e) {
            this.host.getLogger().error.log("Failed to retrieve Play Store version for Install Referrer", e);
            return false;
        }
    }
}
