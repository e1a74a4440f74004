package app.permission;

import android.app.AppOpsManager;
import android.content.Context;

/**
 * The app-op checks of API 29 and later that AppUtils.checkAppOpPermission makes: the system's
 * AppOpsManager, a check of an op for a uid and package, and the app's op package name.
 */
public final class AppOpsCompat {
    private AppOpsCompat() {
    }

    public static AppOpsManager getSystemService(Context context) {
        return context.getSystemService(AppOpsManager.class);
    }

    /** With no AppOpsManager the op counts as ignored (MODE_IGNORED). */
    public static int checkOpNoThrow(AppOpsManager manager, String op, int uid, String packageName) {
        if (manager == null) {
            return AppOpsManager.MODE_IGNORED;
        }
        return manager.checkOpNoThrow(op, uid, packageName);
    }

    public static String getOpPackageName(Context context) {
        return context.getOpPackageName();
    }
}
