package caldabex.reflex.activity

import android.os.Looper
import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.provider.MediaStore
import app.bluetooth2.BleDevice
import app.bluetooth2.ConnectionState
import app.bluetooth2.ProductInfo
import app.dashboard.CustomWatchfaceView
import app.datasave.waitFor
import app.settings.ReportIssueAlert
import app.logging.Logger2
import com.titan.logger.LoggerDatabase
import caldabex.reflex.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowToast
import app.model.WatchFaceTab
import app.watch.BandController
import caldabex.reflex.fragment.CustomWatchFaceFragment
import caldabex.reflex.fragment.PreviewFragment
import com.canhub.cropper.CropImage
import titan.commons.BandState
import java.io.File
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
import caldabex.reflex.fragment.HomeFragment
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
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** The app (Reflex) started, the dashboard as the launcher opens it once set-up is done: its nav host, bottom bar and the screens it hosts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Reflex::class)
// Native graphics: text views get the default typeface, as on a device (the tabs' font spans read it).
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        closeScreens()
        DecisionPrefs.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        ReflexPreferences.prefs.edit().clear().commit()
        BluetoothCommManager.instance = null
        Logger2.enabled = false
        runBlocking(Dispatchers.IO) {
            LoggerDatabase.getInstance().clearAllTables()
            AppDatabase.getInstance().clearAllTables()
        }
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

    /**
     * With a band paired the watch-face tab shows; a face tapped in its explore list opens the
     * preview; three seconds after the band's "done" the preview closes; Install downloads the
     * face's package from the server stand-in (the band stand-in attached as the tests attach it);
     * the tab's back icon goes home.
     */
    @Test
    fun theWatchFaceTabInstallsAFaceFromItsPreview() {
        ReflexPreferences.reflexBand = WearableDevice("Band", "Reflex Vibe", "AA:BB:CC:DD:EE:02", "CALDABEX", DeviceModel.REFLEX_VIBE.getCode(), -50)
        val dashboard = launchDashboard().get()
        attachBand(DeviceModel.REFLEX_VIBE)
        val bar = dashboard.binding.navBar
        assertTrue(bar.menu.getItem(3).isVisible)
        bar.selectedItemId = bar.menu.getItem(3).itemId
        idle()
        val nav = dashboard.navHostFragment.navController
        val home = shown<WatchfaceHomeFragment>(dashboard)
        val explore = home.binding.summaryLayout.getChildAt(0) as WatchFaceListView
        waitFor { explore.categoryViews.isNotEmpty() }
        val adapter = explore.categoryViews[0].adapter
        val face = adapter.watchFaces[0]
        val row = adapter.createViewHolder(explore.categoryViews[0].recyclerView, adapter.getItemViewType(0))
        adapter.bindViewHolder(row, 0)
        row.itemView.performClick()
        idle()
        assertEquals(R.id.previewFragment, nav.currentDestination?.id)
        assertEquals(face.id, (nav.currentBackStackEntry?.arguments?.getSerializable("watch_face") as WatchFaceModel).id)

        // The band reports a transfer done: the success step, and three seconds on the preview closes.
        shown<PreviewFragment>(dashboard).uploadListener.onCompleted()
        idle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        idle()
        assertEquals(R.id.watchfaceHomeFragment, nav.currentDestination?.id)

        // Install: the sheet's install downloads the face's package from the server stand-in for the band.
        row.itemView.performClick()
        idle()
        val preview = shown<PreviewFragment>(dashboard)
        preview.binding.actionButton.performClick()
        preview.installDialog!!.getBinding().actionButton.performClick()
        val file = File(RuntimeEnvironment.getApplication().externalCacheDir, face.id + ".bin")
        waitFor { file.length() > 0 }
        dashboard.onBackPressed()
        idle()
        assertEquals(R.id.watchfaceHomeFragment, nav.currentDestination?.id)

        home.binding.switchIcon.performClick()
        idle()
        assertEquals(R.id.homeFragment, nav.currentDestination?.id)
    }

    /** The watch-face tab's custom cards open the camera and the gallery; the cropped picture opens the custom face screen, whose back icon returns. */
    @Test
    fun theCustomFaceCardsOpenTheCameraAndTheGallery() {
        ReflexPreferences.reflexBand = WearableDevice("Band", "Reflex Vibe", "AA:BB:CC:DD:EE:02", "CALDABEX", DeviceModel.REFLEX_VIBE.getCode(), -50)
        val dashboard = launchDashboard().get()
        attachBand(DeviceModel.REFLEX_VIBE)
        dashboard.binding.navBar.selectedItemId = dashboard.binding.navBar.menu.getItem(3).itemId
        idle()
        val home = shown<WatchfaceHomeFragment>(dashboard)
        home.binding.summarySwitch.setScope(WatchFaceTab.CUSTOM, true)
        val custom = home.binding.summaryLayout.getChildAt(0) as CustomWatchfaceView
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)

        custom.binding.firstCard.performClick()
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(dashboard).nextStartedActivityForResult.intent.action)
        custom.binding.secondCard.performClick()
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(dashboard).nextStartedActivityForResult.intent.action)

        dashboard.cropResultLauncher.launch(Intent(dashboard, ImageCropActivity::class.java))
        val crop = shadowOf(dashboard).nextStartedActivityForResult
        val picture = Uri.parse("file:///tmp/face.png")
        val result = CropImage.ActivityResult(picture, picture, null, floatArrayOf(), Rect(), 0, Rect(), 1)
        shadowOf(dashboard).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", result))
        idle()
        val nav = dashboard.navHostFragment.navController
        assertEquals(R.id.customWatchFaceFragment, nav.currentDestination?.id)
        CustomWatchFaceFragment.getBinding(shown<CustomWatchFaceFragment>(dashboard)).iconView.performClick()
        idle()
        assertEquals(R.id.watchfaceHomeFragment, nav.currentDestination?.id)
    }

    /** The settings tab: the profile header, Unpair and About open in the summary screen under their keys; About's links open; Watch faces opens the tab. */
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
        // The third row, the terms and conditions, as the list binds it.
        val adapter = list.adapter!!
        val row = adapter.createViewHolder(list, adapter.getItemViewType(2))
        adapter.bindViewHolder(row, 2)
        ((row as BindingViewHolder).binding as ItemStatusBinding).rootLayout!!.performClick()
        val page = shadowOf(about).nextStartedActivity
        assertEquals(UrlActivity::class.java.name, page?.component?.className)
        assertEquals(about.getString(R.string.terms_conditions), page?.getStringExtra("title"))
        // The watch faces row goes to the dashboard's own watch-face tab.
        settings.openSetting(DeviceFeature.WATCH_FACE.id)
        idle()
        assertEquals(R.id.watchfaceHomeFragment, dashboard.navHostFragment.navController.currentDestination?.id)
    }

    /** Report an issue from the settings tab: the log goes to the server stand-in, the sheet closes with its note. */
    @Test
    fun reportAnIssueUploadsTheLogAndClosesItsSheet() {
        val dashboard = launchDashboard().get()
        dashboard.binding.navBar.selectedItemId = R.id.settingsFragment
        idle()
        val settings = shown<SettingsFragment>(dashboard)
        settings.openSetting(DeviceFeature.REPORT_ISSUE.id)
        val sheet = settings.settingSheet as ReportIssueAlert
        assertTrue(sheet.bottomSheetBuilder.isShowing)
        sheet.binding.issueInput.setText("The band does not sync")
        sheet.binding.messageView.setText("The band does not sync")
        sheet.binding.sendButton.performClick()
        waitFor { !sheet.bottomSheetBuilder.isShowing }
        assertEquals(dashboard.getString(R.string.report_sent_successfully), ShadowToast.getTextOfLatestToast())
    }

    /** The settings tab's Google Fit row, with Fit linked: the linked account's screen opens in the dashboard; its logout, offline, shows the not-online alert, online removes the link and returns. */
    @Test
    fun theGoogleFitRowOpensTheLinkedAccountAndItsLogoutRemovesIt() {
        val application = RuntimeEnvironment.getApplication()
        app.barcode2.AppUtils.sharedPreferences.edit().putString("sp_product_code", "REFLEX_3").commit()
        val scopes = app.fit.FitAuthManager.INSTANCE.fitOptions.impliedScopes!!
        val account = com.google.android.gms.auth.api.signin.GoogleSignInAccount.fromAccountAndScopes(
            android.accounts.Account("fit@example.com", "com.google"), scopes[0], *scopes.toTypedArray())
        com.google.android.gms.auth.api.signin.internal.zbn.zbc(application).zbe(
            com.google.android.gms.auth.api.signin.GoogleSignInOptions.DEFAULT_SIGN_IN, account)
        try {
            val dashboard = launchDashboard().get()
            dashboard.binding.navBar.selectedItemId = R.id.settingsFragment
            idle()
            shown<SettingsFragment>(dashboard).openSetting(DeviceFeature.GOOGLE_FIT.id)
            idle()
            val logout = shown<caldabex.reflex.fragment.GoogleFitLogoutFragment>(dashboard)
            // Offline: the not-online alert, and the link stays.
            val connectivity = application.getSystemService(ConnectivityManager::class.java)
            val online = connectivity.activeNetworkInfo
            shadowOf(connectivity).setActiveNetworkInfo(null)
            logout.binding.editButton.performClick()
            assertTrue(dashboard.progressDialog!!.isDialogShowing())
            assertTrue(app.fit.FitAuthManager.INSTANCE.hasFitPermissions(application))
            shadowOf(connectivity).setActiveNetworkInfo(online)
            logout.binding.editButton.performClick()
            idle()
            assertEquals(R.id.settingsFragment, dashboard.navHostFragment.navController.currentDestination?.id)
            assertFalse(app.fit.FitAuthManager.INSTANCE.hasFitPermissions(application))
        } finally {
            app.barcode2.AppUtils.sharedPreferences.edit().clear().commit()
            com.google.android.gms.auth.api.signin.internal.zbn.zbc(application).zbd()
        }
    }

    /**
     * The home screen's weather: the phone's place found, the home screen asks the server for its
     * weather, whose answer the home weather observer hands to the band.
     */
    @Test
    fun homeAsksForTheWeatherAtThePhonesPlace() {
        val dashboard = launchDashboard().get()
        val home = shown<HomeFragment>(dashboard)
        home.getLocationProvider()!!.listener.onWeatherReady("Bengaluru", kotlin.Pair(12.97, 77.59))
        waitFor { home.weatherViewModel.weatherResult.call != null }
        val asked = home.weatherViewModel.weatherResult.call!!.request().url
        assertEquals("12.97", asked.queryParameter("lat"))
        assertEquals("77.59", asked.queryParameter("lon"))
    }

    /** A badge save that ends after home's view is gone (another tab picked) asks for no points and throws nothing. */
    @Test
    fun aBadgeSaveEndingAfterHomeIsLeftIsHarmless() {
        val dashboard = launchDashboard().get()
        val home = shown<HomeFragment>(dashboard)
        dashboard.binding.navBar.selectedItemId = dashboard.binding.navBar.menu.getItem(1).itemId
        idle()
        app.callbacks.HomeFragmentCallback(home).onComplete()
    }

    companion object {
        /** The dashboards and summary screens the helpers opened, which a test leaves resumed. */
        private val opened = mutableListOf<ActivityController<*>>()

        /**
         * Ends the screens the helpers opened (each test's @After): a screen left resumed keeps its
         * AppEventBus subscribers, and the unpair screen's one unpairs the band a later test links.
         */
        fun closeScreens() {
            opened.asReversed().forEach { it.close() }
            opened.clear()
        }

        /** A connected, ready band of [model] on the band stand-in, attached as the project's tests attach it (SettingsSheetsTest). */
        fun attachBand(model: DeviceModel) {
            val app = RuntimeEnvironment.getApplication()
            val device = BleDevice(app, BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:02"), null, Handler(Looper.getMainLooper()))
            device.initialProfile = ProductInfo(model.getCode())
            device.connectionState = ConnectionState.STATE_CONNECTED
            val band = BandController(app, device)
            band.connected = true
            band.bandState = BandState.READY
            BluetoothCommManager.instance!!.bleWearable = band
        }

        inline fun <reified T> shown(activity: TitanDashboardActivity): T =
            activity.navHostFragment.childFragmentManager.fragments.filterIsInstance<T>().first()

        /** The summary screen the dashboard started, opened under [key]. */
        fun summary(dashboard: TitanDashboardActivity, key: String): DashboardSummaryActivity {
            val started = shadowOf(dashboard).nextStartedActivity
            assertEquals(DashboardSummaryActivity::class.java.name, started.component?.className)
            assertEquals(key, started.getStringExtra("key"))
            val summary = Robolectric.buildActivity(DashboardSummaryActivity::class.java, started).setup().also { opened += it }.get()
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
            // A signed-in user's app keeps its log (the sign-in turns it on).
            SecurePrefs.prefs.edit().putBoolean("pref_logger", true).commit()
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
            opened += controller
            idle()
            return controller
        }
    }
}
