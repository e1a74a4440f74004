/*
 * Drives home's health cards through the My Health edit screen in Robolectric. A stress reading
 * stored in the database puts a stress card on home. Removing the stress tile in the edit screen
 * and handing its result back to the dashboard drops the card, and adding the same tile again
 * brings it back. edit() runs the steps in the order the flow needs: click the score text, take
 * the started-for-result intent, build the edit screen from it, change its adapter, save, wait for
 * it to finish, then deliver its result. Preferences, the tile store, the stress store and the
 * database are reset around each test.
 */
package caldabex.reflex.activity

import android.content.Intent
import android.os.Looper
import api.request.Stress
import app.dashboard.data.DashboardDataStores
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.dashboard.data.stressDataStore
import app.datasave.waitFor
import app.fitness.DashboardMyHealth
import app.fitness.DashboardMyHealth.HealthType
import app.fitness.HealthTileList
import app.adapters.HealthEditAdapter
import app.bluetooth.comm.BluetoothCommManager
import app.util2.CommonUtils
import caldabex.reflex.Reflex
import caldabex.reflex.db.AppDatabase
import caldabex.reflex.fragment.HomeFragment
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import java.util.TreeMap

/** Home's health cards follow the tiles saved on the My Health edit screen that home's score text opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Reflex::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeTilesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        // Each test starts with all three preference files empty, so nothing written by an earlier
        // test is read.
        DecisionPrefs.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        ReflexPreferences.prefs.edit().clear().commit()
    }

    @After
    fun tearDown() {
        TitanDashboardTest.closeScreens()
        DecisionPrefs.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        ReflexPreferences.prefs.edit().clear().commit()
        // The shared instance is nulled so the next test does not reuse this test's manager.
        BluetoothCommManager.instance = null
        runBlocking(Dispatchers.IO) {
            // The tile list goes back to its default instance, so no saved tile selection carries
            // over; runBlocking waits until these writes finish.
            DashboardDataStores.tilesStore.getValue(app, DashboardDataStores.StoreProperties[11]).updateData { HealthTileList.getDefaultInstance() }
            app.stressDataStore.updateData { DashboardMyHealth.getDefaultInstance() }
            AppDatabase.getInstance().clearAllTables()
        }
    }

    /** The edit screen home opens, its tiles changed by [change] and saved; its result goes back to home. */
    private fun edit(dashboard: TitanDashboardActivity, home: HomeFragment, change: (HealthEditAdapter) -> Unit) {
        // The click makes the dashboard start the edit screen for a result. The recorded intent is
        // used to build the screen and is later passed to receiveResult, so the dashboard can
        // match the answer to its request.
        home.binding().scoreText.performClick()
        val request = shadowOf(dashboard).nextStartedActivityForResult.intent
        val screen = Robolectric.buildActivity(MyHealthEditActivity::class.java, request).setup().get()
        // The adapter fills asynchronously; a change made before its items arrive would work on an
        // empty list.
        waitFor { screen.getAdapter().items.isNotEmpty() }
        change(screen.getAdapter())
        screen.binding.titleView.performClick()
        waitFor {
            // Saving finishes the screen only after the main looper runs its posted work, so each
            // poll advances it 50 ms until isFinishing is true.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            screen.isFinishing
        }
        // If the screen set no result intent, an empty Intent is passed so the dashboard still
        // gets a data argument.
        shadowOf(dashboard).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent ?: Intent())
    }

    private fun cards(home: HomeFragment) = home.taskItems.map { it.healthType }

    @Test
    fun aRemovedTileTakesItsCardOffHomeAndAnAddedOneBringsItBack() {
        // Today's stress, stored as the band sync stores it (no band paired: the empty product code).
        val today = CommonUtils.today().time
        // One reading of 45, keyed one minute (60,000 ms) after the start of today, with an empty
        // product code; the card's last value is expected to show that 45.
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance().spo2Dao().insert(Stress(today, "", TreeMap(mapOf(today.time + 60_000 to 45)), false)) }
        val dashboard = TitanDashboardTest.launchDashboard().get()
        val home = TitanDashboardTest.shown<HomeFragment>(dashboard)
        waitFor { HealthType.STRESS in cards(home) }
        assertEquals("45", home.taskItems.single { it.healthType == HealthType.STRESS }.lastValue)

        var stress: HealthTileList.HealthTile? = null
        // The stress tile swiped away (SwipeCallback's dismiss).
        edit(dashboard, home) { tiles ->
            val index = tiles.items.indexOfFirst { it.healthType == HealthType.STRESS }
            // The removed tile is kept so the same object can be added back in the second edit.
            stress = tiles.items[index]
            tiles.onItemDismiss(index)
        }
        waitFor { HealthType.STRESS !in cards(home) }
        // The adapter's count must equal the card list, so the list view was refreshed and not
        // only the data.
        assertEquals(home.taskItems.size, home.getTasksAdapter()!!.itemCount)

        edit(dashboard, home) { tiles -> tiles.items.add(stress!!) }
        waitFor { HealthType.STRESS in cards(home) }
    }
}
