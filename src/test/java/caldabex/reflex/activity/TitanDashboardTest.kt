package caldabex.reflex.activity

import android.os.Looper
import android.content.ComponentName
import android.content.Context
import android.net.ConnectivityManager
import app.bluetooth.comm.BluetoothCommManager
import app.callbacks.DeviceFeature
import app.dashboard.WatchFaceListView
import app.databinding.ItemStatusBinding
import app.ui.BindingViewHolder
import app.datasave.ApiClient
import app.datasave.TestServer
import app.datasave.fetch
import app.core.model.DeviceModel
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.sync2.WearableDevice
import caldabex.reflex.Reflex
import caldabex.reflex.WatchFaceModel
import caldabex.reflex.background.ReflexService
import caldabex.reflex.fragment.AboutReflexFragment
import caldabex.reflex.fragment.EditProfileFragment
import caldabex.reflex.fragment.SettingsFragment
import caldabex.reflex.fragment.UnPairingFragment
import caldabex.reflex.fragment.WatchfaceHomeFragment
import com.titan.smartworld.R
import keystore.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.Duration

/** The app (Reflex) started, the dashboard as the launcher opens it once set-up is done: its nav host, bottom bar and the screens it hosts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Reflex::class)
class TitanDashboardTest {
    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        DecisionPrefs.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        ReflexPreferences.prefs.edit().clear().commit()
    }

    @After
    fun tearDown() {
        DecisionPrefs.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        ReflexPreferences.prefs.edit().clear().commit()
        BluetoothCommManager.instance = null
    }

    @Test
    fun opensOnHomeAndEachBarItemOpensItsScreen() {
        val dashboard = launchDashboard().get()
        val nav = dashboard.navHostFragment.navController
        assertEquals(R.id.homeFragment, nav.currentDestination?.id)
        val menu = dashboard.binding.navBar.menu
        // No band is paired yet: the watch-face tab stays hidden.
        assertFalse(menu.getItem(3).isVisible)
        for (i in 0 until menu.size()) {
            if (!menu.getItem(i).isVisible) continue
            dashboard.binding.navBar.selectedItemId = menu.getItem(i).itemId
            idle()
            assertEquals(menu.getItem(i).itemId, nav.currentDestination?.id)
        }
    }

    /** With a band paired the watch-face tab shows; a face tapped in its explore list opens the preview, the back icon goes home. */
    @Test
    fun theWatchFaceTabOpensAFacesPreview() {
        ReflexPreferences.reflexBand = WearableDevice("Band", "Reflex", "AA:BB:CC:DD:EE:FF", "Play", DeviceModel.REFLEX_PLAY.getCode(), -50)
        val dashboard = launchDashboard().get()
        val bar = dashboard.binding.navBar
        assertTrue(bar.menu.getItem(3).isVisible)
        // Offline: the explore list asks the server for its catalogue only when online.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        bar.selectedItemId = bar.menu.getItem(3).itemId
        idle()
        val nav = dashboard.navHostFragment.navController
        val face = WatchFaceModel(0, "face1", "Face", false, "Face")
        WatchFaceListView(dashboard).WatchFaceItemListener().onWatchFaceClick(face)
        idle()
        assertEquals(R.id.previewFragment, nav.currentDestination?.id)
        assertEquals(face, nav.currentBackStackEntry?.arguments?.getSerializable("watch_face"))

        dashboard.onBackPressed()
        idle()
        assertEquals(R.id.watchfaceHomeFragment, nav.currentDestination?.id)
        shown<WatchfaceHomeFragment>(dashboard).binding.switchIcon.performClick()
        idle()
        assertEquals(R.id.homeFragment, nav.currentDestination?.id)
    }

    /** The settings tab: the profile header, Unpair and About open in the summary screen under their keys; About's links open. */
    @Test
    fun theSettingsTabOpensItsScreensInTheSummary() {
        val dashboard = launchDashboard().get()
        val bar = dashboard.binding.navBar
        bar.selectedItemId = R.id.settingsFragment
        idle()
        val settings = shown<SettingsFragment>(dashboard)

        settings.binding.iconView.performClick()
        assertTrue(summary(dashboard, "edit profile").navHostFragment.childFragmentManager.primaryNavigationFragment is EditProfileFragment)
        settings.openSetting(DeviceFeature.UN_PAIR.id)
        assertTrue(summary(dashboard, "unpair").navHostFragment.childFragmentManager.primaryNavigationFragment is UnPairingFragment)
        settings.openSetting(DeviceFeature.ABOUT_REFLEX.id)
        val about = summary(dashboard, "about reflex")
        val aboutScreen = about.navHostFragment.childFragmentManager.primaryNavigationFragment as AboutReflexFragment
        val list = aboutScreen.binding.recyclerView
        // The third row, the privacy policy, as the list binds it.
        val adapter = list.adapter!!
        val row = adapter.createViewHolder(list, adapter.getItemViewType(2))
        adapter.bindViewHolder(row, 2)
        ((row as BindingViewHolder).binding as ItemStatusBinding).rootLayout!!.performClick()
        assertEquals(UrlActivity::class.java.name, shadowOf(about).nextStartedActivity?.component?.className)
    }

    companion object {
        inline fun <reified T> shown(activity: TitanDashboardActivity): T =
            activity.navHostFragment.childFragmentManager.fragments.filterIsInstance<T>().first()

        /** The summary screen the dashboard started, opened under [key]. */
        fun summary(dashboard: TitanDashboardActivity, key: String): DashboardSummaryActivity {
            val started = shadowOf(dashboard).nextStartedActivity
            assertEquals(DashboardSummaryActivity::class.java.name, started.component?.className)
            assertEquals(key, started.getStringExtra("key"))
            val summary = Robolectric.buildActivity(DashboardSummaryActivity::class.java, started).setup().get()
            idle()
            return summary
        }

        fun idle() {
            val end = System.currentTimeMillis() + 10_000
            do {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            } while (!shadowOf(Looper.getMainLooper()).isIdle && System.currentTimeMillis() < end)
        }

        /** Set-up done, the launcher routes; the dashboard it starts is built from that intent. */
        fun launchDashboard(): ActivityController<TitanDashboardActivity> {
            DecisionPrefs.prefs.edit()
                .putBoolean("pref_walk_through_done", true)
                .putBoolean("pref_data_synced", true)
                .putBoolean("pref_user_info_entered", true)
                .apply()
            DecisionPrefs.bandPaired = true
            // Signed in at the server stand-in.
            val server = TestServer.server
            val mobile = "+919800000180"
            fetch(ApiClient.apiService.loginMobile(caldabex.reflex.api.model.LoginRequest(mobile)))
            fetch(ApiClient.apiService.validateOtp(caldabex.reflex.api.model.ValidateOTPRequest(mobile, server.smsOutbox.getValue(mobile).substring(0, 4))))
            // The dashboard binds the band service, as the system hands it over.
            val app = RuntimeEnvironment.getApplication()
            val service = Robolectric.buildService(ReflexService::class.java).get()
            shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, ReflexService::class.java), service.binder)
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            val end = System.currentTimeMillis() + 10_000
            while (!splash.isFinishing && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(10)
            }
            val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(TitanDashboardActivity::class.java.name, started.component?.className)
            val controller = Robolectric.buildActivity(TitanDashboardActivity::class.java, started).setup()
            idle()
            return controller
        }
    }
}
