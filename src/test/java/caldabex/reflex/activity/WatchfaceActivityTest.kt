package caldabex.reflex.activity

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import ap.CoreApp
import app.bluetooth.comm.BluetoothCommManager
import caldabex.reflex.Reflex
import caldabex.reflex.callbacks.WatchfaceStoragePermissionCallback
import com.canhub.cropper.CropImage
import com.titan.smartworld.R
import keystore.AndroidKeyStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The watch face screen: a granted storage request opens the gallery picker; a cropped image opens the custom watch face screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WatchfaceActivityTest {
    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        CoreApp.application = RuntimeEnvironment.getApplication()
        Reflex.application = RuntimeEnvironment.getApplication()
    }

    @After
    fun tearDown() {
        BluetoothCommManager.instance = null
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

    @Test
    fun croppedImageOpensTheCustomWatchFaceScreen() {
        BluetoothCommManager.instance = BluetoothCommManager(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(WatchfaceActivity::class.java).setup().get()
        activity.cropLauncher.launch(Intent(activity, ImageCropActivity::class.java))
        val crop = shadowOf(activity).nextStartedActivityForResult
        val picture = Uri.parse("file:///tmp/face.png")
        val result = CropImage.ActivityResult(picture, picture, null, floatArrayOf(), Rect(), 0, Rect(), 1)
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", result))
        shadowOf(Looper.getMainLooper()).idle()

        val navController = activity.navHostFragmentLazy.value.navController
        assertEquals(R.id.customWatchFaceFragment, navController.currentDestination?.id)
        assertEquals(picture, navController.currentBackStackEntry?.arguments?.getParcelable<Uri>("IMAGE_URI"))
    }
}
