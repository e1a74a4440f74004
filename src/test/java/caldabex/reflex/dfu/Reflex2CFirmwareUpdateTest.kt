package caldabex.reflex.dfu

import android.content.Intent
import android.view.View
import app.core.AppUtils
import app.core.model.DeviceModel
import app.dashboard.data.ReflexPreferences
import app.datasave.waitFor
import app.sync2.WearableDevice
import band.BandStandIn
import band.BasicBandHistory
import caldabex.reflex.Reflex
import no.nordicsemi.android.dfu.DfuBaseService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The firmware update of a Reflex 2C as a user runs it: the band linked over the band stand-in (its
 * own records: BasicBandHistory), the dashboard's settings tab, its Firmware update row. The screen
 * reads the band's version and battery from the band itself (nothing stored before), the server
 * stand-in offers the 2C's package 13, Let's begin downloads it and Nordic's DFU service is started
 * on it for the band's address (the 2C takes no update-mode command). The stand-in can't take a
 * Nordic flash: the service is only recorded as started.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Reflex::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Reflex2CFirmwareUpdateTest : FirmwareScreenTest() {
    private val address = "C0:00:00:00:00:2C"

    @Test
    fun theScreenReadsTheBandAndTheDfuServiceFlashesThe2CsPackage() {
        val app = RuntimeEnvironment.getApplication()
        val band = BandStandIn.attach("Reflex 2C 2C", address, BasicBandHistory())
        val model = DeviceModel.REFLEX_2C
        val dashboard = dashboardLinkedTo(band, WearableDevice("Band", band.name, address, model.name, model.code, -50))
        val screen = openUpdateScreen(dashboard)
        val binding = ReflexOTAActivity.getBindingOf(screen)
        // The screen asked the band (2, 1): its version and battery as the band's sync stores them.
        waitFor { binding.letsBeginLayout.visibility == View.VISIBLE }
        assertEquals("12", ReflexPreferences.firmwareVersion)
        assertEquals(80, ReflexPreferences.prefs.getInt("pref_battery_status", -1))
        assertEquals("13", ReflexPreferences.reflexOtaData!!.nextOTAVersion)

        generateSequence { shadowOf(app).nextStartedService }.toList()
        binding.loginButton.performClick()
        val starts = mutableListOf<Intent>()
        waitFor {
            starts.addAll(generateSequence { shadowOf(app).nextStartedService }.filter { it.component?.className == DfuService::class.java.name })
            starts.isNotEmpty()
        }
        val service = starts.single()
        assertEquals(address, service.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS))
        assertEquals(AppUtils.getCacheFile(app, "13")!!.path, service.getStringExtra(DfuBaseService.EXTRA_FILE_PATH))
    }
}
