package caldabex.reflex.dfu

import android.Manifest
import android.os.Looper
import app.bluetooth.comm.BluetoothCommManager
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.reflex.ota.OtaEntryPoint
import app.sync2.WearableDevice
import app.sync2.connectToBand
import band.BandStandIn
import caldabex.reflex.activity.TitanDashboardActivity
import caldabex.reflex.activity.TitanDashboardTest.Companion.closeScreens
import caldabex.reflex.activity.TitanDashboardTest.Companion.idle
import caldabex.reflex.activity.TitanDashboardTest.Companion.launchDashboard
import caldabex.reflex.activity.TitanDashboardTest.Companion.shown
import caldabex.reflex.db.AppDatabase
import caldabex.reflex.fragment.SettingsFragment
import caldabex.reflex.fragment.SettingsListTest.Companion.rowTitled
import com.titan.logger.LoggerDatabase
import com.titan.smartworld.R
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * What the firmware screen tests of the Reflex 3, 2C, Curv, Slay and Play share: the app's stores
 * cleared around each test, the dashboard linked to the band, and the update screen its settings
 * tab's Firmware update row opens (ended after the test with every screen it opened).
 */
abstract class FirmwareScreenTest {
    /** The screens the test opened: ended after it, so the update screen's band-state observer acts on no later test's band. */
    protected val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun clearStores() {
        AndroidKeyStoreStandIn.install()
        DecisionPrefs.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        ReflexPreferences.prefs.edit().clear().commit()
    }

    @After
    fun endScreensAndClearStores() {
        opened.asReversed().forEach { it.close() }
        closeScreens()
        releaseBand()
        DecisionPrefs.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        ReflexPreferences.prefs.edit().clear().commit()
        BluetoothCommManager.instance = null
        runBlocking(Dispatchers.IO) {
            LoggerDatabase.getInstance().clearAllTables()
            AppDatabase.getInstance().clearAllTables()
        }
    }

    /** Ends what the band's own link manager holds (the SDK's, the voice bands'), once the screens are closed. */
    protected open fun releaseBand() {}

    /**
     * The dashboard launched from the launcher with [band] stored as the app's [device], once the app
     * has linked it (the dashboard's own connect, or the test's when the band service's came first).
     */
    protected fun dashboardLinkedTo(band: BandStandIn, device: WearableDevice): TitanDashboardActivity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION)
        ReflexPreferences.reflexBand = device
        val dashboard = launchDashboard().get()
        if (!band.isLinked()) connectToBand(device.macAddress, device.productCode)
        val end = System.currentTimeMillis() + 10_000
        while (!BluetoothCommManager.getInstance().isReady() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue(BluetoothCommManager.getInstance().isReady())
        return dashboard
    }

    /** The update screen that the Firmware update row of the dashboard's settings tab opens. */
    protected fun openUpdateScreen(dashboard: TitanDashboardActivity): ReflexOTAActivity {
        dashboard.binding.navBar.selectedItemId = R.id.settingsFragment
        idle()
        // The tab's list as it shows: My band, then its Firmware update row (the band's config offers "ota").
        val list = shown<SettingsFragment>(dashboard).binding.recyclerView
        list.rowTitled(dashboard.getString(R.string.my_band)).performClick()
        list.rowTitled(dashboard.getString(R.string.firmware_update)).performClick()
        val started = shadowOf(dashboard).nextStartedActivity
        assertEquals(ReflexOTAActivity::class.java.name, started.component?.className)
        assertEquals(OtaEntryPoint.SETTINGS, started.getSerializableExtra("extra_ota_entry_point_from"))
        return Robolectric.buildActivity(ReflexOTAActivity::class.java, started).setup().also { opened += it }.get()
    }
}
