package app.sync

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.permission.ui.ResultCallback

/**
 * Runtime permission checks for the screens that ask before they open the camera or the gallery.
 */
object GetTimeCallbackSimple {
    /** Permissions this process has already handed to a caller to request. */
    private val requested = HashSet<String>()

    /**
     * Granted: onComplete. Requested before and the system no longer shows its dialog (denied
     * for good): onResult(true), so the caller explains how to grant it in the settings.
     * Otherwise: onResult(false), so the caller asks the system.
     */
    @JvmStatic
    fun requestPermission(activity: Activity, permission: String, callback: ResultCallback) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onComplete()
        } else if (permission in requested &&
            !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
        ) {
            callback.onResult(true)
        } else {
            requested.add(permission)
            callback.onResult(false)
        }
    }

    /** The permissions of the list that are not granted, in their order. */
    @JvmStatic
    fun queryPermissions(context: Context, permissions: List<String>): List<String> =
        permissions.filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
}
