/*
 * Robolectric tests that open the settings screen from two entry points and check which screen
 * each settings row starts. Each test signs in at the shared server object through setUpDone. It
 * then builds every screen from the intent the previous screen recorded, through open(). A band is
 * attached with linkBand only after the settings screen exists. setUp hands a created
 * ReflexService's binder to any bind of that component, and tearDown closes the screens before it
 * destroys the service and resets the shared prefs, singletons and database.
 */
package caldabex.reflex.activity

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import app.bluetooth.comm.BluetoothCommManager
import app.dispatch.DafitCommunicationManager
import app.dispatch.DafitManager
import app.bluetooth2.BleDevice
import app.bluetooth2.ConnectionState
import app.bluetooth2.ProductInfo
import app.callbacks.DeviceFeature
import app.core.model.AppEventBus
import app.core.model.DeviceModel
import app.dashboard.CustomWatchfaceView
import app.dashboard.WatchFaceListView
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.databinding.ItemStatusBinding
import app.datasave.ApiClient
import app.datasave.TestServer
import app.datasave.fetch
import app.datasave.waitFor
import app.sync2.WearableDevice
import caldabex.reflex.api.model.LoginRequest
import caldabex.reflex.api.model.ValidateOTPRequest
import app.model.WatchFaceTab
import app.ui.BindingViewHolder
import app.watch.BandController
import caldabex.reflex.Reflex
import caldabex.reflex.UserPersonalInfo
import caldabex.reflex.background.ReflexService
import caldabex.reflex.callbacks.HomeSection
import caldabex.reflex.db.AppDatabase
import caldabex.reflex.fragment.AboutReflexFragment
import caldabex.reflex.fragment.DailyOptimizerFragment
import caldabex.reflex.fragment.PreviewFragment
import caldabex.reflex.fragment.SettingsFragment
import caldabex.reflex.fragment.UnPairingFragment
import caldabex.reflex.fragment.WatchfaceHomeFragment
import com.titan.smartworld.R
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import org.robolectric.annotation.GraphicsMode
import titan.commons.BandState
import titan.commons.DeviceStateReceiverData
import tutorial.TutorialManager
import java.time.Duration

/**
 * The settings screen (SettingsActivity) where the app opens it: the engagement dashboard's
 * settings tab and the launcher's watch-face route. Its unpair and about screens open in the
 * summary screen, its watch faces in the dashboard's watch-face tab, the hosts their casts name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Reflex::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsActivityRoutesTest {
    /**
     * Controllers built by open(), in opening order; tearDown closes them newest first.
     */
    private val opened = mutableListOf<ActivityController<*>>()
    /**
     * Kept so tearDown can destroy the service after the screens bound to it are closed.
     */
    private var service: org.robolectric.android.controller.ServiceController<ReflexService>? = null

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        // Read only for its side effect; the value is discarded.
        TestServer.server
        // The prefs objects outlive a test, so each test starts with all three cleared.
        DecisionPrefs.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        ReflexPreferences.prefs.edit().clear().commit()
        val app = RuntimeEnvironment.getApplication()
        // create() runs the service's onCreate, so its binder is ready before any screen binds it.
        service = Robolectric.buildService(ReflexService::class.java).create()
        // From here, any bindService for this component name receives this service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, ReflexService::class.java), service!!.get().binder)
    }

    @After
    fun tearDown() {
        // Reversed so a screen closes before the screen that started it.
        opened.asReversed().forEach { it.close() }
        // Also closes whatever TitanDashboardTest's shared list of opened screens still holds.
        TitanDashboardTest.closeScreens()
        service?.destroy()
        DecisionPrefs.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        ReflexPreferences.prefs.edit().clear().commit()
        // The tutorial manager is a shared instance, so its completed ids, listeners and state are
        // reset.
        TutorialManager.instance.completedIds.clear()
        TutorialManager.instance.listeners.clear()
        TutorialManager.instance.reset()
        // Dropping the manager drops the band linkBand placed on it, so a later test does not see
        // that band.
        BluetoothCommManager.instance = null
        // The dashboards opened here link the stored band through its SDK: that link goes too.
        DafitCommunicationManager.instance = null
        // Both DafitManager fields are cleared, not only one of them.
        DafitManager.instance = null
        DafitManager.INSTANCE = null
        // Room tables are cleared on an IO thread, and the test waits for it to finish.
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance().clearAllTables() }
    }

    /** Set-up done and signed in at the server stand-in, a Vibe band saved. */
    private fun setUpDone(mobile: String) {
        // These three flags plus bandPaired are the stored state SplashRoutingTest treats as
        // finished set-up; commit writes them before the next step.
        DecisionPrefs.prefs.edit().putBoolean("pref_walk_through_done", true).putBoolean("pref_data_synced", true)
            .putBoolean("pref_user_info_entered", true).commit()
        DecisionPrefs.bandPaired = true
        // Each test passes its own number, so the OTP below is read from that number's SMS.
        fetch(ApiClient.apiService.loginMobile(LoginRequest(mobile)))
        // The OTP is the first four characters of the SMS the server stored; a text starting "4821
        // is your code" gives "4821".
        fetch(ApiClient.apiService.validateOtp(ValidateOTPRequest(mobile, TestServer.server.smsOutbox.getValue(mobile).substring(0, 4))))
        SecurePrefs.userInfo = UserPersonalInfo(mobile, "Asha", dateOfBirth = "1990-05-01")
        // The saved band has the same address that linkBand's remote device uses.
        ReflexPreferences.reflexBand = WearableDevice("Band", "Reflex Vibe", "AA:BB:CC:DD:EE:02", "CALDABEX", DeviceModel.REFLEX_VIBE.getCode(), -50)
    }

    /** Opens the screen of [type] that [from] started (other screens it started are passed over). */
    private fun <T : android.app.Activity> open(type: Class<T>, from: android.app.Activity): T {
        // Each read of nextStartedActivity removes one recorded intent, so intents for other
        // screens are dropped while waiting.
        var intent: Intent? = null
        waitFor { intent = shadowOf(from).nextStartedActivity; intent?.component?.className == type.name }
        // The !! fails if waitFor returned without a matching intent.
        return open(type, intent!!)
    }

    private fun <T : android.app.Activity> open(type: Class<T>, intent: Intent): T {
        // Guards the direct-intent overload too: the intent must name the expected screen.
        assertEquals(type.name, intent.component?.className)
        // The controller is recorded before idle(), so tearDown closes it even if idling throws.
        return Robolectric.buildActivity(type, intent).setup().also { opened += it }.get().also { TitanDashboardTest.idle() }
    }

    /**
     * The settings fragment is the first child of the fragment in settings_fragment_container;
     * this throws if either is missing.
     */
    private fun settingsOf(activity: SettingsActivity): SettingsFragment =
        activity.supportFragmentManager.findFragmentById(R.id.settings_fragment_container)!!
            .childFragmentManager.fragments.first() as SettingsFragment

    /** A connected, ready band of [model] on the app's band manager; its device, to let go of. */
    private fun linkBand(model: DeviceModel): BleDevice {
        val app = RuntimeEnvironment.getApplication()
        // The handler is on the main looper, so the device's callbacks run when the test idles
        // that looper.
        val device = BleDevice(app, BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:02"), null, Handler(Looper.getMainLooper()))
        device.initialProfile = ProductInfo(model.getCode())
        device.connectionState = ConnectionState.STATE_CONNECTED
        // Needs BluetoothCommManager.instance set beforehand, so it is called only after the
        // settings screen is open.
        BluetoothCommManager.instance!!.bleWearable = BandController(app, device).apply { connected = true; bandState = BandState.READY }
        return device
    }

    /** The engagement dashboard's settings tab: About's link opens, Watch faces opens the dashboard's tab, Unpair forgets the band and closes. */
    @Test
    fun fromTheEngagementDashboardsSettingsTab() {
        val app = RuntimeEnvironment.getApplication()
        setUpDone("+919800000371")
        val dashboard = open(DashboardActivity::class.java, Intent(app, DashboardActivity::class.java))
        // Waits until the dashboard shows its daily optimizer before switching sections.
        waitFor { dashboard.navHostFragment.childFragmentManager.primaryNavigationFragment is DailyOptimizerFragment }
        // From this dashboard, the settings section starts SettingsActivity instead of switching
        // in place.
        dashboard.navSelectListener.onIndexChanged(HomeSection.SETTINGS.id)
        val settingsScreen = open(SettingsActivity::class.java, dashboard)
        val settings = settingsOf(settingsScreen)
        val device = linkBand(DeviceModel.REFLEX_VIBE)

        settings.openSetting(DeviceFeature.ABOUT_REFLEX.id)
        val about = open(DashboardSummaryActivity::class.java, settingsScreen)
        val list = (about.navHostFragment.childFragmentManager.primaryNavigationFragment as AboutReflexFragment).binding.recyclerView
        // Row 2 is bound by hand, since Robolectric lays out no RecyclerView rows here.
        val row = list.adapter!!.createViewHolder(list, list.adapter!!.getItemViewType(2))
        list.adapter!!.bindViewHolder(row, 2)
        ((row as BindingViewHolder).binding as ItemStatusBinding).rootLayout!!.performClick()
        assertEquals(UrlActivity::class.java.name, shadowOf(about).nextStartedActivity?.component?.className)

        settings.openSetting(DeviceFeature.WATCH_FACE.id)
        val faces = open(TitanDashboardActivity::class.java, settingsScreen)
        assertEquals(R.id.watchfaceHomeFragment, faces.navHostFragment.navController.currentDestination?.id)

        settings.openSetting(DeviceFeature.UN_PAIR.id)
        val summary = open(DashboardSummaryActivity::class.java, settingsScreen)
        assertTrue(summary.navHostFragment.childFragmentManager.primaryNavigationFragment is UnPairingFragment)
        // Opening the unpair screen already marks the central for unpairing.
        assertTrue(BluetoothCommManager.instance!!.central.unpair)
        // The band drops and a device-state event is posted, as the band would report it.
        device.connectionState = ConnectionState.STATE_DISCONNECTED
        AppEventBus.bus.post(DeviceStateReceiverData(0))
        // After 2.1 seconds of main-looper time, the stored band has been forgotten.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        assertNull(ReflexPreferences.reflexBand)
        // Twenty more seconds of looper time let the unpair screen finish itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20000))
        assertTrue(summary.isFinishing)
    }

    /** The launcher's watch-face route: settings opens the dashboard's watch-face tab, where an explore face's preview closes once installed and a custom card opens the camera. */
    @Test
    fun fromTheLaunchersWatchFaceRoute() {
        // This test opens no dashboard first; the settings screen starts the watch-face dashboard
        // itself.
        val app = RuntimeEnvironment.getApplication()
        setUpDone("+919800000372")
        // The launcher stacks this settings screen on the dashboard (SplashActivity's WATCH_FACE
        // route) through android.app.TaskStackBuilder, whose start Robolectric does not record:
        // the settings screen is built from the intent the route gives it.
        val settingsScreen = open(SettingsActivity::class.java, Intent(app, SettingsActivity::class.java).putExtra("context", "WATCH_FACE"))
        // Linked after the settings screen exists, because linkBand dereferences the manager that
        // screen's start leaves set.
        linkBand(DeviceModel.REFLEX_VIBE)
        val faces = open(TitanDashboardActivity::class.java, settingsScreen)
        val nav = faces.navHostFragment.navController
        assertEquals(R.id.watchfaceHomeFragment, nav.currentDestination?.id)

        val home = TitanDashboardTest.shown<WatchfaceHomeFragment>(faces)
        val explore = home.binding.summaryLayout.getChildAt(0) as WatchFaceListView
        // Categories load asynchronously, so the test waits for at least one before reading its
        // adapter.
        waitFor { explore.categoryViews.isNotEmpty() }
        val adapter = explore.categoryViews[0].adapter
        // The first face of the first category is bound by hand and clicked, as a tap would.
        val row = adapter.createViewHolder(explore.categoryViews[0].recyclerView, adapter.getItemViewType(0))
        adapter.bindViewHolder(row, 0)
        row.itemView.performClick()
        TitanDashboardTest.idle()
        assertEquals(R.id.previewFragment, nav.currentDestination?.id)
        // The band reports the face installed: three seconds on the preview closes.
        TitanDashboardTest.shown<PreviewFragment>(faces).uploadListener.onCompleted()
        TitanDashboardTest.idle()
        // Three seconds of main-looper time, the preview's close delay after the band's
        // completion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        TitanDashboardTest.idle()
        assertEquals(R.id.watchfaceHomeFragment, nav.currentDestination?.id)

        // Switching to the custom scope replaces the summary layout's first child with the custom
        // view.
        home.binding.summarySwitch.setScope(WatchFaceTab.CUSTOM, true)
        val custom = home.binding.summaryLayout.getChildAt(0) as CustomWatchfaceView
        // The camera permission is granted first, so the card starts the capture.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        custom.binding.firstCard.performClick()
        // Only the capture intent is checked; no picture is returned.
        waitFor { shadowOf(faces).nextStartedActivityForResult?.intent?.action == MediaStore.ACTION_IMAGE_CAPTURE }
        // Starting the camera leaves the watch-face dashboard open.
        assertFalse(faces.isFinishing)
    }
}
