package caldabex.reflex.activity

import ap.CoreApp
import app.bluetooth.comm.BluetoothCommManager
import app.dashboard.data.DashboardDataStore
import app.dashboard.data.DashboardDataStores
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.datasave.waitFor
import app.fitness.DashboardMyHealth.HealthType
import app.fitness.HealthTileList
import app.sync2.WearableDevice
import caldabex.reflex.Reflex
import caldabex.reflex.fragment.HiltHostApp
import keystore.AndroidKeyStoreStandIn
import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The My Health edit screen (home's score text opens it): the tiles it saves are the ones it shows next time. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltHostApp::class)
class MyHealthEditTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        BluetoothCommManager.instance = null
        ReflexPreferences.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        runBlocking(Dispatchers.IO) {
            DashboardDataStores.tilesStore.getValue(app, DashboardDataStores.StoreProperties[11]).updateData { HealthTileList.getDefaultInstance() }
        }
    }

    private fun open(): MyHealthEditActivity {
        val activity = Robolectric.buildActivity(MyHealthEditActivity::class.java).setup().get()
        waitFor { activity.getAdapter().items.isNotEmpty() }
        return activity
    }

    /** The save button; the screen closes 100 ms after the store has the tiles. */
    private fun save(activity: MyHealthEditActivity) {
        activity.binding.titleView.performClick()
        waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            activity.isFinishing
        }
    }

    @Test
    fun aRemovedTileStaysRemovedAndAReCheckedOneComesBack() {
        AndroidKeyStoreStandIn.install()
        CoreApp.application = app
        Reflex.application = app
        // Signed in, as set-up leaves the app (the screen closes on a missing session).
        SecurePrefs.sessionToken = "token"
        DashboardDataStore.appContext = app
        BluetoothCommManager.instance = BluetoothCommManager(app)
        ReflexPreferences.reflexBand = WearableDevice("Band", "Reflex", "AA:BB:CC:DD:EE:FF", "R3", "REFLEX_3", -50)
        // The home screen's first tiles, as it stores them when none are picked.
        val stored = listOf(HealthType.SLEEP, HealthType.SPO2, HealthType.HR).mapIndexed { order, type ->
            HealthTileList.HealthTile.newBuilder().setHealthType(type).setName(type.name).setHealthCardOrder(order).setIsSelected(true).build()
        }
        runBlocking(Dispatchers.IO) { DashboardDataStore.getInstance().updateSelectedTiles(HealthTileList.newBuilder().addAllTiles(stored).build()) }

        // The second tile swiped away (SwipeCallback's dismiss), the last one unchecked.
        val first = open()
        val shown = first.getAdapter().items.map { it.healthType }
        first.getAdapter().onItemDismiss(1)
        val items = first.getAdapter().items
        items[items.lastIndex] = items.last().toBuilder().setIsSelected(false).build()
        assertEquals(shown - shown[1], first.getAdapter().items.map { it.healthType })
        save(first)
        // The cycle tile the save adds for a band that has the cycle (the profile is not female's)
        // is not shown on this screen.
        val saved = runBlocking(Dispatchers.IO) { DashboardDataStore.getInstance().selectedTilesFlow.first().tilesList }
        assertEquals(shown - shown[1], saved.map { it.healthType }.filter { it != HealthType.MY_CYCLE })

        val second = open()
        assertEquals(shown - shown[1], second.getAdapter().items.map { it.healthType })
        assertEquals(listOf(true, false), second.getAdapter().items.map { it.isSelected })
        val again = second.getAdapter().items
        again[again.lastIndex] = again.last().toBuilder().setIsSelected(true).build()
        save(second)

        assertEquals(listOf(true, true), open().getAdapter().items.map { it.isSelected })
    }
}
