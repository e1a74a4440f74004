/*
 * Checks the update model's band check against a stored band that no scan sees and that is not
 * connected. The test sets up the app singletons, a BluetoothCommManager whose watchController
 * records each onDisconnected flag, and a ReflexOtaConnectionHelper with its two live data
 * objects, as the update screen would. It then calls connect(true), advances the main looper by
 * the helper's scan time, and expects a single disconnect report of true and the helper's address
 * cleared. The teardown resets the shared singletons and preferences so a later test starts
 * without this band.
 */
package caldabex.reflex.dfu

import android.app.Application
import android.os.Looper
import ap.CoreApp
import app.bluetooth.comm.BluetoothCommManager
import app.bluetooth.comm.DfuListener
import app.dashboard.data.ReflexPreferences
import app.livedata.BandStateLiveData
import app.livedata.DeviceConnectionLiveData
import app.media.ReflexOtaConnectionHelper
import app.sync2.WearableDevice
import caldabex.reflex.Reflex
import java.time.Duration
import keystore.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The firmware update's band check: a band that no scan sees and that is not connected ends the check as failed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReflexOTAModelTest {
    /**
     * The preferences and both instances are static and outlive the test, so each one is reset
     * here.
     */
    @After
    fun tearDown() {
        ReflexPreferences.prefs.edit().clear().commit()
        ReflexOtaConnectionHelper.instance = null
        BluetoothCommManager.instance = null
    }

    @Test
    fun bandOutOfReachFailsTheUpdateCheck() {
        AndroidKeyStoreStandIn.install()
        val app = RuntimeEnvironment.getApplication()
        CoreApp.application = app
        Reflex.application = app
        val manager = BluetoothCommManager(app)
        BluetoothCommManager.instance = manager
        // The stored band is what the check looks up: its address is what the helper is expected
        // to hold right after connect.
        ReflexPreferences.reflexBand = WearableDevice("Band", "Reflex 3.0", "AA:BB:CC:DD:EE:01", "TITAN_SMART_WORLD", "REFLEX_3", -50)
        val failures = mutableListOf<Boolean>()
        // Only onDisconnected records anything; its flag is the failure the test checks, and the
        // other callbacks are left empty.
        manager.watchController = object : DfuListener {
            override fun onConnectionChanged(connectionInProgress: Boolean) {}
            override fun onDisconnected(connectToNewDevice: Boolean) { failures.add(connectToNewDevice) }
            override fun onScanChanged(scanInProgress: Boolean) {}
            override fun onMessage(msg: String, color: Int) {}
            override fun onSwitchChanged(enables: Boolean) {}
            override fun onStateUpdate(uploadInProgress: Boolean, scanning: Boolean, connecting: Boolean) {}
            override fun onDfuCompleted(message: String) {}
            override fun onAbort() {}
            override fun onRetry() {}
            override fun onCancel() {}
            override fun onReset() {}
        }
        // As the update screen sets it up
        val helper = ReflexOtaConnectionHelper()
        // The helper instance and both live data objects are set before connect, because the model
        // reaches them through these static fields.
        ReflexOtaConnectionHelper.instance = helper
        ReflexOtaConnectionHelper.bandStateData = BandStateLiveData(app)
        ReflexOtaConnectionHelper.connectionData = DeviceConnectionLiveData(app)

        ReflexOTAModel(app).connect(true)
        assertEquals("AA:BB:CC:DD:EE:01", helper.address)
        // The scan ends with neither the band nor its update-mode name seen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ReflexOtaConnectionHelper.SCAN_MILLIS))

        // A list of exactly one true proves the failure was reported once, not once per scan or
        // retry.
        assertEquals(listOf(true), failures)
        // The cleared address shows the failed check also dropped the band from the helper.
        assertNull(helper.address)
    }
}
