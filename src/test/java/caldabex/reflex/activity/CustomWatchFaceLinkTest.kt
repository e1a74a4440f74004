package caldabex.reflex.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import ap.CoreApp
import app.bluetooth.comm.BluetoothCommManager
import app.core.model.AppEventBus
import app.dashboard.data.ReflexPreferences
import app.settings.WallpaperUploadDialog
import app.sync2.WearableDevice
import caldabex.reflex.Reflex
import caldabex.reflex.fragment.CustomWatchFaceFragment
import com.canhub.cropper.CropImage
import keystore.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import titan.commons.DeviceStateReceiverData

/**
 * The custom watch face screen's band link: a band lost while its upload sheet waits for the band
 * shows the sheet's disconnected state (ScreenObserver case 15).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomWatchFaceLinkTest {
    private val manager = BluetoothCommManager.instance

    @After
    fun tearDown() {
        BluetoothCommManager.instance = manager
        ReflexPreferences.prefs.edit().clear().commit()
    }

    @Test
    fun aLostBandEndsTheWaitingUpload() {
        AndroidKeyStoreStandIn.install()
        CoreApp.application = RuntimeEnvironment.getApplication()
        Reflex.application = RuntimeEnvironment.getApplication()
        BluetoothCommManager.instance = BluetoothCommManager(RuntimeEnvironment.getApplication())
        ReflexPreferences.reflexBand = WearableDevice("Band", "Reflex Play", "AA:BB:CC:DD:EE:01", "CALDABEX", "REFLEX_PLAY", -50)
        val activity = Robolectric.buildActivity(WatchfaceActivity::class.java).setup().get()
        activity.cropLauncher.launch(Intent(activity, ImageCropActivity::class.java))
        val crop = shadowOf(activity).nextStartedActivityForResult
        val picture = Uri.parse("file:///tmp/face.png")
        val result = CropImage.ActivityResult(picture, picture, null, floatArrayOf(), Rect(), 0, Rect(), 1)
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", result))
        shadowOf(Looper.getMainLooper()).idle()
        val screen = activity.navHostFragmentLazy.value.childFragmentManager.primaryNavigationFragment as CustomWatchFaceFragment

        // The picture (here a blank one) is previewed; Done opens the upload sheet, and its
        // install tap leaves it waiting for the band.
        screen.previewBitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        CustomWatchFaceFragment.getBinding(screen).doneButton.performClick()
        val sheet = screen.transferController!!
        sheet.awaitingConnection = true
        AppEventBus.bus.post(DeviceStateReceiverData(0))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(WallpaperUploadDialog.ConnectionState.DISCONNECTED, sheet.connectionState)
        assertFalse(sheet.awaitingConnection)
        // The screen's stop (which the test does not reach) lets the band events go.
        screen.session.removeObserver(screen.sessionObserver)
    }
}
