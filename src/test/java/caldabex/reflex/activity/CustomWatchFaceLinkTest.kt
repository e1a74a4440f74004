package caldabex.reflex.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import app.bluetooth.comm.BluetoothCommManager
import app.core.model.AppEventBus
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.dashboard.data.DecisionPrefs
import caldabex.reflex.activity.TitanDashboardTest.Companion.closeScreens
import caldabex.reflex.activity.TitanDashboardTest.Companion.idle
import caldabex.reflex.activity.TitanDashboardTest.Companion.launchDashboard
import caldabex.reflex.activity.TitanDashboardTest.Companion.shown
import org.robolectric.annotation.GraphicsMode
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import titan.commons.DeviceStateReceiverData

/**
 * The custom watch face screen's band link: a band lost while its upload sheet waits for the band
 * shows the sheet's disconnected state (ScreenObserver case 15).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Reflex::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CustomWatchFaceLinkTest {
    @After
    fun tearDown() {
        closeScreens()
        BluetoothCommManager.instance = null
        ReflexPreferences.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        DecisionPrefs.prefs.edit().clear().commit()
    }

    @Test
    fun aLostBandEndsTheWaitingUpload() {
        AndroidKeyStoreStandIn.install()
        ReflexPreferences.reflexBand = WearableDevice("Band", "Reflex Play", "AA:BB:CC:DD:EE:01", "CALDABEX", "REFLEX_PLAY", -50)
        val activity = launchDashboard().get()
        // The dashboard's crop launcher (its custom card's gallery pick) hands back a cropped picture.
        activity.cropResultLauncher.launch(Intent(activity, ImageCropActivity::class.java))
        val crop = shadowOf(activity).nextStartedActivityForResult
        val picture = Uri.parse("file:///tmp/face.png")
        val result = CropImage.ActivityResult(picture, picture, null, floatArrayOf(), Rect(), 0, Rect(), 1)
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", result))
        idle()
        val screen = shown<CustomWatchFaceFragment>(activity)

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
    }
}
