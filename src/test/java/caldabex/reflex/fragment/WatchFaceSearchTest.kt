/*
 * Drives the dashboard in Robolectric to the watch-face search and checks what it shows for a 404
 * and for typed tags. setUp and tearDown clear all three preference stores with commit, so a
 * paired band or session never carries over between tests; tearDown also closes open screens,
 * drops the Bluetooth manager and empties both Room databases. The test pairs a band through
 * preferences, launches the dashboard, switches to the fourth tab and opens search from the
 * explore list. It then feeds a 404 straight to an observer of the search's own view model, and
 * types tags into the screen's input.
 */
package caldabex.reflex.fragment

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.bluetooth.comm.BluetoothCommManager
import app.core.model.DeviceModel
import app.dashboard.WatchFaceListView
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.datasave.ApiClient
import app.datasave.ResourceCall
import app.datasave.waitFor
import app.logging.Logger2
import app.sync2.WearableDevice
import caldabex.reflex.Reflex
import caldabex.reflex.activity.TitanDashboardTest.Companion.attachBand
import caldabex.reflex.activity.TitanDashboardTest.Companion.closeScreens
import caldabex.reflex.activity.TitanDashboardTest.Companion.idle
import caldabex.reflex.activity.TitanDashboardTest.Companion.launchDashboard
import caldabex.reflex.activity.TitanDashboardTest.Companion.shown
import caldabex.reflex.api.model.AllWatchfaces
import caldabex.reflex.db.AppDatabase
import caldabex.reflex.sync.WatchViewModelObserver
import caldabex.reflex.viewmodel.WatchViewModel
import com.titan.logger.LoggerDatabase
import com.titan.smartworld.R
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import retrofit2.Response

/**
 * The watch-face search, opened from the explore tab's title in the dashboard: a tag the server
 * knows lists its faces, one it does not lists none; a "No Records Found" (404), which ResourceCall
 * hands on as a success without data, shows the no-result text and does not crash the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Reflex::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WatchFaceSearchTest {
    @Before
    fun setUp() {
        // Installed before any of the preference stores below is opened.
        AndroidKeyStoreStandIn.install()
        // commit writes synchronously, so the stores are already empty when the dashboard
        // launches.
        DecisionPrefs.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        ReflexPreferences.prefs.edit().clear().commit()
    }

    @After
    fun tearDown() {
        closeScreens()
        DecisionPrefs.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        ReflexPreferences.prefs.edit().clear().commit()
        // The manager singleton is reset so the band attached in this test does not remain for the
        // next one.
        BluetoothCommManager.instance = null
        Logger2.enabled = false
        // Room rejects clearAllTables on the main thread, so both databases are emptied on the IO
        // dispatcher while runBlocking waits.
        runBlocking(Dispatchers.IO) {
            LoggerDatabase.getInstance().clearAllTables()
            AppDatabase.getInstance().clearAllTables()
        }
    }

    @Test
    fun aTagTheServerDoesNotKnowShowsNoResult() {
        // Stored before launch, so the dashboard starts with a Reflex Vibe already paired;
        // attachBand then connects it as that model.
        ReflexPreferences.reflexBand = WearableDevice("Band", "Reflex Vibe", "AA:BB:CC:DD:EE:02", "CALDABEX", DeviceModel.REFLEX_VIBE.getCode(), -50)
        val dashboard = launchDashboard().get()
        attachBand(DeviceModel.REFLEX_VIBE)
        val bar = dashboard.binding.navBar
        // Index 3 is the fourth menu item; setting selectedItemId switches tabs the way a tap
        // would.
        bar.selectedItemId = bar.menu.getItem(3).itemId
        idle()
        val explore = shown<WatchfaceHomeFragment>(dashboard).binding.summaryLayout.getChildAt(0) as WatchFaceListView
        // The list loads its categories asynchronously; waiting for them lets the explore screen
        // finish its first load before the click.
        waitFor { explore.categoryViews.isNotEmpty() }
        explore.findViewById<View>(R.id.tv_search).performClick()
        idle()
        // The click must navigate inside the dashboard's nav graph rather than start a new
        // activity.
        assertEquals(R.id.searchFragment, dashboard.navHostFragment.navController.currentDestination?.id)
        val search = shown<SearchFragment>(dashboard)

        // The server's 404 for the tag, as ResourceCall hands it to the search's observer.
        val answer = ResourceCall.ResourceCallback<AllWatchfaces>()
        // ViewModelProvider(search) returns the WatchViewModel scoped to the search fragment, so
        // whatever this observer posts reaches that fragment's views.
        answer.liveData.observeForever(WatchViewModelObserver(ViewModelProvider(search)[WatchViewModel::class.java], 0))
        // The error body is a JSON list with a single code and description entry.
        val noRecords = """[{"code":10100,"description":"No Records Found"}]""".toResponseBody("application/json".toMediaType())
        // onResponse is called directly with the 404, so this part makes no network round trip.
        answer.onResponse(ApiClient.sessionApiService.watchFacesByTag("zzz"), Response.error(404, noRecords))
        idle()
        // A visible label with the action row gone is the no-result state; the typed-tag checks
        // below test for the same pair.
        assertEquals(View.VISIBLE, search.binding.label.visibility)
        assertEquals(View.GONE, search.binding.actionRow.visibility)

        // The server stand-in: a known tag lists its faces, an unknown one none.
        search.binding.input.setText("steps")
        // Polled, because the typed text starts a request whose answer arrives asynchronously.
        waitFor { search.binding.actionRow.visibility == View.VISIBLE }
        // Replacing the text starts a new search, and the row hiding again shows the earlier
        // results were not left on screen.
        search.binding.input.setText("nothing")
        waitFor { search.binding.actionRow.visibility == View.GONE }
        assertEquals(View.VISIBLE, search.binding.label.visibility)
    }
}
