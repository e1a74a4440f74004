/*
 * Wraps a context to ask whether the app runs as an instant app; of() keeps the application
 * context when there is one, falling back to the context given.
 */
package wrappers;

import android.content.Context;
import android.content.pm.PackageManager;

/** The app's package as the measurement code asks about it. */
public final class PackageWrapper {
    private final Context context;

    private PackageWrapper(Context context) {
        this.context = context;
    }

    public static PackageWrapper of(Context context) {
        return new PackageWrapper(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public boolean isInstantApp() {
        PackageManager packageManager = context.getPackageManager();
        // A missing PackageManager counts as not an instant app.
        return packageManager != null && packageManager.isInstantApp();
    }
}
