package caldabex.reflex.activity

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import ap.CoreApp
import caldabex.reflex.callbacks.WatchfaceStoragePermissionCallback
import keystore.AndroidKeyStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The watch face screen: a granted storage request opens the gallery picker. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WatchfaceActivityTest {
    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        CoreApp.application = RuntimeEnvironment.getApplication()
    }

    @Test
    fun storageRequestGrantedOpensTheGallery() {
        val activity = Robolectric.buildActivity(WatchfaceActivity::class.java).setup().get()
        // Not yet asked: the permission is requested through the screen's storage launcher
        WatchfaceStoragePermissionCallback(activity).onResult(false)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_EXTERNAL_STORAGE), request.requestedPermissions.toList())

        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).nextStartedActivityForResult.intent.action)
    }
}
