package caldabex.reflex.activity

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.WindowManagerGlobal
import app.sync2.TutorialState
import com.titan.smartworld.R
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import caldabex.reflex.fragment.DailyOptimizerFragment
import caldabex.reflex.fragment.LeaderBoardFragment
import caldabex.reflex.fragment.ReflexGamesFragment
import ap.CoreApp
import app.bluetooth.comm.BluetoothCommManager
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.datasave.ApiClient
import app.datasave.TestServer
import app.datasave.fetch
import app.datasave.waitFor
import app.sync2.WearableDevice
import caldabex.reflex.UserPersonalInfo
import caldabex.reflex.api.model.LoginRequest
import caldabex.reflex.background.ReflexService
import caldabex.reflex.api.model.ValidateOTPRequest
import caldabex.reflex.db.AppDatabase
import keystore.AndroidKeyStoreStandIn
import tutorial.TutorialManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import java.time.Duration
import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import app.core.model.DeviceModel
import app.dispatch.DafitCommunicationManager
import app.dispatch.DafitManager
import app.sync2.CommandQueue
import band.BandStandIn
import band.BasicBandProtocol
import caldabex.reflex.background.AutoStartService
import org.junit.Assert.assertTrue
import app.dashboard.AppreciationType
import app.dashboard.AppreciationView
import app.dashboard.SpindleTutorialPresenter
import app.datasave.DataSaveHelper
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadow.api.Shadow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The engagement dashboard, started by an explicit intent as the README says, signed in. */
// The optimizer's styled texts measure their fonts, which the native graphics do.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class DashboardActivityTest {
    /** The started dashboard, ended after each test: its observers of the app's shared live data would answer the next test's. */
    private var controller: org.robolectric.android.controller.ActivityController<DashboardActivity>? = null
    /** The band service bound by default, destroyed after each test: its sync-state observers would answer the next tests' sync ends. */
    private var service: ServiceController<ReflexService>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        service?.destroy()
        ReflexPreferences.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        DecisionPrefs.prefs.edit().clear().commit()
        TutorialManager.instance.completedIds.clear()
        // The tests' dashboards (never destroyed) stop hearing the tutorial.
        TutorialManager.instance.listeners.clear()
        TutorialManager.instance.reset()
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance().clearAllTables() }
    }

    /** Signs in at the server stand-in with a band stored and starts the dashboard by an explicit intent. */
    private fun start(mobile: String, beforeStart: () -> Unit = {}, bound: () -> ReflexService = { Robolectric.buildService(ReflexService::class.java).create().also { service = it }.get() }): DashboardActivity {
        val app = RuntimeEnvironment.getApplication()
        AndroidKeyStoreStandIn.install()
        CoreApp.application = app
        val server = TestServer.server
        fetch(ApiClient.apiService.loginMobile(LoginRequest(mobile)))
        fetch(ApiClient.apiService.validateOtp(ValidateOTPRequest(mobile, server.smsOutbox.getValue(mobile).substring(0, 4))))
        SecurePrefs.userInfo = UserPersonalInfo(mobile, "Asha", dateOfBirth = "1990-05-01")
        ReflexPreferences.firmwareVersion = "V17"
        ReflexPreferences.reflexBand = WearableDevice("Band", "Reflex", "AA:BB:CC:DD:EE:FF", "R3", "REFLEX_3", -50)
        beforeStart()

        // The band link the dashboard binds to, as the system would bind it.
        val service = bound()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, ReflexService::class.java), service.binder)
        val intent = Intent(app, DashboardActivity::class.java)
        controller = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup()
        val activity = controller!!.get()
        waitFor { activity.navHostFragment.childFragmentManager.primaryNavigationFragment is DailyOptimizerFragment }
        return activity
    }

    /** Today's check-in task sent as done (5 points in the stand-in's catalogue). */
    private fun checkIn() {
        val done = JsonObject().apply { addProperty("scheduledTaskId", "check-in-${java.time.LocalDate.now()}") }
        fetch(ApiClient.sessionApiService.updateTasks(JsonArray().apply { add(done) }))
    }

    /**
     * The reviews [mobile] sent, as the run's one server holds them: started by a test of the other sandbox
     * (the launcher's), this sandbox's TestServer.server is an unstarted copy that never hears them.
     */
    private fun reviewsSent(mobile: String): Int = System.getProperties().getValue("reflex.test.server").let {
        (it.javaClass.getMethod("reviewsOf", String::class.java).invoke(it, mobile) as List<*>).size
    }

    /** The shown tutorial balloon's view of [id], if a balloon shows. */
    private fun balloonButton(id: Int): View? =
        WindowManagerGlobal.getInstance().windowViews.firstNotNullOfOrNull { it.findViewById<View>(id)?.takeIf { view -> view.isShown } }

    @Test
    fun opensOnTheDailyOptimizerAndTheTopNavigationOpensItsScreens() {
        // The tutorial was seen.
        ReflexPreferences.tutorialState = TutorialState().apply { completed = true }
        // Today's check-in done, so the user scores on the leaderboard.
        val activity = start("+919800000261", beforeStart = ::checkIn)
        val top = activity.binding.topNavigation
        // The top navigation: the leaderboard, the daily optimizer (selected) and the games.
        assertEquals(listOf(true, true, true), listOf(1, 2, 4).map { top.getCell(it) != null })
        assertEquals(2, top.selectedId)

        top.getCell(1)!!.performClick()
        waitFor { activity.navHostFragment.childFragmentManager.primaryNavigationFragment is LeaderBoardFragment }
        // The stand-in's global board ranks the user by their points.
        val board = activity.navHostFragment.childFragmentManager.primaryNavigationFragment as LeaderBoardFragment
        waitFor { (board.globalAdapter?.itemCount ?: 0) > 0 }
        assertEquals(View.GONE, activity.binding.bottomNavigationContainer.visibility)
        top.getCell(2)!!.performClick()
        waitFor { activity.navHostFragment.childFragmentManager.primaryNavigationFragment is DailyOptimizerFragment }
        assertEquals(View.VISIBLE, activity.binding.bottomNavigationContainer.visibility)
        top.getCell(4)!!.performClick()
        waitFor { activity.navHostFragment.childFragmentManager.primaryNavigationFragment is ReflexGamesFragment }
        // The stand-in's game of the day.
        val games = activity.navHostFragment.childFragmentManager.primaryNavigationFragment as ReflexGamesFragment
        waitFor { games.eventDetails2 != null }
    }

    @Test
    fun theLeaderboardsLocationSheetsAllowAsksForTheLocation() {
        // The tutorial and the dashboard's own location prompt are behind; no leaderboard place is saved yet.
        ReflexPreferences.tutorialState = TutorialState().apply { completed = true; isLocationPromptShown = true }
        val activity = start("+919800000272")
        val asked = { shadowOf(activity).lastRequestedPermission?.requestedPermissions?.contains(Manifest.permission.ACCESS_FINE_LOCATION) == true }
        activity.binding.topNavigation.getCell(1)!!.performClick()
        waitFor { activity.navHostFragment.childFragmentManager.primaryNavigationFragment is LeaderBoardFragment }
        val board = activity.navHostFragment.childFragmentManager.primaryNavigationFragment as LeaderBoardFragment
        // Location and GPS are on, so the board asks to use the location (Allow / Deny).
        waitFor { board.permissionDialog?.bottomSheetBuilder?.isShowing == true }
        assertTrue(!asked())
        // Allow: the location helper runs and, the permission not granted yet, the system is asked for it.
        (board.permissionDialog!!.binding as app.databinding.DeviceNameBinding).actionButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(asked())
    }

    @Test
    fun bluetoothTurnedOnGoesOnToTheBandsPermissionsInsteadOfAskingForBluetoothAgain() {
        ReflexPreferences.tutorialState = TutorialState().apply { completed = true; isLocationPromptShown = true }
        val adapter = BluetoothAdapter.getDefaultAdapter()
        // Bluetooth is off as the dashboard opens with its band: the sheet asks to turn it on.
        val activity = start("+919800000273", beforeStart = { shadowOf(adapter).setEnabled(false) })
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.bluetoothPopup!!
        assertTrue(sheet.bottomSheetBuilder.isShowing)
        (sheet.binding as app.databinding.ThreeButtonBinding).rightButton.performClick()
        val asked = { shadowOf(activity).lastRequestedPermission?.requestedPermissions?.contains(Manifest.permission.BLUETOOTH_CONNECT) == true }
        assertTrue(!asked())
        // The user turns Bluetooth on: no sheet asks for it again, and the band's permissions are asked next.
        shadowOf(adapter).setEnabled(true)
        activity.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.bluetoothPopup?.bottomSheetBuilder?.isShowing != true)
        assertTrue(asked())
    }

    @Test
    fun aBandWithABlankVersionOpensTheDashboardAndItsGamesAskForAnUpdate() {
        ReflexPreferences.tutorialState = TutorialState().apply { completed = true }
        // A band that reported no version number (BandDataHelper keeps what is left of it): the
        // dashboard's start checks it for the game of the day, and so does the games cell.
        val activity = start("+919800000271", beforeStart = { ReflexPreferences.firmwareVersion = "V" })
        activity.binding.topNavigation.getCell(4)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The games stay closed and the update alert shows, as for an old version.
        assertTrue(activity.firmwareAlertPopup!!.bottomSheetBuilder.isShowing)
        assertTrue(activity.navHostFragment.childFragmentManager.primaryNavigationFragment is DailyOptimizerFragment)
    }

    @Test
    fun theFirstTutorialBalloonShowsAndCanBeSkipped() {
        val activity = start("+919800000262")
        // The dashboard's tutorials (assets/tutorials.json) start at the daily optimizer cell.
        waitFor { balloonButton(R.id.skip_button) != null }
        assertEquals("active_wellbeing", activity.tutorialManager.currentStep)
        balloonButton(R.id.skip_button)!!.performClick()
        waitFor { balloonButton(R.id.skip_button) == null }
        assertEquals(true, ReflexPreferences.tutorialState?.completed)
    }

    @Test
    fun onlyTheShownOptimizersChartHearsTheTutorial() {
        ReflexPreferences.tutorialState = TutorialState().apply { completed = true }
        val activity = start("+919800000732")
        val top = activity.binding.topNavigation
        // To the leaderboard and back: the optimizer's view, with its chart, is built again.
        top.getCell(1)!!.performClick()
        waitFor { activity.navHostFragment.childFragmentManager.primaryNavigationFragment is LeaderBoardFragment }
        top.getCell(2)!!.performClick()
        waitFor { activity.navHostFragment.childFragmentManager.primaryNavigationFragment is DailyOptimizerFragment }
        shadowOf(Looper.getMainLooper()).idle()
        val charts = TutorialManager.instance.listeners.filterIsInstance<SpindleTutorialPresenter>().map { it.optimizerView }
        assertEquals(listOf(activity.dailyOptimizerView), charts)
    }

    @Test
    fun theDailyOptimizerShowsThePointsOfTheTasksDone() {
        ReflexPreferences.tutorialState = TutorialState().apply { completed = true }
        val mobile = "+919800000264"
        // Today's check-in, done before the dashboard opens.
        start(mobile, beforeStart = ::checkIn).let { activity ->
            val fragment = activity.navHostFragment.childFragmentManager.primaryNavigationFragment as DailyOptimizerFragment
            waitFor { ReflexPreferences.points == 5 && fragment.binding.count == 5 }
        }
    }

    @Test
    fun aTaskTheOptimizerSubmitsShowsItsPointsWithoutARefresh() {
        ReflexPreferences.tutorialState = TutorialState().apply { completed = true }
        val activity = start("+919800000270")
        val fragment = activity.navHostFragment.childFragmentManager.primaryNavigationFragment as DailyOptimizerFragment
        // Opening the optimizer checks in: today's check-in task is done and sent, and its 5 points show
        // (the points are asked again 15 s after the submit), with no pull to refresh.
        val submitted = { runBlocking(Dispatchers.IO) { AppDatabase.getInstance().musicDao().getAll() }.any { it.scheduledTaskId?.startsWith("check-in") == true && it.isSubmitted } }
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); submitted() }
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); fragment.binding.count == 5 }
        assertEquals(5, ReflexPreferences.points)
    }

    @Test
    fun theDailyOptimizerKeepsTodaysTasksAndAsksForAReviewOnce() {
        ReflexPreferences.tutorialState = TutorialState().apply { completed = true }
        // The appreciation screen's last card asks for a review.
        DecisionPrefs.askForReview = true
        val mobile = "+919800000265"
        val activity = start(mobile)
        val looper = shadowOf(Looper.getMainLooper())
        val optimizer = { activity.navHostFragment.childFragmentManager.primaryNavigationFragment as? DailyOptimizerFragment }
        // Today's tasks from the stand-in are kept (Room) and listed; five seconds on the optimizer, the
        // review is due (none sent yet), so it is sent and Play's review flow asked.
        waitFor { looper.idleFor(Duration.ofMillis(500)); optimizer()?.tasksViewModel?.tasksLiveData?.value?.isNotEmpty() == true }
        waitFor { looper.idleFor(Duration.ofMillis(500)); reviewsSent(mobile) == 1 }
        assertEquals(false, DecisionPrefs.askForReview)

        // Asked again (another appreciation): the next review is 90 days away, so none is sent.
        DecisionPrefs.askForReview = true
        val top = activity.binding.topNavigation
        top.getCell(1)!!.performClick()
        waitFor { activity.navHostFragment.childFragmentManager.primaryNavigationFragment is LeaderBoardFragment }
        top.getCell(2)!!.performClick()
        waitFor { looper.idleFor(Duration.ofMillis(500)); !DecisionPrefs.askForReview }
        waitFor { looper.idleFor(Duration.ofMillis(500)); ReflexPreferences.nextReviewDate > System.currentTimeMillis() + java.util.concurrent.TimeUnit.DAYS.toMillis(80) }
        assertEquals(1, reviewsSent(mobile))
    }

    @Test
    fun theBandsCallingStateBringsTheBluetoothCallingDialog() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        // The phone's headset link holds no device: the band's calling side is not linked yet.
        val headset = Shadow.newInstanceOf(BluetoothHeadset::class.java)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setProfileProxy(BluetoothProfile.HEADSET, headset)
        // The tutorial and the location prompt are behind; Bluetooth calling is not set up yet.
        ReflexPreferences.tutorialState = TutorialState().apply { completed = true; isLocationPromptShown = true }
        var service: ServiceController<ReflexService>? = null
        try {
            val activity = start("+919800000266", beforeStart = {
                // A voice band, linked by the band service as the phone starts it.
                val band = BandStandIn.attachVoice("Reflex Vox 2 0A", "C0:00:00:00:00:2A", FavouriteContactsJobTest.VoiceBand())
                ReflexPreferences.reflexBand = WearableDevice(band.name, "Reflex Vox 2", band.address, "TITAN_SMART_WORLD", DeviceModel.REFLEX_VOX2.code, -50)
                DecisionPrefs.bandSetUpDone = true
                AutoStartService().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
                service = Robolectric.buildService(ReflexService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
                assertTrue(band.isLinked)
            }, bound = { service!!.get() })
            // The band tells its calling address, not linked to the phone, which brings the Bluetooth calling sheet.
            waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); activity.pendingBanner != null }
            assertTrue(activity.pendingBanner!!.bottomSheetBuilder.isShowing)
            assertTrue(DecisionPrefs.prefs.getBoolean("pref_bluetooth_calling", false))
        } finally {
            service?.destroy()
            CommandQueue.instance.clear()
            DafitCommunicationManager.instance = null
            DafitManager.instance = null
            DafitManager.INSTANCE = null
            BluetoothCommManager.instance = null
        }
    }

    @Test
    fun aNewLevelFromTheServerBringsTheAppreciationCard() {
        ReflexPreferences.tutorialState = TutorialState().apply { completed = true }
        val activity = start("+919800000267", beforeStart = {
            checkIn()
            // The levels as the badges screen stores them (BadgesLevelsTest).
            val levels = fetch(ApiClient.sessionApiService.getLevels()).data!!
            runBlocking(Dispatchers.IO) { DataSaveHelper.saveLevels(levels) }
        })
        // The first points (5, level 1) sync the levels: none passed, no card.
        waitFor { ReflexPreferences.points == 5 && ReflexPreferences.prefs.getBoolean("pref_levels_synced", false) }
        // The four days before, every task done: 105 points, past the first level's 100.
        val body = JsonArray()
        for (day in 1L..4L) for (task in listOf("walk", "sleep", "check-in")) {
            body.add(JsonObject().apply { addProperty("scheduledTaskId", "$task-${java.time.LocalDate.now().minusDays(day)}") })
        }
        fetch(ApiClient.sessionApiService.updateTasks(body))
        val optimizer = activity.navHostFragment.childFragmentManager.primaryNavigationFragment as DailyOptimizerFragment
        optimizer.binding.syncButton.performClick()
        var started: Intent? = null
        waitFor { started = shadowOf(activity).nextStartedActivity; started?.component?.className == AppreciationActivity::class.java.name }
        // The appreciation screen shows the level's card.
        val appreciation = Robolectric.buildActivity(AppreciationActivity::class.java, started).setup().get()
        val card = appreciation.binding.container.getChildAt(appreciation.binding.container.childCount - 1) as AppreciationView
        assertEquals(AppreciationType.LEVELS, card.appreciation.type)
        assertEquals(1, card.appreciation.id)
        assertEquals(View.VISIBLE, card.binding.levelView.visibility)
    }

    @Test
    fun theBandsReadyBringsASyncPassFromTheOptimizer() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        ReflexPreferences.tutorialState = TutorialState().apply { completed = true; isLocationPromptShown = true }
        var service: ServiceController<ReflexService>? = null
        val band = BandStandIn.attach("Reflex 2C 0A", "C0:00:00:00:00:0A", BasicBandProtocol())
        try {
            start("+919800000268", beforeStart = {
                // A basic band, linked by the band service as the phone starts it, and no sync pass yet.
                ReflexPreferences.reflexBand = WearableDevice(band.name, "Reflex 2C", band.address, "TITAN_SMART_WORLD", DeviceModel.REFLEX_2C.code, -50)
                DecisionPrefs.bandSetUpDone = true
                // Its firmware was checked today: no check is due.
                ReflexPreferences.reflexOtaData = caldabex.reflex.ReflexOTAData(nextCheckTime = System.currentTimeMillis() + 86_400_000)
                AutoStartService().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
                service = Robolectric.buildService(ReflexService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
                assertTrue(band.isLinked && band.writtenStartingWith(3, 1).isEmpty())
            }, bound = { service!!.get() })
            // The optimizer hears the band READY: two seconds on, the service's sync pass, whose first write sets the band's clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            assertEquals(1, band.writtenStartingWith(3, 1).size)
            // While the pass runs (its commands queued), the optimizer's pull to refresh is off.
            val optimizer = controller!!.get().navHostFragment.childFragmentManager.primaryNavigationFragment as DailyOptimizerFragment
            assertTrue(CommandQueue.instance.hasCommands() && !optimizer.binding.swipeRefreshLayout.isEnabled)
        } finally {
            service?.destroy()
            CommandQueue.instance.clear()
            BluetoothCommManager.instance = null
        }
    }

    @Test
    fun theDailyOptimizerKeepsTheServersProductsAndBadges() {
        val activity = start("+919800000269")
        val optimizer = activity.navHostFragment.childFragmentManager.primaryNavigationFragment as DailyOptimizerFragment
        // The configurations answer: the supported products, the weather key and sleep music (on), due again tomorrow; the music section shows.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); "REFLEX_2C" in ReflexPreferences.supportedProducts }
        assertTrue(ReflexPreferences.productsInfoNextRetrieveTime!! > System.currentTimeMillis() && DecisionPrefs.canShowSleepMusic)
        assertEquals(View.VISIBLE, optimizer.binding.musicForYou.visibility)
        // The badges answer: the stand-in's three badges are kept.
        waitFor { runBlocking(Dispatchers.IO) { AppDatabase.getInstance().appNotificationDao().listAllProfiles().size } == 3 }
        assertTrue(ReflexPreferences.badgesLevelsRetrievedOn != null)
    }
}
