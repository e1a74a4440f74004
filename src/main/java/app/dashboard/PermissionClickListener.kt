/*
 * Turns a click on the custom watch-face view into a runtime permission request for camera or
 * storage, sent through GetTimeCallbackSimple with a callback bound to the dashboard activity. The
 * connected, watch-face-ready and syncing flags are all read from the shared BluetoothCommManager
 * singleton, which must be set before any click. When the request can't be made, nothing is shown
 * directly; instead a ClickAction for the owning view is posted to the main looper.
 */
package app.dashboard

import android.Manifest
import android.os.Handler
import android.os.Looper
import android.view.View
import app.bluetooth.comm.BluetoothCommManager
import caldabex.reflex.callbacks.TitanCameraPermissionCallback
import caldabex.reflex.callbacks.TitanStoragePermissionCallback
import caldabex.reflex.activity.TitanDashboardActivity
import app.sync.GetTimeCallbackSimple
import java.util.Objects

/**
 * Each click is handled by one of two paths chosen by kind. A request is made only when the watch
 * is connected and its face is ready; otherwise a ClickAction toast is queued with a code that
 * records which path and which state applied.
 */
internal class PermissionClickListener(
    private val owner: CustomWatchfaceView,
    private val kind: Int,
) : View.OnClickListener {
    // 0 = camera, other = storage
    override fun onClick(view: View) {
        if (kind == 0) {
            // Throws NullPointerException with this message when the singleton is unset, so the
            // failure is readable rather than a bare failure at the first !! below.
            Objects.requireNonNull(
                BluetoothCommManager.instance,
                "Communication manager is not initialized."
            )
            // Connected and ready leads to the request. Connected and syncing gives code 0.
            // Anything else, such as disconnected, or connected but neither ready nor syncing,
            // gives code 1.
            if (BluetoothCommManager.instance!!.isDeviceConnected && BluetoothCommManager.instance!!.isWatchFaceReady) {
                val context = owner.context
                // Throws ClassCastException if the view is hosted by any other context.
                val activity = context as TitanDashboardActivity
                GetTimeCallbackSimple.requestPermission(
                    activity,
                    Manifest.permission.CAMERA,
                    TitanCameraPermissionCallback(activity)
                )
            } else if (BluetoothCommManager.instance!!.isDeviceConnected && BluetoothCommManager.instance!!.isDataSyncing) {
                // ClickAction is posted rather than run inline, so it runs on the main thread
                // after this click handler has returned.
                Handler(Looper.getMainLooper()).post(
                    ClickAction(
                        owner,
                        0
                    )
                )
            } else {
                Handler(Looper.getMainLooper()).post(
                    ClickAction(
                        owner,
                        1
                    )
                )
            }
        } else {
            // The storage branch is the same as the camera branch, except that its fallback codes
            // are 2 for syncing and 3 for anything else.
            Objects.requireNonNull(
                BluetoothCommManager.instance,
                "Communication manager is not initialized."
            )
            if (BluetoothCommManager.instance!!.isDeviceConnected && BluetoothCommManager.instance!!.isWatchFaceReady) {
                val context = owner.context
                val activity = context as TitanDashboardActivity
                GetTimeCallbackSimple.requestPermission(
                    activity,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    TitanStoragePermissionCallback(activity)
                )
            } else if (BluetoothCommManager.instance!!.isDeviceConnected && BluetoothCommManager.instance!!.isDataSyncing) {
                Handler(Looper.getMainLooper()).post(
                    ClickAction(
                        owner,
                        2
                    )
                )
            } else {
                Handler(Looper.getMainLooper()).post(
                    ClickAction(
                        owner,
                        3
                    )
                )
            }
        }
    }
}
