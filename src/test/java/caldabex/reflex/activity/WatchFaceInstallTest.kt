/*
 * Runs three watch-face installs end to end against BandStandIn. Each test stores a band model in
 * ReflexPreferences, launches the dashboard and links the band if the launch did not. It then
 * idles the main looper until BluetoothCommManager reports ready. The Vibe test picks the first
 * explore face, installs it from its preview, checks that the band got the downloaded file
 * unchanged, and checks that the preview closes after the success step. The custom-face test feeds
 * gallery and crop results in by hand and runs a failed transfer, then a successful one. The
 * Reflex 3 test checks only the band's first transfer-mode write. setUp and tearDown clear stores,
 * singletons and databases between tests.
 */
package caldabex.reflex.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import app.dashboard.CustomWatchfaceView
import app.settings.WallpaperUploadDialog
import app.model.WatchFaceTab
import caldabex.reflex.fragment.CustomWatchFaceFragment
import android.graphics.Rect
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageOptions
import app.bluetooth.comm.BluetoothCommManager
import app.core.model.DeviceModel
import app.dashboard.WatchFaceListView
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.datasave.waitFor
import app.dispatch.DafitCommunicationManager
import app.dispatch.DafitManager
import app.logging.Logger2
import app.sync2.WearableDevice
import app.sync2.connectToBand
import band.BandStandIn
import band.Reflex3BandProtocol
import band.VoiceBandFaces
import caldabex.reflex.Reflex
import caldabex.reflex.activity.TitanDashboardTest.Companion.closeScreens
import caldabex.reflex.activity.TitanDashboardTest.Companion.idle
import caldabex.reflex.activity.TitanDashboardTest.Companion.launchDashboard
import caldabex.reflex.activity.TitanDashboardTest.Companion.shown
import caldabex.reflex.db.AppDatabase
import caldabex.reflex.fragment.PreviewFragment
import caldabex.reflex.fragment.WatchfaceHomeFragment
import com.titan.logger.LoggerDatabase
import com.titan.smartworld.R
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * A watch face installed from the dashboard's watch-face tab onto a Reflex Vibe the app linked
 * over the band stand-in: the face downloaded from the server stand-in goes to the band by the
 * app's own transfer, and the success step comes after the band's done answer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Reflex::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WatchFaceInstallTest {
    /**
     * Clears the three preference stores before each test, so each one starts without a stored
     * band or keys whatever ran earlier.
     */
    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        DecisionPrefs.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        ReflexPreferences.prefs.edit().clear().commit()
    }

    /**
     * Screens close first. Then the four manager singletons are nulled so the next test links
     * afresh, logging is switched off, and both Room databases are cleared.
     */
    @After
    fun tearDown() {
        closeScreens()
        DecisionPrefs.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        ReflexPreferences.prefs.edit().clear().commit()
        BluetoothCommManager.instance = null
        DafitCommunicationManager.instance = null
        DafitManager.instance = null
        DafitManager.INSTANCE = null
        Logger2.enabled = false
        // clearAllTables runs on Dispatchers.IO because Room refuses it on the main thread.
        runBlocking(Dispatchers.IO) {
            LoggerDatabase.getInstance().clearAllTables()
            AppDatabase.getInstance().clearAllTables()
        }
    }

    @Test
    fun installSendsTheDownloadedFaceToTheBandAndSucceedsOnItsAnswer() {
        val app = RuntimeEnvironment.getApplication()
        // Both Bluetooth permissions are granted before launch, since the test cannot answer a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        // VoiceBandFaces keeps the bytes the band receives in its face field. The test reads that
        // field to know the transfer has ended.
        val protocol = VoiceBandFaces()
        val band = BandStandIn.attachVoice("Reflex Vibe 5B", "C0:00:00:00:00:5B", protocol)
        ReflexPreferences.reflexBand = WearableDevice("Band", band.name, band.address, DeviceModel.REFLEX_VIBE.name, DeviceModel.REFLEX_VIBE.code, -50)
        val dashboard = launchDashboard().get()
        // The launch may already have linked the stored band. connectToBand runs only when it has
        // not, so the link is not opened twice.
        if (!band.isLinked()) {
            // As the band service does once it is bound (ReflexService.requestPermissionsAndConnect).
            connectToBand(band.address, DeviceModel.REFLEX_VIBE.code)
        }
        // This loop polls for up to ten seconds of wall time, advancing the main looper 100 ms a
        // round, because the link handshake runs through posted callbacks.
        val end = System.currentTimeMillis() + 10_000
        while (!BluetoothCommManager.getInstance().isReady() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        // If readiness never came, this check on the band's side fails the test.
        assertTrue(band.isLinked())

        val bar = dashboard.binding.navBar
        // Index 3 is the watch-face item, as in the other dashboard tests.
        bar.selectedItemId = bar.menu.getItem(3).itemId
        idle()
        val explore = shown<WatchfaceHomeFragment>(dashboard).binding.summaryLayout.getChildAt(0) as WatchFaceListView
        waitFor { explore.categoryViews.isNotEmpty() }
        val adapter = explore.categoryViews[0].adapter
        val face = adapter.watchFaces[0]
        // A row bound by hand gives a clickable item view. Clicking it opens the preview for the
        // first face of the first category.
        val row = adapter.createViewHolder(explore.categoryViews[0].recyclerView, adapter.getItemViewType(0))
        adapter.bindViewHolder(row, 0)
        row.itemView.performClick()
        idle()
        val preview = shown<PreviewFragment>(dashboard)
        // The preview's action button opens installDialog, and the dialog's own action button
        // starts the download and then the transfer.
        preview.binding.actionButton.performClick()
        preview.installDialog!!.getBinding().actionButton.performClick()

        // The download, then the transfer: the band gets the file whole and answers done.
        val file = File(app.externalCacheDir, face.id + ".bin")
        waitFor { protocol.face != null }
        assertArrayEquals(file.readBytes(), protocol.face)
        val nav = dashboard.navHostFragment.navController
        // Right after the bytes arrive the app is still on the preview, because the success step
        // has not run yet.
        assertEquals(R.id.previewFragment, nav.currentDestination?.id)
        // The success step, and three seconds on the preview closes.
        idle()
        // Once the looper is idled, the install dialog is gone and its field is null.
        assertEquals(null, preview.installDialog)
        // The close is delayed three seconds. Advancing the looper that far and idling returns to
        // the watch-face home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        idle()
        assertEquals(R.id.watchfaceHomeFragment, nav.currentDestination?.id)
    }

    /**
     * A custom face on a Reflex Play: the gallery picture the user picks is cropped by the crop
     * screen into the file the custom face screen previews; Done and install send it to the band,
     * whose done answer shows the success step (a wrong checksum in it, the failure step).
     */
    @Test
    fun aCroppedGalleryPictureIsPreviewedAndSentOnDone() {
        val app = RuntimeEnvironment.getApplication()
        // READ_EXTERNAL_STORAGE is added here because this test reads a picture back from the
        // gallery.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.READ_EXTERNAL_STORAGE)
        val protocol = VoiceBandFaces()
        val band = BandStandIn.attachVoice("Reflex Play 5C", "C0:00:00:00:00:5C", protocol)
        ReflexPreferences.reflexBand = WearableDevice("Band", band.name, band.address, DeviceModel.REFLEX_PLAY.name, DeviceModel.REFLEX_PLAY.code, -50)
        val dashboard = launchDashboard().get()
        // The same link path as the Vibe test, with the Play's model code.
        if (!band.isLinked()) connectToBand(band.address, DeviceModel.REFLEX_PLAY.code)
        val end = System.currentTimeMillis() + 10_000
        while (!BluetoothCommManager.getInstance().isReady() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue(band.isLinked())

        val bar = dashboard.binding.navBar
        bar.selectedItemId = bar.menu.getItem(3).itemId
        idle()
        val home = shown<WatchfaceHomeFragment>(dashboard)
        // The CUSTOM scope puts a CustomWatchfaceView at child 0, and its second card starts the
        // gallery pick.
        home.binding.summarySwitch.setScope(WatchFaceTab.CUSTOM, true)
        (home.binding.summaryLayout.getChildAt(0) as CustomWatchfaceView).binding.secondCard.performClick()
        // The gallery hands back a picture; the crop screen crops it as its crop button does.
        val gallery = shadowOf(dashboard).nextStartedActivityForResult
        // A 400 by 300 red PNG is written to cacheDir. Its file URI is returned as the gallery's
        // result, matched to the intent the dashboard started.
        val picked = File(app.cacheDir, "picked.png")
        val source = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)
        source.eraseColor(Color.RED)
        picked.outputStream().use { source.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(dashboard).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        idle()
        // The crop library's view needs OpenGL, which this host lacks: the crop is written where
        // the dashboard's options tell the cropper to write it, at their size, as the crop button does.
        val cropIntent = shadowOf(dashboard).nextStartedActivityForResult
        // The crop options travel inside a bundle extra. They hold the output size and the
        // customOutputUri the custom screen later reads.
        val options = cropIntent.intent.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE")!!.getParcelable<CropImageOptions>("CROP_IMAGE_EXTRA_OPTIONS")!!
        // The crop is the source scaled to the requested width and height, then saved as JPEG at
        // the path the options name.
        val cropped = Bitmap.createScaledBitmap(source, options.outputRequestWidth, options.outputRequestHeight, true)
        File(options.customOutputUri!!.path!!).outputStream().use { cropped.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The result names the picked file as the original and the options' output URI as the
        // crop, with no error. The result is delivered under the key the crop activity uses.
        val result = CropImage.ActivityResult(Uri.fromFile(picked), options.customOutputUri, null, floatArrayOf(), Rect(), 0, Rect(), 1)
        shadowOf(dashboard).receiveResult(cropIntent.intent, Activity.RESULT_OK, Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", result))
        idle()

        val screen = shown<CustomWatchFaceFragment>(dashboard)
        // A width of 260 rather than the source's 400 shows that the screen decoded the cropped
        // file.
        assertEquals(260, screen.previewBitmap!!.width)
        // A done answer whose checksum does not match shows the failure step; cancel, and Done again.
        protocol.wrongChecksum = true
        CustomWatchFaceFragment.getBinding(screen).doneButton.performClick()
        // transferController is the sheet Done opened. Its install button starts the transfer.
        val failed = screen.transferController!!
        failed.getBinding().installBtn.performClick()
        // The wait needs both conditions: the band received the bytes and the controller reached
        // ERROR. idle() inside the loop lets posted callbacks run between checks.
        waitFor { idle(); protocol.face != null && failed.connectionState == WallpaperUploadDialog.ConnectionState.ERROR }
        idle()
        assertEquals(app.getString(R.string.band_upload_fail), failed.getBinding().titleView.text.toString())
        // Cancel closes the failed sheet. Clearing face lets the next wait see only the second
        // transfer.
        failed.getBinding().cancelBtn.performClick()
        protocol.wrongChecksum = false
        protocol.face = null
        CustomWatchFaceFragment.getBinding(screen).doneButton.performClick()
        // Done opens a new controller, so it is read again rather than reusing failed.
        val sheet = screen.transferController!!
        sheet.getBinding().installBtn.performClick()
        waitFor { idle(); protocol.face != null }
        // isCompleted turns true only after the band's matching done answer, which comes after the
        // bytes arrive.
        waitFor { idle(); sheet.isCompleted }
        idle()
        assertEquals(app.getString(R.string.watchface_installed), sheet.getBinding().successTitle.text.toString())
        // Three seconds on, the sheet and the custom face screen close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        idle()
        // After three seconds both the sheet and the custom face screen are gone, leaving the
        // watch-face home as the destination.
        assertEquals(R.id.watchfaceHomeFragment, dashboard.navHostFragment.navController.currentDestination?.id)
    }

    /** On a Reflex 3 the install first switches the band's file transfer to fast mode (3, 53, 1). */
    @Test
    fun aReflex3InstallAsksTheBandForFastTransfer() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        // The Reflex 3 uses its own protocol; the model code passed to connectToBand selects how
        // the app talks to it.
        val band = BandStandIn.attachReflex3("Reflex 3 0C", "C0:00:00:00:00:2C", Reflex3BandProtocol())
        ReflexPreferences.reflexBand = WearableDevice(band.name, "Reflex 3", band.address, "CALDABEX", DeviceModel.REFLEX_3.code, -50)
        val dashboard = launchDashboard().get()
        if (!band.isLinked()) connectToBand(band.address, DeviceModel.REFLEX_3.code)
        val end = System.currentTimeMillis() + 10_000
        while (!BluetoothCommManager.getInstance().isReady() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue(band.isLinked())

        val bar = dashboard.binding.navBar
        bar.selectedItemId = bar.menu.getItem(3).itemId
        idle()
        val explore = shown<WatchfaceHomeFragment>(dashboard).binding.summaryLayout.getChildAt(0) as WatchFaceListView
        waitFor { explore.categoryViews.isNotEmpty() }
        val adapter = explore.categoryViews[0].adapter
        val row = adapter.createViewHolder(explore.categoryViews[0].recyclerView, adapter.getItemViewType(0))
        adapter.bindViewHolder(row, 0)
        row.itemView.performClick()
        idle()
        val preview = shown<PreviewFragment>(dashboard)
        preview.binding.actionButton.performClick()
        // The install starts exactly as in the Vibe test.
        preview.installDialog!!.getBinding().actionButton.performClick()

        // Polls for any write whose first two bytes are 3 and 53.
        waitFor { idle(); band.writtenStartingWith(3, 53).isNotEmpty() }
        // The first such write must be exactly 12 bytes: 3, 53, 1, then nine zeros.
        assertArrayEquals(byteArrayOf(3, 53, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0), band.writtenStartingWith(3, 53)[0])
    }
}
