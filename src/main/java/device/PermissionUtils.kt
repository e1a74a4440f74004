package device

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.permission.ui.ResultCallback

/**
 * Runtime permission checks for code without an activity to ask from (the band service): which of
 * a list are not granted, and one permission's state told to a callback.
 */
object PermissionUtils {
    @JvmStatic
    fun getMissingPermissions(context: Context, permissions: List<String>): List<String> =
        permissions.filterTo(ArrayList()) {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }

    @JvmStatic
    fun checkPermission(context: Context, permission: String, callback: ResultCallback) {
        callback.onResult(ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED)
        callback.onComplete()
    }
}
