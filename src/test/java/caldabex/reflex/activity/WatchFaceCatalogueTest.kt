/*
 * Drives the dashboard's watch-face tab through its real views. facesTab stores a Vibe and opens
 * the tab. The first test waits for the explore list, bookmarks a face through a row it binds by
 * hand, switches scope to read the bookmark list, then applies the face in its preview and
 * compares the downloaded file with the server's picture. The second test feeds an empty success
 * straight into a fresh observer. tearDown resets the preference stores and the Bluetooth manager
 * singleton, so one test's stored band and keys do not reach the next.
 */
package caldabex.reflex.activity

import app.bluetooth.comm.BluetoothCommManager
import app.dashboard.MyWatchfacesView
import app.dashboard.WatchFaceListView
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.dashboard.data.DecisionPrefs
import caldabex.reflex.activity.TitanDashboardTest.Companion.closeScreens
import caldabex.reflex.activity.TitanDashboardTest.Companion.idle
import caldabex.reflex.activity.TitanDashboardTest.Companion.launchDashboard
import caldabex.reflex.activity.TitanDashboardTest.Companion.shown
import org.robolectric.annotation.GraphicsMode
import app.databinding.WatchFaceModelBinding
import app.datasave.Resource
import caldabex.reflex.api.model.AllWatchfaces
import caldabex.reflex.sync.WatchViewModelObserver
import caldabex.reflex.viewmodel.WatchViewModel
import app.datasave.waitFor
import caldabex.reflex.Reflex
import caldabex.reflex.fragment.PreviewFragment
import caldabex.reflex.fragment.WatchfaceHomeFragment
import app.sync2.WearableDevice
import app.model.WatchFaceTab
import app.ui.BindingViewHolder
import app.adapters.WatchFaceAdapter
import keystore.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.nio.file.Files
import java.nio.file.Path

/**
 * The dashboard's watch-face tab (the settings' Watch faces row opens it too) against the server
 * stand-in: the explore tab lists the catalogue's faces by category, a face bookmarked from the
 * list shows under My watch faces, and applying a face in its preview downloads its package.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Reflex::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WatchFaceCatalogueTest {
    /**
     * Screens close before the stores are cleared. The manager instance is dropped so the next
     * test does not reuse this one's.
     */
    @After
    fun tearDown() {
        closeScreens()
        BluetoothCommManager.instance = null
        ReflexPreferences.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        DecisionPrefs.prefs.edit().clear().commit()
    }

    /** The dashboard, signed in at the server stand-in with a Vibe stored, on its watch-face tab. */
    private fun facesTab(): TitanDashboardActivity {
        // The key store goes in here rather than in a @Before, so it comes before the dashboard
        // only in tests that call facesTab.
        AndroidKeyStoreStandIn.install()
        // The band is stored before launch so the dashboard finds a Vibe when it starts.
        ReflexPreferences.reflexBand = WearableDevice("Band", "Reflex Vibe", "AA:BB:CC:DD:EE:02", "CALDABEX", "REFLEX_VIBE", -50)
        val dashboard = launchDashboard().get()
        val bar = dashboard.binding.navBar
        // Menu index 3 is the watch-face item. Setting selectedItemId navigates as a tap would,
        // and idle() lets the fragment transaction run.
        bar.selectedItemId = bar.menu.getItem(3).itemId
        idle()
        return dashboard
    }

    @Test
    fun theExploreListShowsTheCatalogueAndABookmarkedFaceDownloads() {
        val app = RuntimeEnvironment.getApplication()
        val dashboard = facesTab()
        val home = shown<WatchfaceHomeFragment>(dashboard)
        // Child 0 of summaryLayout is whatever view the current scope shows. On a freshly opened
        // tab that is the explore list.
        val explore = home.binding.summaryLayout.getChildAt(0) as WatchFaceListView
        // The categories come from the server asynchronously, so the test polls until both are
        // built.
        waitFor { explore.categoryViews.size == 2 }
        assertEquals(listOf("Classic", "Sport"), explore.categoryViews.map { it.category })
        assertEquals(listOf(listOf("Analog"), listOf("Steps")), explore.categoryViews.map { ui -> ui.adapter.watchFaces.map { it.display_name } })

        // The face's bookmark toggle in the list.
        val adapter = explore.categoryViews[1].adapter
        val face = adapter.watchFaces[0]
        val row = explore.categoryViews[1].recyclerView
        // Creating and binding a holder by hand gives a real row view without laying out the
        // RecyclerView. Position 0 of the second category is the Steps face.
        val holder = adapter.createViewHolder(row, adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)
        ((holder as BindingViewHolder).binding as WatchFaceModelBinding).firstImage.performClick()
        // The bookmark goes to the server, and the item's flag is polled until it turns true.
        waitFor { adapter.watchFaces[0].bookmark }
        // Switching scope replaces child 0 of summaryLayout with the My watch faces view, so the
        // child is looked up again.
        home.binding.summarySwitch.setScope(WatchFaceTab.MY_WATCHFACES, true)
        val mine = home.binding.summaryLayout.getChildAt(0) as MyWatchfacesView
        val bookmarks = mine.binding.primaryList.adapter as WatchFaceAdapter
        waitFor { bookmarks.watchFaces.isNotEmpty() }
        assertEquals(listOf("sport-steps"), bookmarks.watchFaces.map { it.id })

        // Applying the face in its preview downloads its package into the band's file.
        dashboard.openWatchFacePreview(face, "")
        // openWatchFacePreview navigates inside navHostFragment, so the preview is found as its
        // child manager's primary navigation fragment.
        waitFor { dashboard.navHostFragment.childFragmentManager.primaryNavigationFragment is PreviewFragment }
        val preview = dashboard.navHostFragment.childFragmentManager.primaryNavigationFragment as PreviewFragment
        // The apply callback is called directly instead of being tapped through the install
        // dialog.
        preview.installListener.onApplyWatchFace(face)
        // The package lands in externalCacheDir under the face id plus .bin. The expected bytes
        // are the PNG the server holds for that id.
        val file = File(app.externalCacheDir, "sport-steps.bin")
        val picture = Files.readAllBytes(Path.of("stubs", "server", "watchfaces", "sport-steps.png"))
        // Polling on length first means the bytes are read only once the file is fully written.
        waitFor { file.length() == picture.size.toLong() }
        assertArrayEquals(picture, file.readBytes())
    }

    @Test
    fun anAnswerWithoutFacesLeavesTheExploreListEmpty() {
        val activity = facesTab()
        // A fresh WatchViewModel and WatchFaceListView keep the dashboard's own views out of the
        // check. facesTab only supplies the activity.
        val viewModel = WatchViewModel(RuntimeEnvironment.getApplication())
        val explore = WatchFaceListView(activity)
        viewModel.listener = explore.watchfaceListener
        // "No Records Found" reaches the explore tab's observer as a success without data.
        WatchViewModelObserver(viewModel, 3).onChanged(Resource<AllWatchfaces>(Resource.Status2.SUCCESS, null, null, null, null))
        assertEquals(0, explore.categoryViews.size)
    }
}
