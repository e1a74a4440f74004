package caldabex.reflex.dfu

import android.os.Looper
import android.view.View
import app.core.model.DeviceModel
import app.dashboard.data.ReflexPreferences
import app.sync2.WearableDevice
import band.BandStandIn
import band.SlayBandProtocol
import caldabex.reflex.Reflex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * The firmware screen of a Slay linked by the app, opened from the dashboard's settings tab, with
 * no firmware version kept yet: it asks the band its status (0, 1) and its battery (0, 63) over the
 * band stand-in, keeps what the band answers and ends on the server stand-in's answer for that
 * version (it offers the Slay nothing: no update), which stays shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Reflex::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SlayFirmwareUpdateTest : FirmwareScreenTest() {
    private val address = "C0:00:00:00:00:4C"
    private val protocol = SlayBandProtocol()

    @Test
    fun theFirmwareScreenReadsTheSlaysVersionAndBatteryFromTheBandAndEndsOnTheServersAnswer() {
        val band = BandStandIn.attachSlay("Reflex slay 4C", address, protocol)
        val model = DeviceModel.REFLEX_SLAY
        val dashboard = dashboardLinkedTo(band, WearableDevice("Band", band.name, address, model.name, model.code, -50))
        assertEquals(null, ReflexPreferences.firmwareVersion)

        val screen = openUpdateScreen(dashboard)
        val looper = shadowOf(Looper.getMainLooper())
        val binding = ReflexOTAActivity.getBindingOf(screen)
        var seconds = 0
        while (seconds++ < 30 && !binding.codeLayout.isShown && !binding.letsBeginLayout.isShown
            && binding.privacyLayout.visibility != View.VISIBLE) {
            looper.idleFor(Duration.ofSeconds(1)); Thread.sleep(20)
        }
        // The band was asked once for its status and once for its battery; what it answered is kept.
        assertEquals(1, band.writtenStartingWith(0, 1).size)
        assertEquals(1, band.writtenStartingWith(0, 63).size)
        assertEquals(protocol.softwareVersion, ReflexPreferences.firmwareVersion)
        assertEquals(protocol.battery, ReflexPreferences.prefs.getInt("pref_battery_status", -1))
        assertEquals(5, ReflexPreferences.alarmMaxCount)
        // The server was asked for that version and has nothing newer: the screen says so.
        assertEquals(protocol.softwareVersion, ReflexPreferences.reflexOtaData!!.bandCurrentVersion)
        assertTrue(binding.codeLayout.isShown)
        assertEquals(View.GONE, binding.privacyLayout.visibility)
        // A minute on it still does: the server's answer ended the check's time-out, no failed try counted.
        looper.idleFor(Duration.ofMillis(ReflexOTAModel.CHECK_TIMEOUT_MILLIS + 5000))
        assertTrue(binding.codeLayout.isShown)
        assertEquals(View.GONE, binding.privacyLayout.visibility)
        assertEquals(0, ReflexPreferences.fotaRetryCount)
    }

    @Test
    fun aCheckThatHearsNothingEndsOnTheRetryStep() {
        val band = BandStandIn.attachSlay("Reflex slay 4C", address, protocol)
        val model = DeviceModel.REFLEX_SLAY
        val dashboard = dashboardLinkedTo(band, WearableDevice("Band", band.name, address, model.name, model.code, -50))
        // The band stops answering: the screen's read of it hears nothing, and the server is never asked.
        band.protocol = BandStandIn.Protocol { _, _ -> emptyList() }
        val binding = ReflexOTAActivity.getBindingOf(openUpdateScreen(dashboard))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ReflexOTAModel.CHECK_TIMEOUT_MILLIS + 5000))
        assertEquals(View.VISIBLE, binding.privacyLayout.visibility)
        assertEquals(View.GONE, binding.codeLayout.visibility)
        assertEquals(null, ReflexPreferences.reflexOtaData?.bandCurrentVersion)
    }
}
