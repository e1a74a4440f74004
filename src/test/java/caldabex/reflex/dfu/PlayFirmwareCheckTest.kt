package caldabex.reflex.dfu

import android.view.View
import app.core.model.DeviceModel
import app.dashboard.data.ReflexPreferences
import app.datasave.waitFor
import app.dispatch.DafitCommunicationManager
import app.dispatch.DafitManager
import app.sync2.WearableDevice
import band.BandStandIn
import caldabex.reflex.Reflex
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A Reflex Play's firmware check from the dashboard's settings tab, the band linked through its SDK
 * over the band stand-in: its Firmware update row opens the update screen, which asks the band for
 * its version (1.0.1) and ends on the server stand-in's answer, a newer 1.0.2 on the let's-begin step.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Reflex::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlayFirmwareCheckTest : FirmwareScreenTest() {

    override fun releaseBand() {
        DafitCommunicationManager.instance = null
        DafitManager.instance = null
        DafitManager.INSTANCE = null
    }

    @Test
    fun theSettingsRowOpensTheUpdateScreenWhichReadsThePlaysVersionAndShowsTheServersNewerOne() {
        val band = BandStandIn.attachVoice("Reflex play 5D", "C0:00:00:00:00:5D", null)
        val model = DeviceModel.REFLEX_PLAY
        val dashboard = dashboardLinkedTo(band, WearableDevice("Band", band.name, band.address, model.name, model.code, -50))
        val binding = ReflexOTAActivity.getBindingOf(openUpdateScreen(dashboard))
        waitFor { binding.letsBeginLayout.visibility == View.VISIBLE }
        assertEquals("1.0.1", ReflexPreferences.firmwareVersion)
        assertEquals("1.0.2", ReflexPreferences.reflexOtaData!!.nextOTAVersion)
        assertEquals(View.GONE, binding.privacyLayout.visibility)
    }
}
