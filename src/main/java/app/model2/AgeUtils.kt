package app.model2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import caldabex.reflex.activity.CameraActivity

/**
 * The band's camera remote, as ReflexService's band events drive it: when the band enters its
 * camera mode the phone opens the camera screen ([start]); when the band leaves it, the camera
 * screen is closed ([stop]). The open screen is tracked through the application's activity
 * callbacks, registered on the first start.
 */
object AgeUtils : Application.ActivityLifecycleCallbacks {
    private var camera: Activity? = null
    private var registered = false

    fun start(context: Context) {
        if (!registered) {
            (context.applicationContext as Application).registerActivityLifecycleCallbacks(this)
            registered = true
        }
        if (camera == null) {
            context.startActivity(Intent(context, CameraActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    fun stop() {
        camera?.finish()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is CameraActivity) camera = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity === camera) camera = null
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
