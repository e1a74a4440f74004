/*
 * Returns a process name: the current process's from API 28 on, otherwise the application's
 * default process name from its info.
 */
package app.common;

import android.app.Application;
import android.content.Context;
import android.os.Build;

/** The name of the process this runs in. */
public final class ProcessNames {
    private ProcessNames() {
    }

    public static String of(Context context) {
        // Application.getProcessName exists only from API 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        return context.getApplicationInfo().processName;
    }
}
