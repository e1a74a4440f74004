package caldabex.reflex.activity

import android.app.Application
import ap.CoreApp
import app.bluetooth.comm.BluetoothCommManager
import app.dashboard.MyWatchfacesView
import app.dashboard.WatchFaceListView
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.databinding.WatchFaceModelBinding
import app.datasave.ApiClient
import app.datasave.TestServer
import app.datasave.Resource
import caldabex.reflex.api.model.AllWatchfaces
import caldabex.reflex.sync.WatchViewModelObserver
import caldabex.reflex.viewmodel.WatchViewModel
import app.datasave.fetch
import app.datasave.waitFor
import caldabex.reflex.Reflex
import caldabex.reflex.api.model.LoginRequest
import caldabex.reflex.api.model.ValidateOTPRequest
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.nio.file.Files
import java.nio.file.Path

/**
 * The watch face screen (WatchfaceActivity, opened from the settings) against the server
 * stand-in: the explore tab lists the catalogue's faces by category, a face bookmarked from the
 * list shows under My watch faces, and applying a face in its preview downloads its package.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WatchFaceCatalogueTest {
    @After
    fun tearDown() {
        BluetoothCommManager.instance = null
        ReflexPreferences.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
    }

    @Test
    fun theExploreListShowsTheCatalogueAndABookmarkedFaceDownloads() {
        AndroidKeyStoreStandIn.install()
        val app = RuntimeEnvironment.getApplication()
        CoreApp.application = app
        Reflex.application = app
        BluetoothCommManager.instance = BluetoothCommManager(app)
        val server = TestServer.server
        val mobile = "+919800002911"
        fetch(ApiClient.apiService.loginMobile(LoginRequest(mobile)))
        fetch(ApiClient.apiService.validateOtp(ValidateOTPRequest(mobile, server.smsOutbox.getValue(mobile).substring(0, 4))))
        ReflexPreferences.reflexBand = WearableDevice("Band", "Reflex Vibe", "AA:BB:CC:DD:EE:02", "CALDABEX", "REFLEX_VIBE", -50)

        val activity = Robolectric.buildActivity(WatchfaceActivity::class.java).setup().get()
        val home = activity.navHostFragmentLazy.value.childFragmentManager.primaryNavigationFragment as WatchfaceHomeFragment
        val explore = home.binding.summaryLayout.getChildAt(0) as WatchFaceListView
        waitFor { explore.categoryViews.size == 2 }
        assertEquals(listOf("Classic", "Sport"), explore.categoryViews.map { it.category })
        assertEquals(listOf(listOf("Analog"), listOf("Steps")), explore.categoryViews.map { ui -> ui.adapter.watchFaces.map { it.display_name } })

        // The face's bookmark toggle in the list.
        val adapter = explore.categoryViews[1].adapter
        val face = adapter.watchFaces[0]
        val row = explore.categoryViews[1].recyclerView
        val holder = adapter.createViewHolder(row, adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)
        ((holder as BindingViewHolder).binding as WatchFaceModelBinding).firstImage.performClick()
        waitFor { adapter.watchFaces[0].bookmark }
        home.binding.summarySwitch.setScope(WatchFaceTab.MY_WATCHFACES, true)
        val mine = home.binding.summaryLayout.getChildAt(0) as MyWatchfacesView
        val bookmarks = mine.binding.primaryList.adapter as WatchFaceAdapter
        waitFor { bookmarks.watchFaces.isNotEmpty() }
        assertEquals(listOf("sport-steps"), bookmarks.watchFaces.map { it.id })

        // Applying the face in its preview downloads its package into the band's file.
        activity.openWatchFacePreview(face, "")
        waitFor { activity.navHostFragmentLazy.value.childFragmentManager.primaryNavigationFragment is PreviewFragment }
        val preview = activity.navHostFragmentLazy.value.childFragmentManager.primaryNavigationFragment as PreviewFragment
        preview.installListener.onApplyWatchFace(face)
        val file = File(app.externalCacheDir, "sport-steps.bin")
        val picture = Files.readAllBytes(Path.of("stubs", "server", "watchfaces", "sport-steps.png"))
        waitFor { file.length() == picture.size.toLong() }
        assertArrayEquals(picture, file.readBytes())
    }

    @Test
    fun anAnswerWithoutFacesLeavesTheExploreListEmpty() {
        AndroidKeyStoreStandIn.install()
        CoreApp.application = RuntimeEnvironment.getApplication()
        Reflex.application = RuntimeEnvironment.getApplication()
        BluetoothCommManager.instance = BluetoothCommManager(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(WatchfaceActivity::class.java).setup().get()
        val viewModel = WatchViewModel(RuntimeEnvironment.getApplication())
        val explore = WatchFaceListView(activity)
        viewModel.listener = explore.watchfaceListener
        // "No Records Found" reaches the explore tab's observer as a success without data.
        WatchViewModelObserver(viewModel, 3).onChanged(Resource<AllWatchfaces>(Resource.Status2.SUCCESS, null, null, null, null))
        assertEquals(0, explore.categoryViews.size)
    }
}
