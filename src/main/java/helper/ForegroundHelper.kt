package helper

import android.app.Activity
import android.content.Intent

/**
 * Starts the band service (caldabex.reflex.background.ReflexService) as a foreground service, as
 * API 26 and above require for a service that keeps running; the launcher calls it on those
 * versions only.
 */
object ForegroundHelper {
    @JvmStatic
    fun enable(activity: Activity) {
        val intent = Intent().setClassName(activity, "caldabex.reflex.background.ReflexService")
        activity.startForegroundService(intent)
    }
}
