/*
 * Runs the main dashboard screen for a band: it hosts a navigation graph that starts on the daily
 * optimizer, plus a curved top bar and a bottom bar whose items come from the saved band's
 * options, and it routes their selections to fragments or to separate activities. The lifecycle
 * hooks drive the rest of the work. onCreate wires listeners, observers and launchers and starts
 * the banner, OTA, analytics and notification-listener checks. onScreenResumed reconnects the
 * band, refreshes games and cycle data, checks for app updates and walks a fixed chain of
 * permission prompts, while onScreenHidden and onScreenDestroyed undo those registrations. State
 * is shared through AppPreferences, FeaturePreferences, UserRepository, the CommunicationManager
 * and TutorialManager instances, and one field per popup kind; most CommunicationManager reads
 * throw NullPointerException when its instance is null.
 */
package caldabex.reflex.activity

import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Telephony
import android.service.notification.NotificationListenerService
import android.telecom.TelecomManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import band.BandType
import base.BaseActivity
import caldabex.reflex.sync.DataStateListener as DashboardViewModelListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.skydoves.balloon.Balloon
import com.titan.smartworld.R
import app.sync2.ErrorKind as ApiErrorType
import app.sync2.LiveDataObserver as ApiResultObserver
import app.sync2.FirmwareUpdateState as BandOTAState
import app.sync2.LocationSettingsChecker as BluetoothEnabler
import app.sync2.DndAccessState as DndPermissionState
import app.sync2.TutorialState as PermissionPromptState
import app.sync2.runWhenShown
import app.sync2.calculateAge as ageFromBirthTime
import app.sync2.hasNotificationPolicyAccess as isDndAccessGranted
import app.sync2.isNetworkConnected as isInternetAvailable
import app.sync2.isNotificationListenerEnabled
import app.sync2.minutesBetween
import app.sync2.getTomorrowDate as nextReminderDate
import androidx.activity.result.ActivityResultCallback
import app.sync2.unsubscribeTopic as syncPendingEvent
import app.bluetooth.comm.BluetoothCommManager as CommunicationManager
import app.media.ReflexOtaConnectionHelper as ConnectionHelper
import app.watch.Result as ApiResult
import app.watch.WatchCommander as DeviceRepository
import app.watch.ResultListener as ResultCallback
import caldabex.reflex.callbacks.SyncCallback as ActiveWellBeingIconListener
import caldabex.reflex.callbacks.DashboardOptimizerOffsetAction as ActiveWellbeingLayoutAction
import caldabex.reflex.activity.TutorialBalloonPresenter as ActiveWellbeingTutorialAction
import caldabex.reflex.callbacks.ReflexEventObserver as ActivityStatusObserver
import caldabex.reflex.callbacks.InAppUpdateListener as AppUpdateInstallListener
import caldabex.reflex.callbacks.BannerObserver as BannerResultObserver
import caldabex.reflex.activity.BluetoothCallingStatusListener as BluetoothCallingCallback
import caldabex.reflex.callbacks.HomeSection as BottomNavItem
import caldabex.reflex.callbacks.DashboardResultHandler as DashboardCallback
import caldabex.reflex.callbacks.DashboardClickListener
import caldabex.reflex.callbacks.DashboardStateObserver as DashboardObserver
import caldabex.reflex.callbacks.DashboardTask as DashboardRunnable
import caldabex.reflex.callbacks.SyncResultObserver as LocationResultObserver
import caldabex.reflex.callbacks.CycleListCallback as MyCycleCallback
import caldabex.reflex.callbacks.DashboardRefreshAction as NavBarLayoutAction
import app.datasave.ApiClient
import caldabex.reflex.callbacks.TutorialOrderAction as RootLayoutAction
import caldabex.reflex.callbacks.DashboardSection as TopNavItem
import caldabex.reflex.callbacks.UnitSystemSaveJob as syncUnitSystem
import app.databinding.DashboardBinding2 as ActivityDashboardBinding
import app.logging.Logger2 as Logger
import diagnostics.SessionFlags
import app.settings.PermissionDialog as AlertPopup
import app.settings.MultiTypeDialog as InfoPopup
import app.settings.PermissionDialog as PermissionPopup
import app.settings.SettingsCallback as PopupListener
import app.settings.MultiTypeDialog as ProgressPopup
import caldabex.reflex.Gender
import caldabex.reflex.api.model.AddLocationRequest
import caldabex.reflex.background.NotificationService
import caldabex.reflex.dfu.ReflexOTAActivity
import caldabex.reflex.manager.BoundServiceHelper
import caldabex.reflex.viewmodel.BannerViewModel
import caldabex.reflex.viewmodel.DashboardViewModel
import caldabex.reflex.viewmodel.MyCycleViewModel
import caldabex.reflex.widget.CurvedTopNavigationView
import app.callbacks.GameEvents as GamesEvent
import app.callbacks.ActionListener as InternetListener
import geo.GeoUtils.distanceBetween as distanceInMeters
import app.sync.GetTimeCallbackSimple.requestPermission as checkPermissionStatus
import androidx.activity.result.ActivityResult
import app.core.model.DeviceModel.isReflexCurv as isCurvDevice
import app.sync.CommonUtils.postBalloonAtTop as showBalloonAbove
import app.sync.CommonUtils.postBalloonAtBottom as showBalloonBelow
import caldabex.reflex.view.DailyOptimizerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.livedata.TimeChangedLiveData as ActivityStatusLiveData
import app.livedata.CallLogPermissionLiveData as SharedStatusLiveData
import app.livedata.ResultStatusLiveData as StatusLiveData
import app.model.NavMenuItem as NavItem
import app.model.IndexListener as NavSelectListener
import app.model.TopNavigationItem as TopNavCell
import network.GameEventCallback as GamesEventCallback
import app.viewmodel.GameEventsViewModel as GamesViewModel
import app.reflex.ota.OtaEntryPoint
import permissions.PermissionStatusCollector
import app.dashboard.data.ReflexPreferences as AppPreferences
import app.dashboard.data.DecisionPrefs as FeaturePreferences
import app.dashboard.data.SecurePrefs as UserRepository
import connection.ServiceStateListener as ServiceConnectionListener
import app.callbacks.AppEventTracker as EventTracker
import app.media.OtaServerStatus as FotaStatus
import app.media.OtaVersionChecker as FotaStatusChecker
import app.media.ReflexOtaCommApi as FotaTaskExecutor
import app.media.WeatherCallback as LocationCallback
import app.media.WeatherFetcher as LocationHelper
import app.media.ReflexOtaUtils as OtaScheduler
import tutorial.BalloonPosition as TutorialArrowOrientation
import tutorial.ArrowAlignment as TutorialArrowPositionRule
import tutorial.TutorialBalloon as TutorialBalloonConfig
import tutorial.ButtonClickListener as TutorialButtonClickListener
import tutorial.TutorialBalloonOverlay as TutorialHighlight
import tutorial.OverlayShape as TutorialHighlightShape
import tutorial.TutorialListener
import tutorial.TutorialManager
import helpers.TutorialBalloonFactory.create as createTutorialBalloon
import app.util2.CommonUtils.newEnglishCalendar as calendarInstance
import app.util2.CommonUtils.compactDateFormat as dailyBannerFormat
import app.util2.CommonUtils.hoursSince
import app.util2.CommonUtils.isToday
import app.util2.isoDateFormat as y4_M2_d2
import app.settings.BluetoothCallingDialog
import app.viewmodel.UserInfoViewModel as DashboardDataViewModel
import app.viewmodel.BannerApiViewModel
import app.viewmodel.AddLocationViewModel as LocationViewModel
import app.viewmodel.WeatherViewModel
import java.util.Date

class DashboardActivity : BaseActivity<ActivityDashboardBinding>() {

    /**
     * Games event cached by fetchEnrollment, with the day it was fetched in the next field. Both
     * are cleared together on a forced refresh, a stale day or an error. onScreenResumed reads the
     * event to decide whether to enroll.
     */
    var gamesEvent: GamesEvent? = null
    var gamesEventFetchDate: Date? = null
    /** The games event and its fetch day under the names the games result observer writes them by. */
    var gameEventInfo: GamesEvent?
        get() = gamesEvent
        set(value) { gamesEvent = value }
    var gameEventUpdatedAt: Date?
        get() = gamesEventFetchDate
        set(value) { gamesEventFetchDate = value }
    /** The Bluetooth calling sheet, once the band's calling link has been set up. */
    var pendingBanner: BluetoothCallingDialog? = null
    /** The daily optimizer fragment's chart view, looked up in the window as its layout names it. */
    val dailyOptimizerView: DailyOptimizerView
        get() = findViewById(R.id.dailyOptimizerView)
    /**
     * Set by setConnectionListener and kept only while the device is offline. When a network is
     * present, the listener is told onReject at once and dropped again.
     */
    @JvmField var connectionListener: InternetListener? = null
    /**
     * Taken from the top bar in onCreate. updateActiveWellBeingIcon reports the band connection
     * through it, calling onComplete or onFailure.
     */
    var activeWellBeingIconListener: ActiveWellBeingIconListener? = null
    /**
     * True from the moment the user is sent to the notification policy settings until the next
     * onScreenResumed. That method records the DND outcome once and then clears the flag.
     */
    var isDndPermissionRequested = false
    /**
     * One field per popup kind. Each show method dismisses the held popup before storing a new
     * one, so at most one popup of each kind is on screen. onScreenDestroyed dismisses and nulls
     * all of them.
     */
    var permissionPopup: PermissionPopup? = null
    var infoPopup: InfoPopup? = null
    var dndPermissionPopup: AlertPopup? = null
    var locationAccessPopup: AlertPopup? = null
    var firmwareAlertPopup: AlertPopup? = null
    var bluetoothPopup: ProgressPopup? = null
    var firmwareCheckPopup: ProgressPopup? = null
    var permissionAlertPopup: AlertPopup? = null

    /**
     * These scopes are not tied to the lifecycle. onScreenDestroyed cancels both, and after that
     * any launch on them only starts an already cancelled job.
     */
    val ioScope = CoroutineScope(Dispatchers.IO)
    val mainScope = CoroutineScope(Dispatchers.Main)

    /**
     * These are obtained lazily from the activity's ViewModel store. Each is created on first use
     * and kept across configuration changes.
     */
    val dashboardDataViewModel: DashboardDataViewModel by viewModels()
    val gamesViewModel: GamesViewModel by viewModels()
    val locationViewModel: LocationViewModel by viewModels()

    /**
     * Lazy because locationCallback is declared further down and so is initialised later. By the
     * time fetchLocation first builds the helper, the callback is already set.
     */
    val locationHelper by lazy { LocationHelper(this, this, locationCallback) }

    init {
        AppPreferences.reflexBand
    }

    val bluetoothEnabler by lazy { BluetoothEnabler(this) }
    val serviceHelper by lazy { BoundServiceHelper(this) }
    val appUpdateManager: AppUpdateManager by lazy { AppUpdateManagerFactory.create(this) }
    val connectionHelper = ConnectionHelper()
    val statusLiveData by lazy { StatusLiveData() }
    val activityStatusLiveData by lazy { ActivityStatusLiveData(this) }
    val sharedStatusLiveData by lazy { SharedStatusLiveData() }
    /**
     * Main-looper handler for deferred work: the 500 ms connect retry, the 10000 ms firmware check
     * timeout and the posted DashboardRunnable steps. onScreenDestroyed removes the two named
     * runnables from it.
     */
    val handler = Handler(Looper.getMainLooper())

    val dashboardViewModel: DashboardViewModel by viewModels()
    val myCycleViewModel: MyCycleViewModel by viewModels()
    val bannerViewModel: BannerViewModel by viewModels()
    val weatherViewModel: WeatherViewModel by viewModels()
    /** Sends the fetched weather to the band (the weather result observer hands it on here). */
    val weatherHelper: app.media.WeatherSender by lazy(HeartRateCreator)
    val bannerApiViewModel: BannerApiViewModel by viewModels()

    /**
     * Lazy because the NavHostFragment is only in the fragment manager after onCreate calls
     * setContentView. Read earlier, the lookup returns null and the cast to a non-null type
     * throws.
     */
    val navHostFragment by lazy {
        supportFragmentManager.findFragmentById(R.id.dashboard_fragment) as NavHostFragment
    }
    val navInflater by lazy { navHostFragment.navController.navInflater }
    val eventTracker by lazy { EventTracker() }

    /**
     * Both choices mark the location prompt as shown, so onScreenResumed does not offer it again.
     * Only the confirm path clears locationDenied and starts a location request.
     */
    val locationAccessListener = object : PopupListener {
        override fun onCancel() {
            FeaturePreferences.locationDenied = true
            // A missing prompt state is replaced by a fresh PermissionPromptState, so the flag is
            // saved even when nothing was stored before.
            val promptState = AppPreferences.getPermissionPromptState() ?: PermissionPromptState()
            promptState.isLocationPromptShown = true
            AppPreferences.setPermissionPromptState(promptState)
        }

        override fun onConfirm() {
            FeaturePreferences.locationDenied = false
            fetchLocation()
            val promptState = AppPreferences.getPermissionPromptState() ?: PermissionPromptState()
            promptState.isLocationPromptShown = true
            AppPreferences.setPermissionPromptState(promptState)
        }
    }

    /**
     * Inflated on first use from navInflater, which itself needs navHostFragment. onCreate sets
     * its start destination before assigning it to the controller.
     */
    val dashboardNavGraph by lazy { navInflater.inflate(R.navigation.dashboard_nav_graph) }

    /**
     * Shared instance. This activity adds tutorialListener to it in onCreate and removes it in
     * onScreenDestroyed; without the removal the manager would keep calling a destroyed activity.
     */
    val tutorialManager: TutorialManager = TutorialManager.instance
    /** The tutorial manager under the name the dashboard's tutorial actions read it by. */
    val tutorialState: TutorialManager
        get() = tutorialManager
    /** The daily optimizer cell's x position, where the wellbeing tutorial centres its overlay. */
    @JvmField
    var retryCount = 0

    /**
     * Builds a balloon for each tutorial step and anchors it. Community and rewards anchor below a
     * top bar cell, health anchors above the bottom bar, and active_wellbeing goes through
     * ActiveWellbeingTutorialAction. onFinish marks the whole tutorial completed, which
     * onScreenResumed requires before it offers the location prompt.
     */
    val tutorialListener = object : TutorialListener {
        override fun onFinish() {
            val promptState = AppPreferences.getPermissionPromptState() ?: PermissionPromptState()
            promptState.completed = true
            AppPreferences.setPermissionPromptState(promptState)
        }

        // Unknown step names return without showing anything. Community and rewards leave the when
        // with balloon and cell set and reach the shared showBalloonBelow call at the end; health
        // and active_wellbeing return from their own branches.
        override fun onStepChanged(step: String) {
            val balloon: Balloon
            val cell: TopNavCell
            when (step) {
                "community" -> {
                    dailyOptimizerView.binding.spindleTutorialView.visibility = View.GONE
                    val activity = this@DashboardActivity
                    val manager = activity.tutorialManager
                    // The highlight circle's radius is a tenth of the root view's width, so a root
                    // 1080 pixels wide gives a radius of 108. The rewards step uses the same rule.
                    val radius = activity.binding.getRoot().width.toFloat() / 10
                    manager.currentStep = "community"
                    val highlight = TutorialHighlight(TutorialHighlightShape.CIRCLE, radius)
                    balloon = createTutorialBalloon(
                        activity,
                        TutorialBalloonConfig(
                            TutorialArrowOrientation.BOTTOM, TutorialArrowPositionRule.ALIGN_ANCHOR, "Community",
                            0.17f, 12, 25, false, false, false, highlight
                        )
                    )
                    balloon.getContentView().findViewById<TextView>(R.id.message_view).text =
                        activity.getString(R.string.tutorial_community)
                    balloon.getContentView().findViewById<MaterialButton>(R.id.prev_button)
                        .setOnClickListener(TutorialButtonClickListener(balloon, manager, 0))
                    balloon.getContentView().findViewById<MaterialButton>(R.id.next_button)
                        .setOnClickListener(TutorialButtonClickListener(balloon, manager, 1))
                    balloon.getContentView().findViewById<MaterialButton>(R.id.skip_button)
                        .setOnClickListener(TutorialButtonClickListener(manager, balloon, 2))
                    // If the top bar has no challenges cell, the step returns without a balloon,
                    // even though currentStep was already set to community.
                    cell = binding.topNavigation.getCell(TopNavItem.CHALLENGES.id) ?: return
                }
                "health" -> {
                    val activity = this@DashboardActivity
                    val manager = activity.tutorialManager
                    manager.currentStep = "health"
                    // This balloon has no highlight, and its three buttons are hidden below, so it
                    // shows only text. The step is marked completed as soon as the balloon is
                    // built, with no tap needed.
                    val healthBalloon = createTutorialBalloon(
                        activity,
                        TutorialBalloonConfig(
                            TutorialArrowOrientation.TOP, TutorialArrowPositionRule.ALIGN_ANCHOR, "health",
                            0.1f, 2, 30, true, true, true, null
                        )
                    )
                    val messageView = healthBalloon.getContentView().findViewById<TextView>(R.id.message_view)
                    val text: String
                    // The heart rate tutorial text depends on the band model and the user's gender
                    if (BandType.isSlayDevice(manager.productCode)) {
                        text = activity.getString(
                            if (UserRepository.userInfo.gender == Gender.FEMALE)
                                R.string.tutorial_heart_rate_for_slay_women
                            else R.string.tutorial_heart_rate_for_slay
                        )
                    } else if (!isCurvDevice(manager.productCode)) {
                        if (BandType.isPlayDevice(manager.productCode)) {
                            text = if (UserRepository.userInfo.gender != Gender.FEMALE) {
                                activity.getString(R.string.tutorial_heart_rate_for_play)
                            } else {
                                activity.getString(R.string.tutorial_heart_rate_for_play_women)
                            }
                        } else if (BandType.isPlayLiteDevice(manager.productCode)) {
                            text = if (UserRepository.userInfo.gender != Gender.FEMALE) {
                                activity.getString(R.string.tutorial_heart_rate_for_play)
                            } else {
                                activity.getString(R.string.tutorial_heart_rate_for_play_women)
                            }
                        } else if (BandType.isPlayProDevice(manager.productCode)) {
                            text = if (UserRepository.userInfo.gender != Gender.FEMALE) {
                                activity.getString(R.string.tutorial_heart_rate_for_play)
                            } else {
                                activity.getString(R.string.tutorial_heart_rate_for_play_women)
                            }
                        } else if (BandType.isPlayPlusDevice(manager.productCode)) {
                            text = if (UserRepository.userInfo.gender == Gender.FEMALE) {
                                activity.getString(R.string.tutorial_heart_rate_for_play_women)
                            } else {
                                activity.getString(R.string.tutorial_heart_rate_for_play)
                            }
                        } else if (!BandType.isPlayMaxDevice(manager.productCode)) {
                            text = activity.getString(
                                if (UserRepository.userInfo.gender == Gender.FEMALE)
                                    R.string.tutorial_heart_rate_women
                                else R.string.tutorial_heart_rate
                            )
                        } else if (UserRepository.userInfo.gender == Gender.FEMALE) {
                            text = activity.getString(R.string.tutorial_heart_rate_for_play_women)
                        } else {
                            text = activity.getString(R.string.tutorial_heart_rate_for_play)
                        }
                    } else {
                        text = activity.getString(
                            if (UserRepository.userInfo.gender == Gender.FEMALE)
                                R.string.tutorial_heart_rate_for_curv_women
                            else R.string.tutorial_heart_rate_for_curv
                        )
                    }
                    messageView.text = text
                    healthBalloon.getContentView().findViewById<MaterialButton>(R.id.next_button).visibility = View.GONE
                    healthBalloon.getContentView().findViewById<MaterialButton>(R.id.prev_button).visibility = View.GONE
                    healthBalloon.getContentView().findViewById<MaterialButton>(R.id.skip_button).visibility = View.GONE
                    // The step is completed at once, because this balloon has no next or skip
                    // button to move the tutorial on.
                    manager.markCompleted(manager.currentStep)
                    val navBar = binding.navBar
                    // The balloon anchors on the bottom bar's first child if there is one, else on
                    // the bar itself. Returning here skips the showBalloonBelow call that the
                    // other steps share.
                    showBalloonAbove(navBar.getChildAt(0) ?: navBar, healthBalloon)
                    return
                }
                "rewards" -> {
                    val activity = this@DashboardActivity
                    val manager = activity.tutorialManager
                    val radius = activity.binding.getRoot().width.toFloat() / 10
                    manager.currentStep = "rewards"
                    val title = activity.getString(R.string.tutorial_rewards)
                    val highlight = TutorialHighlight(TutorialHighlightShape.CIRCLE, radius)
                    balloon = createTutorialBalloon(
                        activity,
                        TutorialBalloonConfig(
                            TutorialArrowOrientation.BOTTOM, TutorialArrowPositionRule.ALIGN_ANCHOR, title,
                            0.87f, 25, 25, false, false, false, highlight
                        )
                    )
                    balloon.getContentView().findViewById<TextView>(R.id.message_view).text =
                        activity.getString(R.string.tutorial_rewards)
                    balloon.getContentView().findViewById<MaterialButton>(R.id.next_button)
                        .setOnClickListener(TutorialButtonClickListener(balloon, manager, 11))
                    balloon.getContentView().findViewById<MaterialButton>(R.id.skip_button)
                        .setOnClickListener(TutorialButtonClickListener(manager, balloon, 12))
                    balloon.getContentView().findViewById<MaterialButton>(R.id.prev_button)
                        .setOnClickListener(TutorialButtonClickListener(balloon, manager, 13))
                    // The rewards step anchors on the TopNavItem.REFLEX_GAMES cell. If that cell
                    // is missing, the step ends without a balloon, with currentStep already set to
                    // rewards.
                    cell = binding.topNavigation.getCell(TopNavItem.REFLEX_GAMES.id) ?: return
                }
                "active_wellbeing" -> {
                    dailyOptimizerView.binding.spindleTutorialView.visibility = View.GONE
                    // The wellbeing step builds no balloon here. It hands
                    // ActiveWellbeingTutorialAction to the cell's runWhenShown instead, and a
                    // missing cell skips the step silently.
                    val wellbeingCell = binding.topNavigation.getCell(TopNavItem.DAILY_OPTIMIZER.id)
                    if (wellbeingCell != null) {
                        val activity = this@DashboardActivity
                        wellbeingCell.runWhenShown(ActiveWellbeingTutorialAction(activity))
                    }
                    return
                }
                else -> return
            }
            showBalloonBelow(cell, balloon)
        }
    }

    /**
     * This timeout is posted for 10000 ms by showFirmwareCheckProgress(true). It is removed on
     * every later call to that method and in onScreenDestroyed.
     */
    val firmwareCheckTimeout = DashboardRunnable(this, 0)

    /**
     * On connect, attaches connectionObserver and syncObserver to the bound service's data and
     * device settings streams, with this activity as lifecycle owner; on disconnect, detaches
     * them. Each step re-reads serviceHelper.service and skips a null service or a null stream.
     * onConnected also sets isDashboardAttached, which onDisconnected does not reset.
     */
    val serviceConnectionListener = object : ServiceConnectionListener {
        override fun onDisconnected() {
            val service = serviceHelper.service
            if (service != null) {
                val data = service.dataApi
                data?.removeObserver(connectionObserver)
            }
            val service1 = serviceHelper.service
            if (service1 != null) {
                val data = service1.deviceSettingsApi
                data?.removeObserver(syncObserver)
            }
        }

        override fun onConnected() {
            val service = serviceHelper.service
            if (service != null) {
                val data = service.dataApi
                data?.observe(this@DashboardActivity, connectionObserver)
            }
            val service1 = serviceHelper.service
            if (service1 != null) {
                val data = service1.deviceSettingsApi
                data?.observe(this@DashboardActivity, syncObserver)
            }
            val service2 = serviceHelper.service
            if (service2 != null) {
                service2.isDashboardAttached = true
            }
        }
    }

    /**
     * Decides what follows the server's firmware version check. A successful result with an update
     * that has priority opens the OTA screen. A successful result with no update stops streaming
     * and postpones the next device check by 1440. Any other outcome, whether an update without
     * priority or a failed result, stops streaming and postpones by 30. For example,
     * available=true with priority=false fails both ifs and lands on the 30 path.
     */
    val fotaStatusCallback = object : ResultCallback<FotaStatus> {
        override fun onResult(result: ApiResult<FotaStatus>) {
            if (result is ApiResult.Success) {
                val status = result.value
                val updateAvailable = status.isUpdateAvailable
                if (updateAvailable && status.isUpdateHasPriority) {
                    startOtaUpdate()
                    return
                }
                if (!updateAvailable || status.isUpdateHasPriority) {
                    val manager = CommunicationManager.instance
                        ?: throw NullPointerException("Communication manager is not initialized.")
                    manager.setStreaming(false)
                    OtaScheduler.postponeDeviceCheckTime(1440)
                    return
                }
            }
            val manager = CommunicationManager.instance
                ?: throw NullPointerException("Communication manager is not initialized.")
            manager.setStreaming(false)
            OtaScheduler.postponeDeviceCheckTime(30)
        }
    }

    /**
     * Turns a bottom bar selection into navigation. Sleep, my fitness, multi sport and my cycle
     * navigate inside the graph with global actions. Health and settings open their own activities
     * through onboardingLauncher with is_from_on_boarding set to true, leaving the graph
     * untouched. An id of -1, or an id not listed, does nothing.
     */
    val navSelectListener = object : NavSelectListener {
        override fun onIndexChanged(id: Int) {
            if (id != -1) {
                val navController: NavController
                val actionId: Int
                if (id == BottomNavItem.SLEEP.id) {
                    navController = NavHostFragment.findNavController(navHostFragment)
                    actionId = R.id.action_global_sleepFragment
                } else if (id == BottomNavItem.MY_FITNESS.id) {
                    navController = NavHostFragment.findNavController(navHostFragment)
                    actionId = R.id.action_global_myFitnessFragment
                } else {
                    if (id == BottomNavItem.HEALTH.id) {
                        val activity = this@DashboardActivity
                        val intent = Intent(activity, HealthActivity::class.java)
                        intent.putExtra("is_from_on_boarding", true)
                        activity.onboardingLauncher.launch(intent)
                        return
                    }
                    if (id == BottomNavItem.MULTI_SPORT.id) {
                        navController = NavHostFragment.findNavController(navHostFragment)
                        actionId = R.id.action_global_multiSportSummaryFragment
                    } else {
                        if (id == BottomNavItem.SETTINGS.id) {
                            val activity = this@DashboardActivity
                            val intent = Intent(activity, SettingsActivity::class.java)
                            intent.putExtra("is_from_on_boarding", true)
                            activity.onboardingLauncher.launch(intent)
                            return
                        }
                        if (id != BottomNavItem.MY_CYCLE.id) {
                            return
                        }
                        // My cycle needs saved women's health data. Without it,
                        // WomenHealthOnboardActivity is launched through myCycleOnboardLauncher
                        // and the fragment is not reached.
                        if (UserRepository.womenHealth == null) {
                            val intent = Intent(this@DashboardActivity, WomenHealthOnboardActivity::class.java)
                            myCycleOnboardLauncher.launch(intent)
                            return
                        }
                        navController = NavHostFragment.findNavController(navHostFragment)
                        actionId = R.id.action_global_myCycleFragment
                    }
                }
                navController.navigate(actionId, null, null)
            }
        }
    }

    /**
     * Activity result launchers must be registered while the activity is being constructed, before
     * it reaches STARTED. That is why this launcher and the others are field initialisers; this
     * one's results go to DashboardCallback code 1.
     */
    var myCycleOnboardLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), DashboardCallback(this, 1) as ActivityResultCallback<ActivityResult>)

    /**
     * The daily optimizer cell acts as home: selecting it runs onBackPressed and shows the bottom
     * bar again. Challenges, rewards and reflex games navigate forward and hide the bottom bar,
     * and any other id is ignored.
     */
    val topNavListener = object : CurvedTopNavigationView.OnItemSelectedListener {
        override fun onItemSelected(model: CurvedTopNavigationView.Model) {
            val id = model.id
            val navController: NavController
            val actionId: Int
            if (id == TopNavItem.CHALLENGES.id) {
                navController = NavHostFragment.findNavController(navHostFragment)
                actionId = R.id.action_global_leaderBoard
            } else if (id == TopNavItem.REWARDS.id) {
                navController = NavHostFragment.findNavController(navHostFragment)
                actionId = R.id.action_dailyOptimizer_to_rewardFragment
            } else {
                if (id == TopNavItem.DAILY_OPTIMIZER.id) {
                    onBackPressed()
                    binding.bottomNavigationContainer.visibility = View.VISIBLE
                    return
                }
                if (id != TopNavItem.REFLEX_GAMES.id) {
                    return
                }
                navController = NavHostFragment.findNavController(navHostFragment)
                actionId = R.id.action_dailyOptimizer_to_reflexGamesFragment
            }
            navController.navigate(actionId, null, null)
            binding.bottomNavigationContainer.visibility = View.GONE
        }
    }

    /**
     * Gates taps on top bar cells. isGamesFirmwareSupported may show an alert while deciding, and
     * its answer is passed straight to the cell's callback.
     */
    val cellClickListener = object : TopNavCell.CellListener {
        override fun onCellTapped(callback: TopNavCell.CellCallback) {
            val allowed = isGamesFirmwareSupported()
            callback.onResult(allowed)
        }
    }

    /**
     * Shared by the health and settings entries of navSelectListener. Its results go to
     * DashboardCallback code 2.
     */
    var onboardingLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), DashboardCallback(this, 2) as ActivityResultCallback<ActivityResult>)

    /**
     * installStateListener is unregistered from the update manager in onScreenHidden.
     * connectionObserver and syncObserver are attached and detached by serviceConnectionListener.
     */
    val installStateListener = AppUpdateInstallListener(this)
    val connectionObserver = DashboardObserver(this, 1)
    val syncObserver = DashboardObserver(this, 2)

    /**
     * Used by showPermissionAlert when isRetry is true. Either button only clears isPendingUpdate,
     * and nothing is requested again.
     */
    val permissionRetryListener = object : PopupListener {
        override fun onCancel() {
            dashboardViewModel.isPendingUpdate = false
        }

        override fun onConfirm() {
            dashboardViewModel.isPendingUpdate = false
        }
    }

    /**
     * Used when isRetry is false. Cancel clears isPendingUpdate, while confirm runs the permission
     * check in dashboardCallback.onCleared again.
     */
    val permissionDeniedListener = object : PopupListener {
        override fun onCancel() {
            dashboardViewModel.isPendingUpdate = false
        }

        override fun onConfirm() {
            dashboardCallback.onCleared()
        }
    }

    /**
     * Receives the view model's band connection events, since onCreate sets it as
     * dashboardViewModel.listener. It checks connection permissions, shows the Bluetooth and
     * permission info popups with the listener it is given, asks for location settings and retries
     * the band connection.
     */
    val dashboardCallback = object : DashboardViewModelListener {
        // Registered when this object is constructed, which happens during the activity's field
        // initialisation, so the launcher exists before the activity starts. Its result goes to
        // DashboardCallback code 7.
        val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
            ActivityResultContracts.RequestPermission(), DashboardCallback(this@DashboardActivity, 7) as ActivityResultCallback<Boolean>
        )

        override fun onLoadingChanged(enabled: Boolean) {
            // Only the start of loading acts: a permission popup that is still showing is
            // dismissed. The end of loading changes nothing.
            if (enabled) {
                val popup = permissionPopup
                if (popup != null && popup.getDialog().isShowing) {
                    permissionPopup?.dismiss()
                }
            }
        }

        override fun onCleared() {
            // From API 31 the nearby-device permissions BLUETOOTH_CONNECT and BLUETOOTH_SCAN are
            // needed; below that, fine location is needed instead.
            val permissions: Iterable<String> = if (Build.VERSION.SDK_INT < 31) {
                listOf("android.permission.ACCESS_FINE_LOCATION")
            } else {
                listOf("android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN")
            }
            val activity = this@DashboardActivity
            val deniedPermissions = ArrayList<String>()
            for (permission in permissions) {
                // 0 is PackageManager.PERMISSION_GRANTED, so any other result counts as denied.
                if (ContextCompat.checkSelfPermission(activity, permission) != 0) {
                    deniedPermissions.add(permission)
                }
            }
            // With nothing denied, isPendingUpdate is set and the view model listener's onDismiss
            // runs. That listener is this object, so the next step is the location settings check.
            if (deniedPermissions.isEmpty()) {
                val model = activity.dashboardViewModel
                model.isPendingUpdate = true
                model.listener?.onDismiss()
            } else {
                // Each entry pairs a permission with whether a rationale should be shown for it
                val statuses = ArrayList<Pair<String, Boolean>>()
                // Only the first collected status is acted on. If it calls for a rationale, the
                // permission alert opens in retry mode; otherwise the system request is launched
                // for that permission alone. A later round of onCleared handles any remaining
                // permission.
                for (permission in deniedPermissions) {
                    checkPermissionStatus(activity, permission, PermissionStatusCollector(statuses, permission))
                }
                if (statuses[0].second) {
                    activity.showPermissionAlert(true)
                } else {
                    permissionLauncher.launch(statuses[0].first)
                }
            }
        }

        // Replaces any Bluetooth popup still shown with a new ProgressPopup of type 0. The view
        // model's listener is wired to the popup's buttons.
        override fun onItemAdded(listener: PopupListener) {
            bluetoothPopup?.dismiss()
            val activity = this@DashboardActivity
            val layout = activity.binding.container
            activity.bluetoothPopup = ProgressPopup(activity, layout, 0)
            val popup = bluetoothPopup
            if (popup != null) {
                popup.actionListener = listener
            }
            popup?.show()
        }

        override fun onDismiss() {
            // A null type is passed here, while showLocationPrompt forwards a caller's
            // PermissionType to the same check.
            bluetoothEnabler.checkLocationSettings(null)
        }

        override fun onItemRemoved(listener: PopupListener) {
            // The permission info popup is shown only until FeaturePreferences reports it has been
            // shown. After that, this event does nothing.
            if (!FeaturePreferences.hasShownPermissionInfo()) {
                showPermissionPopup(listener)
            }
        }

        override fun onRetry() {
            // Goes through connectBand, so an unbound service is retried every 500 ms instead of
            // failing.
            connectBand()
        }
    }

    /**
     * Cancelling records a refusal. On the first refusal, when nextCheckDate is 0, a reminder is
     * set for nextReminderDate. On any later refusal nextCheckDate becomes -1, which
     * checkDndPermission treats as never ask again. Both paths mark the DND prompt as shown, and
     * confirm opens the notification policy settings so that onScreenResumed can record the
     * outcome on return.
     */
    val dndPermissionListener = object : PopupListener {
        override fun onCancel() {
            isDndPermissionRequested = false
            AppPreferences.setDndPermissionState(
                if (AppPreferences.getDndPermissionState().nextCheckDate == 0L)
                    DndPermissionState(false, nextReminderDate().time)
                else DndPermissionState(false, -1L)
            )
            AppPreferences.setDndAccessStatus(true)
            val promptState = AppPreferences.getPermissionPromptState() ?: PermissionPromptState()
            promptState.isDndPromptShown = true
            AppPreferences.setPermissionPromptState(promptState)
        }

        override fun onConfirm() {
            isDndPermissionRequested = true
            val intent = Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS")
            startActivity(intent)
            val promptState = AppPreferences.getPermissionPromptState() ?: PermissionPromptState()
            promptState.isDndPromptShown = true
            AppPreferences.setPermissionPromptState(promptState)
        }
    }

    /**
     * The connect retry that connectBand posts and that onScreenDestroyed removes. statusObserver
     * follows the screen's resume and hide, and sharedStatusObserver is registered forever in
     * onCreate.
     */
    val connectRunnable = DashboardRunnable(this, 1)
    val statusObserver = DashboardObserver(this, 3)
    val sharedStatusObserver = DashboardObserver(this, 4)
    val activityStatusObserver = ActivityStatusObserver.BOOLEAN_EVENT

    /**
     * Runs when the user accepts the firmware update offered by the games alert. The check needs
     * Bluetooth on, a connected band and internet. With Bluetooth and the band connected but no
     * internet, DashboardRunnable code 4 is posted; with Bluetooth off or the band disconnected,
     * code 5 is posted.
     */
    val firmwareUpdateListener = object : PopupListener {
        override fun onConfirm() {
            val manager = CommunicationManager.instance
                ?: throw NullPointerException("Communication manager is not initialized.")
            if (manager.isBluetoothEnabled) {
                val manager2 = CommunicationManager.instance
                    ?: throw NullPointerException("Communication manager is not initialized.")
                if (manager2.isConnected()) {
                    if (isInternetAvailable(this@DashboardActivity)) {
                        // Both saved check times are cleared because checkFirmwareUpdate skips the
                        // server call while nextCheckTime lies in the future. With no saved data,
                        // the value stays null.
                        val data = AppPreferences.reflexOtaData
                        if (data != null) {
                            data.nextCheckTime = null
                            data.nextServerCheckTime = null
                        }
                        AppPreferences.reflexOtaData = data
                        checkFirmwareUpdate()
                        Logger.log("Games Firmware version check, user accepted firmware update. Checking fota update")
                        return
                    }
                    Logger.log("Games Firmware version check, user accepted but no internet")
                    handler.post(DashboardRunnable(this@DashboardActivity, 4))
                    return
                }
            }
            Logger.log("Games Firmware version check, user accepted but connectivity issues")
            handler.post(DashboardRunnable(this@DashboardActivity, 5))
        }

        override fun onCancel() {
            Logger.log("Games Firmware version check, user not accepted for firmware update")
        }
    }

    /**
     * Requests fine location when the location helper reports a denied permission. The result goes
     * to DashboardCallback code 0.
     */
    val locationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), DashboardCallback(this, 0) as ActivityResultCallback<Boolean>)

    val locationCallback = object : LocationCallback {
        override fun onWeatherReady(address: String?, latLng: Pair<Double, Double>?) {
            val activity = this@DashboardActivity
            // Results that arrive after the activity is destroyed, or that lack an address or
            // coordinates, are dropped.
            if (activity.lifecycle.currentState != Lifecycle.State.DESTROYED && address != null && latLng != null) {
                val lastLocation = UserRepository.userLastLocation
                // The location is uploaded only when a saved last location exists and the new one
                // is more than 5000.0 from it by distanceInMeters or it is over 24 hours old. With
                // no saved location, nothing is uploaded here. The analytics value rounds each
                // coordinate to one decimal, so 12.97 and 77.59 become "13.0-77.6".
                if (lastLocation != null && (distanceInMeters(latLng, Pair(lastLocation.latitude, lastLocation.longitude)) > 5000.0
                            || hoursSince(lastLocation.timeMillis) > 24)
                ) {
                    val analytics = FirebaseAnalytics.getInstance(activity)
                    analytics.setUserProperty(
                        "tit_location",
                        String.format("%.1f", latLng.first) + "-" + String.format("%.1f", latLng.second)
                    )
                    activity.locationViewModel
                        .addLocation(AddLocationRequest(latLng.first, latLng.second))
                        .observe(activity, LocationResultObserver(latLng, 0))
                }
                // Weather is fetched when the weather feature is on and at least one of these
                // holds: there is no saved location, the move is over 10000.0, the saved location
                // is over 2 hours old, it was saved on another day, or canForceUpdate is set. For
                // example, a move of 7000.0 saved one hour earlier today, without force, uploads
                // the location (over 5000.0) but skips the weather.
                if (FeaturePreferences.weather && (lastLocation == null
                            || distanceInMeters(latLng, Pair(lastLocation.latitude, lastLocation.longitude)) > 10000.0
                            || hoursSince(lastLocation.timeMillis) > 2 || !isToday(Date(lastLocation.timeMillis))
                            || lastLocation.canForceUpdate)
                ) {
                    Logger.log("Weather Started")
                    activity.weatherViewModel.fetchWeather(latLng.first, latLng.second)
                        .observe(activity, ApiResultObserver(latLng, activity, 4))
                }
            }
        }

        override fun onPermissionDenied() {
            locationPermissionLauncher.launch("android.permission.ACCESS_FINE_LOCATION")
        }

        override fun onLocationRequesting() {}
    }

    /**
     * Below API 31 the alert asks for location; from 31 it asks for nearby devices, matching the
     * permissions onCleared checks. Any alert still shown is dismissed first, and isRetry both
     * picks the listener and is passed to setPermissionMessage.
     */
    fun showPermissionAlert(isRetry: Boolean) {
        val sdkInt = Build.VERSION.SDK_INT
        val title = getString(if (sdkInt < 31) R.string.location else R.string.near_by_devices)
        val message = getString(
            if (sdkInt < 31) R.string.location_permission_message else R.string.nearby_permission_message
        )
        permissionAlertPopup?.dismiss()
        val layout = binding.container
        val popup = AlertPopup(this, layout)
        permissionAlertPopup = popup
        popup.actionListener = if (isRetry) permissionRetryListener else permissionDeniedListener
        popup.setPermissionMessage(title, message, isRetry)
        permissionAlertPopup?.show()
    }

    /**
     * Builds the bottom bar from the saved band's options. Health always comes first, then multi
     * sport, my fitness and sleep when their options are on, and settings only when its option is
     * on and the user is not a test user. getOptions2 receives the band's product code and MAC
     * address, each empty when no band is saved.
     */
    fun setupBottomNav() {
        val manager = CommunicationManager.instance
            ?: throw NullPointerException("Communication manager is not initialized.")
        val deviceName = AppPreferences.reflexBand?.productCode ?: ""
        val firmwareVersion = AppPreferences.reflexBand?.macAddress ?: ""
        val options = manager.getOptions2(deviceName, firmwareVersion)
        val items = ArrayList<BottomNavItem>()
        items.add(BottomNavItem.HEALTH)
        if (options.multiSport) {
            items.add(BottomNavItem.MULTI_SPORT)
        }
        if (options.myFitness) {
            items.add(BottomNavItem.MY_FITNESS)
        }
        if (options.sleep) {
            items.add(BottomNavItem.SLEEP)
        }
        if (options.settings && !AppPreferences.isTestUser) {
            items.add(BottomNavItem.SETTINGS)
        }
        val navItems = ArrayList<NavItem>()
        for (item in items) {
            // Each item becomes a NavItem with two labels and two drawables. Health and settings
            // also pass two false flags that the others leave at their defaults, and enum values
            // without a mapping are skipped.
            val navItem: NavItem = when (item) {
                BottomNavItem.NUTRITION -> NavItem(
                    BottomNavItem.NUTRITION.id,
                    getString(R.string.nutrition),
                    getString(R.string.nutrition),
                    ContextCompat.getDrawable(this, R.drawable.ic_nutrition),
                    ContextCompat.getDrawable(this, R.drawable.ic_nutrition)
                )
                BottomNavItem.MENTAL_HEALTH -> NavItem(
                    BottomNavItem.MENTAL_HEALTH.id,
                    getString(R.string.mental_health),
                    getString(R.string.mental_h),
                    ContextCompat.getDrawable(this, R.drawable.ic_mental_health),
                    ContextCompat.getDrawable(this, R.drawable.ic_mental_health)
                )
                BottomNavItem.SLEEP -> NavItem(
                    BottomNavItem.SLEEP.id,
                    getString(R.string.sleep),
                    getString(R.string.sleep),
                    ContextCompat.getDrawable(this, R.drawable.ic_sleep_primary),
                    ContextCompat.getDrawable(this, R.drawable.ic_sleep_secondary)
                )
                BottomNavItem.WORKOUTS -> NavItem(
                    BottomNavItem.WORKOUTS.id,
                    getString(R.string.workouts),
                    getString(R.string.workouts),
                    ContextCompat.getDrawable(this, R.drawable.ic_workout),
                    ContextCompat.getDrawable(this, R.drawable.ic_workout)
                )
                BottomNavItem.MY_FITNESS -> NavItem(
                    BottomNavItem.MY_FITNESS.id,
                    getString(R.string.my_fitness),
                    getString(R.string.my_fitness),
                    ContextCompat.getDrawable(this, R.drawable.ic_my_fitness_primary),
                    ContextCompat.getDrawable(this, R.drawable.ic_my_fitness_secondary)
                )
                BottomNavItem.HEALTH -> NavItem(
                    BottomNavItem.HEALTH.id,
                    getString(R.string.health),
                    getString(R.string.health),
                    ContextCompat.getDrawable(this, R.drawable.ic_health),
                    ContextCompat.getDrawable(this, R.drawable.ic_health),
                    false,
                    false
                )
                BottomNavItem.MULTI_SPORT -> NavItem(
                    BottomNavItem.MULTI_SPORT.id,
                    getString(R.string.multi_sport_capital),
                    getString(R.string.multi_sport_capital),
                    ContextCompat.getDrawable(this, R.drawable.ic_multi_sport_primary),
                    ContextCompat.getDrawable(this, R.drawable.ic_multi_sport_secondary)
                )
                BottomNavItem.SETTINGS -> NavItem(
                    BottomNavItem.SETTINGS.id,
                    getString(R.string.settings_capital),
                    getString(R.string.settings_capital),
                    ContextCompat.getDrawable(this, R.drawable.ic_settings),
                    ContextCompat.getDrawable(this, R.drawable.ic_settings),
                    false,
                    false
                )
                BottomNavItem.MY_CYCLE -> NavItem(
                    BottomNavItem.MY_CYCLE.id,
                    getString(R.string.mycycle),
                    getString(R.string.mycycle),
                    ContextCompat.getDrawable(this, R.drawable.ic_female_health),
                    ContextCompat.getDrawable(this, R.drawable.ic_female_health)
                )
                else -> continue
            }
            navItems.add(navItem)
        }
        // A view's width and height are 0 before its first layout pass, so onCreate calls this
        // method through navBar.runWhenShown rather than directly.
        binding.navBar.setItems(navItems, binding.navBar.width, binding.navBar.height)
    }

    /**
     * Undoes what onCreate set up: the tutorial listener, both pending runnables, the forever and
     * lifecycle observers, every popup field and both coroutine scopes.
     */
    override fun onScreenDestroyed() {
        tutorialManager.removeListener(tutorialListener)
        handler.removeCallbacks(connectRunnable)
        handler.removeCallbacks(firmwareCheckTimeout)
        activityStatusLiveData.removeObserver(activityStatusObserver)
        sharedStatusLiveData.removeObserver(sharedStatusObserver)
        permissionPopup?.dismiss()
        permissionPopup = null
        dndPermissionPopup?.dismiss()
        dndPermissionPopup = null
        bluetoothPopup?.dismiss()
        bluetoothPopup = null
        firmwareAlertPopup?.dismiss()
        firmwareAlertPopup = null
        permissionAlertPopup?.dismiss()
        permissionAlertPopup = null
        locationAccessPopup?.dismiss()
        locationAccessPopup = null
        infoPopup?.dismiss()
        infoPopup = null
        firmwareCheckPopup?.dismiss()
        firmwareCheckPopup = null
        ioScope.cancel()
        mainScope.cancel()
    }

    /**
     * Pairs with onScreenResumed. It drops the enabler callback and the status observer that
     * method set and unregisters the install listener, and any exception from removeObserver is
     * swallowed.
     */
    override fun onScreenHidden() {
        bluetoothEnabler.callback = null
        try {
            statusLiveData.removeObserver(statusObserver)
        } catch (e: Exception) {
        }
        appUpdateManager.unregisterListener(installStateListener)
    }

    /**
     * Runs each time the screen returns. It marks the app foreground with reconnect off, handles
     * games enrolment, reconnects, re-observes status, refreshes sync, games and cycle data,
     * checks for an app update, records a DND outcome, syncs the unit system once, and then runs
     * one prompt chain: the location prompt after the tutorial, or else the calling or DND check.
     */
    override fun onScreenResumed() {
        val manager = CommunicationManager.instance
            ?: throw NullPointerException("Communication manager is not initialized.")
        manager.setReconnect(false)
        val manager2 = CommunicationManager.instance
            ?: throw NullPointerException("Communication manager is not initialized.")
        manager2.setAppInForeground(true)
        val event = gamesEvent
        if (event != null) {
            val startDate = event.start
            if (startDate != null) {
                val endDate = event.end
                if (endDate != null) {
                    val now = Date()
                    // Enrolment needs an event with both start and end set, the current time
                    // between them inclusive, no saved enrolled flag, and firmware that reaches at
                    // least 17 once V is removed in either case. "V17" and "v20" enroll, while
                    // "V16" or "V17.1" store the flag as false.
                    if (now >= startDate && now <= endDate) {
                        if (!AppPreferences.preferences.getBoolean("pref_is_user_enrolled_into_game", false)) {
                            val version = AppPreferences.firmwareVersion
                            if (version != null) {
                                val versionNumber = version.replace("V", "", true)
                                if (versionNumber.isNotEmpty() && TextUtils.isDigitsOnly(versionNumber) && versionNumber.toInt() >= 17) {
                                    Logger.log("Games, Firmware is up to date, enrolling into server")
                                    enrollIntoGames()
                                    AppPreferences.setUserEnrolledIntoGame(true)
                                } else {
                                    AppPreferences.setUserEnrolledIntoGame(false)
                                }
                            } else {
                                AppPreferences.setUserEnrolledIntoGame(false)
                            }
                        }
                    }
                }
            }
        }
        // Recomputed on every resume, so the session flag follows a band that was removed or added
        // while the screen was hidden.
        SessionFlags.isBandRegistered = AppPreferences.reflexBand != null
        CommunicationManager.instance?.connect()
        // Both the enabler callback and the status observer set here are removed again in
        // onScreenHidden.
        bluetoothEnabler.callback = dashboardViewModel.deviceListener
        statusLiveData.observe(this, statusObserver)
        updateSyncAllowed()
        fetchEnrollment(false, null)
        myCycleViewModel.getFullData(MyCycleCallback(this))
        // The update info result goes to DashboardCallback codes 3 and 4, for success and failure.
        val updateInfo = appUpdateManager.appUpdateInfo
        updateInfo.addOnSuccessListener(DashboardCallback(this, 3))
        updateInfo.addOnFailureListener(DashboardCallback(this, 4))
        // After a trip to the settings, when no date was ever saved (0), the grant state is stored
        // with a reminder for nextReminderDate. Otherwise a grant stores true with that date and a
        // refusal stores -1. So a second refusal in settings stops the reminders, just as a second
        // cancel in the dialog does.
        if (isDndPermissionRequested) {
            isDndPermissionRequested = false
            val state: DndPermissionState
            if (AppPreferences.getDndPermissionState().nextCheckDate == 0L) {
                val granted = isDndAccessGranted(this)
                val time = nextReminderDate().time
                state = DndPermissionState(granted, time)
            } else if (isDndAccessGranted(this)) {
                val time = nextReminderDate().time
                state = DndPermissionState(true, time)
            } else {
                state = DndPermissionState(false, -1L)
            }
            AppPreferences.setDndPermissionState(state)
            AppPreferences.setDndAccessStatus(isDndAccessGranted(this))
        }
        // The unit system job runs on the main scope on every resume until the
        // pref_is_unit_system_synced_to_server flag reads true.
        if (!AppPreferences.preferences.getBoolean("pref_is_unit_system_synced_to_server", false)) {
            mainScope.launch(block = syncUnitSystem(this@DashboardActivity, null) as suspend CoroutineScope.() -> Unit)
        }
        val promptState = AppPreferences.getPermissionPromptState()
        // The location prompt waits for a completed tutorial and runs once, because both branches
        // end with isLocationPromptShown set: the popup through locationAccessListener, the direct
        // branch right here. Only when this prompt is not due does the calling or DND check run,
        // so a resume shows at most one of the two chains.
        if (promptState != null && promptState.completed && !promptState.isLocationPromptShown) {
            locationAccessPopup?.dismiss()
            if (FeaturePreferences.locationDenied) {
                val layout = binding.container
                val popup = AlertPopup(this, layout, true, 0)
                locationAccessPopup = popup
                popup.setTitle("Location Access")
                locationAccessPopup?.setMessage(getString(R.string.location_permission_required_message_for_weather))
                locationAccessPopup?.setButtons(getString(R.string.allow), getString(R.string.deny))
                val accessPopup = locationAccessPopup
                if (accessPopup != null) {
                    accessPopup.actionListener = locationAccessListener
                }
                accessPopup?.show()
            } else {
                fetchLocation()
                val state = AppPreferences.getPermissionPromptState() ?: PermissionPromptState()
                state.isLocationPromptShown = true
                AppPreferences.setPermissionPromptState(state)
            }
        } else {
            val state = AppPreferences.getPermissionPromptState()
            if (state != null && state.canShowDndPrompt()) {
                // With pref_bluetooth_calling unset, the band profile is requested. On success,
                // its address is checked for a headset connection through
                // BluetoothCallingCallback, and failures are ignored. With the pref set, the DND
                // check runs instead.
                if (!FeaturePreferences.preferences.getBoolean("pref_bluetooth_calling", false)) {
                    DeviceRepository.instance.requestProfile(object : ResultCallback<String> {
                        override fun onResult(result: ApiResult<String>) {
                            if (result is ApiResult.Success) {
                                val address = result.value
                                val callingManager = CommunicationManager.instance
                                    ?: throw NullPointerException("Communication manager is not initialized.")
                                callingManager.checkHeadsetConnection(
                                    address, BluetoothCallingCallback(this@DashboardActivity)
                                )
                            }
                        }
                    })
                } else {
                    checkDndPermission()
                }
            }
        }
    }

    /**
     * Schedules the DND access prompt from nextCheckDate. A value of 0 means never asked and shows
     * the first-time dialog; -1 means stop asking; any other value shows the later dialog once
     * that time has passed. Both dialogs also need canShowDndPrompt. If access is already accepted
     * or granted, the prompt is only marked as shown.
     */
    fun checkDndPermission() {
        val state = AppPreferences.getDndPermissionState()
        if (!state.isAccepted && !isDndAccessGranted(this)) {
            val reminderTime = state.nextCheckDate
            if (reminderTime == 0L) {
                val promptState = AppPreferences.getPermissionPromptState()
                if (promptState != null && promptState.canShowDndPrompt()) {
                    showDndPermissionDialog(true)
                }
            } else if (reminderTime != -1L) {
                val calendar = calendarInstance()
                calendar.timeInMillis = state.nextCheckDate
                if (calendar.time < Date()) {
                    val promptState = AppPreferences.getPermissionPromptState()
                    if (promptState != null && promptState.canShowDndPrompt()) {
                        showDndPermissionDialog(false)
                    }
                }
            }
        } else {
            val promptState = AppPreferences.getPermissionPromptState() ?: PermissionPromptState()
            promptState.isDndPromptShown = true
            AppPreferences.setPermissionPromptState(promptState)
        }
    }

    /**
     * On success, the update info goes to DashboardCallback code 5. A failure only prints its
     * stack trace.
     */
    fun checkAppUpdate() {
        val updateInfo = appUpdateManager.appUpdateInfo
        updateInfo.addOnSuccessListener(DashboardCallback(this, 5))
        updateInfo.addOnFailureListener { it.printStackTrace() }
    }

    /**
     * Online, the banner is requested and BannerResultObserver receives isDaily and the id.
     * Offline, a banner that is not daily falls back to updateBannerDetails and a daily one is
     * skipped. Any exception is printed and swallowed.
     */
    fun fetchBanner(bannerId: String, isDaily: Boolean) {
        try {
            if (isInternetAvailable(this)) {
                bannerApiViewModel.getBanner(bannerId).observe(this, BannerResultObserver(isDaily, this, bannerId))
            } else if (!isDaily) {
                bannerViewModel.updateBannerDetails(bannerId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the context extra of the launch intent, or of a new intent that arrives later. Only
     * banner contexts and REFLEX_GAMES act; any other value, or missing extras, does nothing.
     */
    fun handleIntent(intent: Intent?) {
        if (intent != null) {
            val extras = intent.extras
            if (extras != null) {
                val action = extras.getString("context")
                if (action != null) {
                    val message: String
                    // Banner contexts look like "BANNER_<id>". The stored banner_id is compared by
                    // equality. When it differs, it is replaced and the banner is
                    // fetched with "BANNER_" removed, so "BANNER_42" fetches "42".
                    if (action.startsWith("BANNER", false)) {
                        val preferences = AppPreferences.preferences
                        val shownBannerId = preferences.getString("banner_id", "") ?: return
                        if (shownBannerId != action) {
                            preferences.edit().putString("banner_id", action).apply()
                            fetchBanner(action.replace("BANNER_", "", false), false)
                            return
                        }
                        Log.d("Dashboard", "The Banner is already shown BANNER_ID=$action")
                        message = "Custom Banner, The Banner is already shown BANNER_ID=$action"
                    } else {
                        if (action != "REFLEX_GAMES") {
                            return
                        }
                        // REFLEX_GAMES opens the games screen only if the firmware gate passes.
                        // The no-internet container is hidden and the games cell goes through
                        // topNavListener before DashboardRunnable code 2 is posted to the top bar.
                        // If the gate fails, it has already shown its own alert, so only the log
                        // remains.
                        if (isGamesFirmwareSupported()) {
                            Logger.log("Games, Intent action-> came through push notification click")
                            binding.dashboardLayout.visibility = View.VISIBLE
                            binding.noInternetContainer.visibility = View.GONE
                            topNavListener.onItemSelected(
                                CurvedTopNavigationView.Model(TopNavItem.REFLEX_GAMES.id, R.drawable.ic_reflex_games)
                            )
                            binding.topNavigation.post(DashboardRunnable(this, 2))
                            return
                        }
                        message = "Games, Intent action-> came through push notification click, but firmware is not up to date"
                    }
                    Logger.log(message)
                }
            }
        }
    }

    /**
     * Checks for a band firmware update when the band's settings list ota, the user is not a test
     * user and a band is saved. Streaming is turned on first, and a saved nextCheckTime still in
     * the future skips the check. Progress is shown only when no OTA data was saved yet. With
     * internet, the check runs asynchronously and fotaStatusCallback turns streaming off later;
     * every other path reaches the end, which turns it off at once.
     */
    fun checkFirmwareUpdate() {
        val manager = CommunicationManager.instance
            ?: throw NullPointerException("Communication manager is not initialized.")
        val reflexDevice = manager.bleWearable
        // The BLE wearable is preferred. The classic wearable is read only when no BLE wearable is
        // set, and a missing settings chain counts as no ota.
        val dfu: Boolean = if (reflexDevice != null) {
            reflexDevice.newSettings?.myBand?.options?.contains("ota") ?: false
        } else {
            val titanDevice = manager.classicWearable
            titanDevice?.newSettings?.myBand?.options?.contains("ota") ?: false
        }
        if (dfu && !AppPreferences.isTestUser && AppPreferences.reflexBand != null) {
            val checkingManager = CommunicationManager.instance
                ?: throw NullPointerException("Communication manager is not initialized.")
            checkingManager.setStreaming(true)
            Logger.log("DashboardDFU : Checking FOTA Status")
            val data = AppPreferences.reflexOtaData
            val nextCheckTime = data?.nextCheckTime
            if (nextCheckTime != null && nextCheckTime > System.currentTimeMillis()) {
                Logger.log("DashboardDFU : Band has no update")
            } else {
                Logger.log("DashboardDFU : Calling Get Device Info")
                showFirmwareCheckProgress(data == null)
                if (isInternetAvailable(this)) {
                    val checker = FotaStatusChecker()
                    checker.resultCallback = fotaStatusCallback
                    FotaTaskExecutor().getDeviceInfo(checker.versionListener)
                    return
                }
                // Without internet, the next device check is postponed by 1440, the same value
                // fotaStatusCallback uses when no update exists.
                OtaScheduler.postponeDeviceCheckTime(1440)
            }
        } else {
            Logger.log(
                "DashboardDFU : DFU IS Not Supported or Band Not Active-" +
                        Gson().toJson(AppPreferences.reflexBand ?: "")
            )
        }
        val finishedManager = CommunicationManager.instance
            ?: throw NullPointerException("Communication manager is not initialized.")
        finishedManager.setStreaming(false)
    }

    fun connectBand() {
        // With the service bound, the request goes straight to it. Otherwise connectRunnable is
        // posted again after 500 ms, and any earlier copy is removed first so that at most one
        // retry waits.
        if (serviceHelper.service != null) {
            serviceHelper.service?.requestPermissionsAndConnect()
        } else {
            // The service is not bound yet, so try again shortly
            handler.removeCallbacks(connectRunnable)
            handler.postDelayed(connectRunnable, 500L)
        }
    }

    /**
     * Sends today's date, formatted with y4_M2_d2, as the date field of the enrolment body. The
     * response is observed by DashboardObserver code 5 for this activity's lifecycle.
     */
    fun enrollIntoGames() {
        val model = gamesViewModel
        val date = Date()
        val body = HashMap<String, String>()
        val dateText = y4_M2_d2.format(date)
        body["date"] = dateText
        model.enrollRequest.fetch(ApiClient.sessionApiService.enrollGame(body))
            .observe(this, DashboardObserver(this, 5))
    }

    fun fetchLocation() {
        locationHelper.requestLocation()
    }

    /**
     * Gate for the games features. Test users always pass. With no saved band, an alert asks for
     * the band to be connected and false is returned. Band types that do not need the check pass.
     * Otherwise the version must reach at least 17 once V is removed, or else the update alert
     * wired to firmwareUpdateListener is shown and false is returned.
     */
    fun isGamesFirmwareSupported(): Boolean {
        if (AppPreferences.isTestUser) {
            return true
        }
        val version = AppPreferences.firmwareVersion
        Logger.log("Games Firmware version check version=$version")
        if (AppPreferences.reflexBand == null) {
            firmwareAlertPopup?.dismiss()
            val layout = binding.container
            val popup = AlertPopup(this, layout, false, 0)
            firmwareAlertPopup = popup
            popup.setTitle(getString(R.string.alert))
            firmwareAlertPopup?.setMessage(getString(R.string.please_make_sure_band_is_connected))
            firmwareAlertPopup?.setButtons(getString(R.string.ok), null)
            firmwareAlertPopup?.show()
            return false
        }
        val deviceName = AppPreferences.reflexBand?.productCode ?: ""
        if (!BandType.requiresGamesFirmwareCheck(deviceName)) {
            return true
        }
        if (version != null) {
            val versionNumber = version.replace("V", "", true)
            if (versionNumber.isNotEmpty() && TextUtils.isDigitsOnly(versionNumber) && versionNumber.toInt() >= 17) {
                Logger.log("Games Firmware version check version=$version, Version is up to date")
                return true
            }
        }
        firmwareAlertPopup?.dismiss()
        val layout = binding.container
        val popup = AlertPopup(this, layout, false, 0)
        firmwareAlertPopup = popup
        popup.setTitle(getString(R.string.alert))
        firmwareAlertPopup?.setMessage(getString(R.string.games_firmware_alert))
        firmwareAlertPopup?.setButtons(getString(R.string.update_now), getString(R.string.update_later))
        val alertPopup = firmwareAlertPopup
        if (alertPopup != null) {
            alertPopup.actionListener = firmwareUpdateListener
        }
        alertPopup?.show()
        Logger.log("Games Firmware version check version=$version, version is not up to date. Shown alert")
        return false
    }

    /**
     * An indefinite snackbar stays on screen until it is dismissed or its install action,
     * DashboardClickListener code 2, is tapped.
     */
    fun showAppUpdateSnackbar() {
        val snackbar = Snackbar.make(
            binding.container, getString(R.string.app_update_available), Snackbar.LENGTH_INDEFINITE
        )
        snackbar.setAction(getString(R.string.install), DashboardClickListener(this, 2))
        snackbar.show()
    }

    /**
     * Replaces any permission popup still shown, and passes the caller's listener to the new one.
     */
    fun showPermissionPopup(listener: PopupListener) {
        permissionPopup?.dismiss()
        val layout = binding.container
        val popup = PermissionPopup(this, layout)
        permissionPopup = popup
        popup.actionListener = listener
        popup.show()
    }

    /**
     * isFirstTime picks the second button: remind me later on the first prompt, reject after that.
     * The close button is hidden, so the user must pick one of the two buttons that
     * dndPermissionListener records.
     */
    fun showDndPermissionDialog(isFirstTime: Boolean) {
        dndPermissionPopup?.dismiss()
        val layout = binding.container
        val popup = AlertPopup(this, layout, false, 0)
        dndPermissionPopup = popup
        popup.setButtons(
            getString(R.string.allow),
            getString(if (isFirstTime) R.string.remind_me_later else R.string.reject)
        )
        dndPermissionPopup?.hideCloseButton()
        dndPermissionPopup?.setMessage(getString(R.string.required_dnd_exception_permission_message))
        dndPermissionPopup?.setTitle(getString(R.string.find_phone))
        val dndPopup = dndPermissionPopup
        if (dndPopup != null) {
            dndPopup.actionListener = dndPermissionListener
        }
        dndPopup?.show()
    }

    /**
     * Request code 90 is answered to dashboardViewModel.deviceListener with whether resultCode was
     * -1, which is Activity.RESULT_OK. Any other request code goes to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 90) {
            val model = dashboardViewModel
            val enabled = resultCode == -1
            model.deviceListener.onResult(enabled)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Sets up the screen in a fixed order. The binding and nav graph come first, because
     * navHostFragment and both bars need the inflated views. Listeners, observers and the top bar
     * models follow. Then comes one-off work: pending topic unsubscribes, default SMS and dialer
     * ids, the saved OTA state, the launch intent, the daily banner, analytics properties and a
     * notification listener check.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDashboardBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        // The dashboard's graph opens on its home cell, the daily optimizer (the top navigation's back target).
        navHostFragment.navController.graph = dashboardNavGraph.also { it.setStartDestination(R.id.dailyOptimizerFragment) }
        val navBar = binding.navBar
        navBar.runWhenShown { setupBottomNav() }
        Firebase.analytics
        tutorialManager.addListener(tutorialListener)
        // Binds the service helper and the dashboard view model through the base class before
        // their listeners are assigned further down.
        bindViewModel(serviceHelper)
        bindViewModel(dashboardViewModel)
        updateSyncAllowed()
        if (isInternetAvailable(this)) {
            // Pending topics are processed only when online. Entries not yet marked synced go to
            // syncPendingEvent, and then the whole map is replaced by an empty one without any
            // outcome being checked.
            for ((key, synced) in AppPreferences.pendingTopicsToUnsubscribe) {
                if (!synced) {
                    syncPendingEvent(key)
                }
            }
            AppPreferences.pendingTopicsToUnsubscribe = LinkedHashMap()
        }
        binding.retryButton.setOnClickListener(DashboardClickListener(this, 0))
        binding.closeButton.setOnClickListener(DashboardClickListener(this, 1))
        serviceHelper.listener = serviceConnectionListener
        binding.navBar.setNavSelectListener(navSelectListener)
        dashboardViewModel.listener = dashboardCallback
        val dailyOptimizer = TopNavItem.DAILY_OPTIMIZER
        val models = arrayListOf(
            CurvedTopNavigationView.Model(TopNavItem.CHALLENGES.id, R.drawable.ic_leader_board),
            CurvedTopNavigationView.Model(dailyOptimizer.id, R.drawable.ic_active_wellbeing),
            CurvedTopNavigationView.Model(TopNavItem.REFLEX_GAMES.id, R.drawable.ic_reflex_games)
        )
        val topNavigation = binding.topNavigation
        topNavigation.setCellInternalClickListener(cellClickListener)
        topNavigation.setModels(models)
        topNavigation.invalidate()
        // The daily optimizer cell is selected to match the graph's start destination.
        // topNavListener is attached only afterwards, so this selection cannot reach it and
        // trigger navigation.
        topNavigation.selectCell(dailyOptimizer.id, true)
        topNavigation.setListener(topNavListener)
        val wellbeingCell = binding.topNavigation.getCell(dailyOptimizer.id)
        if (wellbeingCell != null) {
            wellbeingCell.runWhenShown(ActiveWellbeingLayoutAction(this) as () -> Unit)
        }
        activeWellBeingIconListener = binding.topNavigation.listenerFromActiveWellBeingIcon
        // observeForever is not bound to a lifecycle, so this observer stays registered until
        // onScreenDestroyed removes it by hand.
        sharedStatusLiveData.observeForever(sharedStatusObserver)
        activityStatusLiveData.observe(this, activityStatusObserver)
        statusLiveData.observe(this, statusObserver)
        binding.navBar.runWhenShown(NavBarLayoutAction(this) as () -> Unit)
        try {
            // Each default app lookup is wrapped on its own, so a failure only prints its trace
            // and the rest of onCreate continues.
            val defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(this)
            AppPreferences.preferences.edit().putString("pref_default_message_app_id", defaultSmsPackage).apply()
            Logger.log("Dashboard DefaultMessageAppID:" + AppPreferences.defaultMessageAppId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val telecomManager = getSystemService("telecom") as TelecomManager
            val defaultDialerPackage = telecomManager.defaultDialerPackage
            AppPreferences.preferences.edit().putString("pref_default_call_app_id", defaultDialerPackage).apply()
            Logger.log("Dashboard DefaultCallAppID:" + AppPreferences.defaultCallAppId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val data = AppPreferences.reflexOtaData
        if (data != null) {
            Logger.log("DashboardDFU : Band Fota Status is not null. Checking.")
            // With saved OTA data whose state is neither FIRMWARE_UPDATED nor
            // FIRMWARE_UPDATED_CROSS_CHECK_DEVICE_INFO, and while OTA is not allowed, the band is
            // kept from reconnecting and syncing. In every other case with saved data the OTA
            // screen opens; with no saved data, nothing happens here.
            if (!OtaScheduler.isOtaAllowed() && data.bandCurrentOTAState != BandOTAState.FIRMWARE_UPDATED
                && data.bandCurrentOTAState != BandOTAState.FIRMWARE_UPDATED_CROSS_CHECK_DEVICE_INFO
            ) {
                val manager = CommunicationManager.instance
                    ?: throw NullPointerException("Communication manager is not initialized.")
                manager.setReconnect(false)
                val manager2 = CommunicationManager.instance
                    ?: throw NullPointerException("Communication manager is not initialized.")
                manager2.isSyncAllowed = false
            } else {
                startOtaUpdate()
            }
        }
        val launchIntent = intent
        if (launchIntent != null) {
            handleIntent(launchIntent)
        }
        handler.post(DashboardRunnable(this, 3))
        binding.getRoot().runWhenShown(RootLayoutAction(this) as () -> Unit)
        // Today's id from dailyBannerFormat is compared with pref_daily_banner_id, which this
        // method reads but does not write. A match skips the daily fetch.
        val dailyBannerId = dailyBannerFormat().format(Date())
        val preferences = AppPreferences.preferences
        if (preferences.getString("pref_daily_banner_id", null) != dailyBannerId) {
            fetchBanner(dailyBannerId, true)
        }
        bannerViewModel.bannerLiveData.observe(this, DashboardObserver(this, 0))
        val model = bannerViewModel
        model.loadBanners()
        val manager = CommunicationManager.instance
            ?: throw NullPointerException("Communication manager is not initialized.")
        manager.setAppInForeground(true)
        val manager2 = CommunicationManager.instance
            ?: throw NullPointerException("Communication manager is not initialized.")
        manager2.setReconnect(false)
        val info = UserRepository.userInfo
        val analytics = FirebaseAnalytics.getInstance(this)
        // If parsing the birth date with y4_M2_d2 gives null, the text "null" is sent as tit_age.
        val dateOfBirth = y4_M2_d2.parse(info.dateOfBirth)
        analytics.setUserProperty(
            "tit_age",
            (if (dateOfBirth != null) ageFromBirthTime(dateOfBirth.time) else null).toString()
        )
        analytics.setUserProperty("tit_gender", info.gender.name)
        analytics.setUserProperty("step_goal", info.stepsGoal.toString())
        analytics.setUserProperty("sleep_goal", info.sleepGoal.toString())
        analytics.setUserProperty("multi_sport_goal", info.multiSportGoal.toString())
        val bandInfo = AppPreferences.reflexBand
        if (bandInfo != null) {
            analytics.setUserProperty("product", bandInfo.productName)
        }
        Logger.log("NOTIFICATION_BINDING Dash method called")
        val message: String
        if (isNotificationListenerEnabled(this)) {
            Logger.log("NOTIFICATION_BINDING Dash method called listener activated")
            Logger.info("Notification Listener service permission granted")
            // The last receive time defaults to 0, so when nothing was ever received the gap is
            // far above 720 and the rebind runs.
            if (minutesBetween(preferences.getLong("pref_last_notification_received_time", 0L), Date().time) >= 720) {
                Logger.log("NOTIFICATION_BINDING notification didn't receive more than 720 min")
                println("DAFIT_NOTIFICATION_BINDING toggleNotificationListenerService")
                // Toggling the component forces the system to rebind the notification listener
                val packageManager = packageManager
                // The values 2 and 1 are COMPONENT_ENABLED_STATE_DISABLED and
                // COMPONENT_ENABLED_STATE_ENABLED, and the flag 1 is DONT_KILL_APP, so the app
                // keeps running. requestRebind exists only from API 24, so older versions only
                // log.
                packageManager.setComponentEnabledSetting(ComponentName(this, NotificationService::class.java), 2, 1)
                packageManager.setComponentEnabledSetting(ComponentName(this, NotificationService::class.java), 1, 1)
                if (Build.VERSION.SDK_INT >= 24) {
                    NotificationListenerService.requestRebind(ComponentName(this, NotificationService::class.java))
                    message = "NOTIFICATION_BINDING notification request rebind"
                } else {
                    message = "NOTIFICATION_BINDING notification is below N OS version"
                }
            } else {
                message = "NOTIFICATION_BINDING notification is active no need request rebind"
            }
        } else {
            message = "NOTIFICATION_BINDING Notification Listener service permission is not granted"
        }
        Logger.log(message)
    }

    /**
     * onComplete is reported only when the caller passes true and the manager also reports a
     * connection. Every other case reports onFailure.
     */
    fun updateActiveWellBeingIcon(isConnected: Boolean) {
        if (isConnected) {
            val manager = CommunicationManager.instance
                ?: throw NullPointerException("Communication manager is not initialized.")
            if (manager.isConnected()) {
                activeWellBeingIconListener?.onComplete()
                return
            }
        }
        activeWellBeingIconListener?.onFailure()
    }

    /**
     * Uses the same OTA condition as onCreate but only toggles sync. Sync is blocked while OTA is
     * not allowed and the saved state is neither updated state, and allowed otherwise; with no
     * saved OTA data the flag is left as it is.
     */
    fun updateSyncAllowed() {
        val data = AppPreferences.reflexOtaData
        if (data != null) {
            Logger.log("DashboardDFU : Band Fota Status is not null. Checking.")
            if (!OtaScheduler.isOtaAllowed() && data.bandCurrentOTAState != BandOTAState.FIRMWARE_UPDATED
                && data.bandCurrentOTAState != BandOTAState.FIRMWARE_UPDATED_CROSS_CHECK_DEVICE_INFO
            ) {
                val manager = CommunicationManager.instance
                    ?: throw NullPointerException("Communication manager is not initialized.")
                manager.isSyncAllowed = false
            } else {
                val manager = CommunicationManager.instance
                    ?: throw NullPointerException("Communication manager is not initialized.")
                manager.isSyncAllowed = true
            }
        }
    }

    /**
     * Loads the games event at most once per day unless forceRefresh clears the cache. A cached
     * event fetched today answers the callback at once. Otherwise the cache is cleared, and the
     * event is requested when online; offline, the callback gets an INTERNET error.
     */
    fun fetchEnrollment(forceRefresh: Boolean, callback: ResultCallback<GamesEvent>?) {
        if (forceRefresh) {
            gamesEventFetchDate = null
            gamesEvent = null
        }
        val fetchDate = gamesEventFetchDate
        if (fetchDate != null && gamesEvent != null && isToday(fetchDate)) {
            // The event fetched today is still valid
            val event = gamesEvent
            if (event != null && callback != null) {
                callback.onResult(ApiResult.Success(event))
                return
            }
            callback?.onResult(ApiResult.Status2(false, ApiErrorType.API_ERROR.name))
        } else {
            gamesEventFetchDate = null
            gamesEvent = null
            if (isInternetAvailable(this)) {
                // onSuccess reads the event that the games result observer stored through
                // gameEventInfo. If the event is active now, firmware of at least 17 enrolls, and
                // otherwise the enrolled flag is cleared. Unlike onScreenResumed, this path does
                // not check the stored enrolled flag first.
                val eventCallback = object : GamesEventCallback {
                    override fun onSuccess() {
                        val activity = this@DashboardActivity
                        val loadedEvent = activity.gamesEvent
                        if (loadedEvent != null) {
                            val startDate = loadedEvent.start
                            if (startDate != null) {
                                val endDate = loadedEvent.end
                                if (endDate != null) {
                                    val now = Date()
                                    if (now >= startDate && now <= endDate) {
                                        val version = AppPreferences.firmwareVersion
                                        if (version != null) {
                                            val versionNumber = version.replace("V", "", true)
                                            if (versionNumber.isNotEmpty() && TextUtils.isDigitsOnly(versionNumber) && versionNumber.toInt() >= 17) {
                                                activity.enrollIntoGames()
                                            } else {
                                                AppPreferences.setUserEnrolledIntoGame(false)
                                            }
                                        } else {
                                            AppPreferences.setUserEnrolledIntoGame(false)
                                        }
                                    }
                                }
                            }
                            if (callback != null) {
                                callback.onResult(ApiResult.Success(loadedEvent))
                                return
                            }
                        }
                        // With no event stored after success, the callback gets a bare failure
                        // without an error kind.
                        if (callback != null) {
                            callback.onResult(ApiResult.Status2(false))
                        }
                    }

                    override fun onError() {
                        val activity = this@DashboardActivity
                        activity.gamesEventFetchDate = null
                        activity.gamesEvent = null
                        callback?.onResult(ApiResult.Status2(false, ApiErrorType.API_ERROR.name))
                    }

                    override fun onLoading() {}
                }
                try {
                    // An exception while starting the request is printed, and in that case the
                    // callback is not called.
                    gamesViewModel.getGameEvents(Date()).observe(this, ApiResultObserver(this, eventCallback, 3))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                callback?.onResult(ApiResult.Status2(false, ApiErrorType.INTERNET.name))
            }
        }
    }

    /**
     * Always removes the pending timeout and any progress popup first, so a call with false just
     * hides the progress. A call with true shows a new popup and arms the timeout again for 10000
     * ms.
     */
    fun showFirmwareCheckProgress(show: Boolean) {
        handler.removeCallbacks(firmwareCheckTimeout)
        firmwareCheckPopup?.dismiss()
        firmwareCheckPopup = null
        if (show) {
            val layout = binding.container
            val popup = ProgressPopup(this, layout, 2)
            firmwareCheckPopup = popup
            popup.setTitle(null)
            firmwareCheckPopup?.setMessage(getString(R.string.check_band_firmware))
            firmwareCheckPopup?.show()
            handler.postDelayed(firmwareCheckTimeout, 10000L)
        }
    }

    /**
     * Online, the listener is told onReject at once and not kept. Offline, it is kept, and the
     * dashboard is swapped for the no-internet container.
     */
    fun setConnectionListener(listener: InternetListener) {
        connectionListener = listener
        if (isInternetAvailable(this)) {
            connectionListener?.onReject()
            connectionListener = null
        } else {
            binding.dashboardLayout.visibility = View.GONE
            binding.noInternetContainer.visibility = View.VISIBLE
        }
    }

    fun openCamera() {
        startActivity(Intent(this, CameraActivity::class.java))
    }

    /** The Bluetooth and location settings prompt (the optimizer's band icon with Bluetooth off). */
    fun showLocationPrompt(type: app.permission.ui.PermissionType?) = bluetoothEnabler.checkLocationSettings(type)

    fun openMusic() {
        val intent = Intent(this, MusicActivity::class.java)
        intent.putExtra("extra", "music")
        startActivity(intent)
    }

    /**
     * Hides the firmware check progress, which also cancels its timeout, before opening the OTA
     * screen marked as started from the dashboard.
     */
    fun startOtaUpdate() {
        showFirmwareCheckProgress(false)
        val intent = Intent(this, ReflexOTAActivity::class.java)
        intent.putExtra("isFromDashBoard", true)
        intent.putExtra("extra_ota_entry_point_from", OtaEntryPoint.DASHBOARD)
        startActivity(intent)
    }

    /**
     * Resets both bars before the normal back handling. A bottom bar selection is cleared only
     * while the bottom container is visible, the daily optimizer cell is selected again and the
     * bottom bar is shown.
     */
    override fun onBackPressed() {
        if (binding.navBar.selectedPosition != -1) {
            val container = binding.bottomNavigationContainer
            if (container.visibility == View.VISIBLE) {
                binding.navBar.clearSelection()
            }
        }
        binding.topNavigation.selectCell(TopNavItem.DAILY_OPTIMIZER.id, true)
        binding.bottomNavigationContainer.visibility = View.VISIBLE
        super.onBackPressed()
    }

    /**
     * A new intent reuses handleIntent, so banner and games contexts act the same whether they
     * start the screen or arrive while it runs.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }
    companion object {
        /** The zero the dashboard's callbacks and banner observer read before they act. */
        const val unusedZero = 0
        const val DEFAULT_VALUE = 0
    }
}
