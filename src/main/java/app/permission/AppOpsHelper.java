package app.permission;

import android.app.AppOpsManager;
import android.content.Context;

/**
 * The app-op calls that AppUtils.checkAppOpPermission makes below API 29 (and for other
 * packages): the op of a permission, a system service, and a proxy note of an op.
 */
public final class AppOpsHelper {
    private AppOpsHelper() {
    }

    /** The op that guards the permission, or null when it has none. */
    public static String permissionToOp(String permission) {
        return AppOpsManager.permissionToOp(permission);
    }

    public static <T> T getSystemService(Context context, Class<T> serviceClass) {
        return context.getSystemService(serviceClass);
    }

    /** With no AppOpsManager the op counts as ignored (MODE_IGNORED). */
    public static int noteProxyOpNoThrow(AppOpsManager manager, String op, String proxiedPackageName) {
        if (manager == null) {
            return AppOpsManager.MODE_IGNORED;
        }
        return manager.noteProxyOpNoThrow(op, proxiedPackageName);
    }
}
