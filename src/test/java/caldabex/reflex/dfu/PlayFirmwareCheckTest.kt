package caldabex.reflex.dfu

import android.view.View
import app.bluetooth.comm.BluetoothCommManager
import app.core.model.DeviceModel
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.datasave.waitFor
import app.dispatch.DafitCommunicationManager
import app.dispatch.DafitManager
import app.sync2.WearableDevice
import band.BandStandIn
import caldabex.reflex.Reflex
import caldabex.reflex.activity.TitanDashboardTest.Companion.closeScreens
import caldabex.reflex.db.AppDatabase
import caldabex.reflex.dfu.Reflex3FirmwareUpdateTest.Companion.dashboardLinkedTo
import caldabex.reflex.dfu.Reflex3FirmwareUpdateTest.Companion.openUpdateScreen
import com.titan.logger.LoggerDatabase
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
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
class PlayFirmwareCheckTest {
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        DecisionPrefs.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        ReflexPreferences.prefs.edit().clear().commit()
    }

    @After
    fun tearDown() {
        opened.asReversed().forEach { it.close() }
        closeScreens()
        DecisionPrefs.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        ReflexPreferences.prefs.edit().clear().commit()
        BluetoothCommManager.instance = null
        DafitCommunicationManager.instance = null
        DafitManager.instance = null
        DafitManager.INSTANCE = null
        runBlocking(Dispatchers.IO) {
            LoggerDatabase.getInstance().clearAllTables()
            AppDatabase.getInstance().clearAllTables()
        }
    }

    @Test
    fun theSettingsRowOpensTheUpdateScreenWhichReadsThePlaysVersionAndShowsTheServersNewerOne() {
        val band = BandStandIn.attachVoice("Reflex play 5D", "C0:00:00:00:00:5D", null)
        val model = DeviceModel.REFLEX_PLAY
        val dashboard = dashboardLinkedTo(band, WearableDevice("Band", band.name, band.address, model.name, model.code, -50))
        val binding = ReflexOTAActivity.getBindingOf(openUpdateScreen(dashboard, opened))
        waitFor { binding.letsBeginLayout.visibility == View.VISIBLE }
        assertEquals("1.0.1", ReflexPreferences.firmwareVersion)
        assertEquals("1.0.2", ReflexPreferences.reflexOtaData!!.nextOTAVersion)
        assertEquals(View.GONE, binding.privacyLayout.visibility)
    }
}
