/*
 * Runs the dashboard screen, which shows a daily optimizer graph and details for a chosen day,
 * today's active tasks, articles, a mini music player and the band's connection state.
 * setupObservers wires the view models, listeners and click handlers once the view exists, and
 * clearObservers undoes that wiring and cancels every runnable queued on mainHandler.
 * onScreenResumed refreshes per visit: it resets the day after midnight, pulls points, may
 * schedule a review prompt, reloads articles and attaches the player listener, which
 * onScreenPaused detaches. Task loading is debounced through mainHandler and chained into a
 * delayed task submit on the IO scope. Tutorial steps arrive through tutorialListener, which
 * scrolls to a section and anchors a balloon to it.
 */
package caldabex.reflex.fragment

import helpers.TutorialBalloonFactory as Tooltips
import app.sync.UserSession
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.sync2.PlayerControls
import app.sync2.PlayerCallback as PlayerListener
import app.sync2.PlaybackState2 as PlayerStatus
import app.sync2.SyncStatus
import app.sync2.TutorialState
import app.sync2.DatePresenter as VisitRecorder
import app.sync2.isNetworkConnected as isNetworkAvailable
import app.sync2.loadArticleImage
import app.sync2.millisToSeconds
import tutorial.ArrowAlignment as TooltipArrowRule
import tutorial.TutorialBalloon as TooltipConfig
import tutorial.TutorialBalloonOverlay as TooltipHighlight
import tutorial.BalloonPosition as TooltipOrientation
import tutorial.OverlayShape as TooltipShape
import tutorial.TutorialListener
import tutorial.TutorialManager
import app.bluetooth.comm.BluetoothCommManager as CommunicationManager
import app.util2.CommonUtils.newEnglishCalendar as currentCalendar
import app.util2.isToday
import app.util2.CommonUtils.dayMonthYearFormat as logDateFormat
import app.sync2.minutesOfDay
import app.util2.startOfDay
import app.util2.toCalendar
import app.util2.CommonUtils.today as todayCalendar
import com.google.android.material.button.MaterialButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.skydoves.balloon.Balloon
import com.titan.smartworld.R
import app.dashboard.CalendarCallback as SpindleInteractionListener
import app.dashboard.SelectionListener as TypeSelectionListener
import app.settings.PermissionDialog as AppDialog
import app.settings.SettingsCallback as DialogListener
import caldabex.reflex.sync.ArticleListener
import caldabex.reflex.sync.TasksListener
import caldabex.reflex.Article
import caldabex.reflex.activity.ArticlesUrlActivity
import caldabex.reflex.activity.DashboardActivity
import caldabex.reflex.manager.BoundServiceHelper
import caldabex.reflex.viewmodel.ArticlesViewModel
import caldabex.reflex.viewmodel.DailyOptimizerViewModel
import caldabex.reflex.viewmodel.TasksViewModel
import app.callbacks.toBeSubmitTasksCoroutine
import fc.TaskConfig
import app.datasave.ApiClient
import app.viewmodel.ConfigurationViewModel as GoalViewModel
import app.viewmodel.ReviewViewModel
import app.viewmodel.TasksApiViewModel as SyncViewModel
import device.protocol.shareArticle
import base.BaseFragment
import app.reflex.ota.OtaResponseObserver
import app.callbacks.DailyOptimizerObserver
import app.livedata.SyncStateLiveData
import app.livedata.BandStateLiveData
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.databinding.DashboardBinding2 as ActivityDashboardBinding
import app.databinding.FragmentDailyOptimizerBinding
import app.logging.Logger2 as Logger
import api.request.DataType2 as OptimizerType
import api.request.Tasks as Task
import api.request.Music as Track
import navigation.DateNavigationListener
import connection.ServiceStateListener as ServiceConnectionListener
import titan.commons.DeviceConnectionState
import app.dashboard.data.DecisionPrefs as AppPreferences
import app.dashboard.data.setAskForReview
import app.dashboard.data.setAutoConnect
import app.dashboard.data.setSyncGamingProfile
import app.dashboard.data.ReflexPreferences as SharedPreference
import app.livedata.DeviceConnectionLiveData as SessionLiveData

/**
 * The binding type parameter fixes which layout onCreateView inflates into _binding, and binding
 * reads it back everywhere below, so binding is only usable between onCreateView and view
 * teardown.
 */
class DailyOptimizerFragment : BaseFragment<FragmentDailyOptimizerBinding>() {
    /**
     * Written by scrollListener on every scroll and read back in onResume, so returning to the
     * screen restores the last position.
     */
    var scrollOffset: Int = 0
    /**
     * communicationListener's cancel dismisses whatever dialog is held here and sets it back to
     * null.
     */
    var activeDialog: AppDialog? = null
    @JvmField
    var pendingRefreshCount = 0
    @JvmField
    val coroutineScope = CoroutineScope(Dispatchers.IO)
    val defaultScope = CoroutineScope(Dispatchers.Main)
    /**
     * Each by viewModels() delegate is scoped to this fragment and created on first read, so it
     * must not be read before the fragment is attached.
     */
    val dailyOptimizerViewModel: DailyOptimizerViewModel by viewModels()
    val articlesViewModel: ArticlesViewModel by viewModels()
    val tasksViewModel: TasksViewModel by viewModels()
    val syncViewModel: SyncViewModel by viewModels()
    val bandViewModel: ReviewViewModel by viewModels()
    /**
     * A Kotlin lazy caches its first result, so if this is first read before the fragment has a
     * context it stays null for the fragment's life, and serviceHelper with it.
     */
    val serviceHelperProvider: Lazy<BoundServiceHelper?> = lazy { BoundServiceHelper(context ?: return@lazy null) }
    /**
     * Same caching rule as serviceHelperProvider: a first read without a context leaves this null,
     * and the session observer is then never added or removed.
     */
    val serviceLiveDataProvider: Lazy<SessionLiveData?> = lazy { SessionLiveData(context ?: return@lazy null) }
    val goalViewModel: GoalViewModel by viewModels()
    /**
     * Starts at construction time, so a first resume on the same day takes the else branch of
     * onScreenResumed and does not reset the day.
     */
    var lastSyncDate = Date()
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())
    val tutorialManager: TutorialManager = TutorialManager.instance
    /**
     * Added to the tutorial manager in init, so before any view exists, and removed in
     * clearObservers; each step callback touches binding, so steps must only arrive while the view
     * is alive.
     */
    val tutorialListener = object : TutorialListener {
        override fun onFinish() {
            // Creates a fresh state when none is stored; the completed flag set here is what lets
            // setupObservers and onScreenResumed call syncWithServer.
            val state = SharedPreference.tutorialState ?: TutorialState()
            state.completed = true
            SharedPreference.tutorialState = state
        }

        override fun onStepChanged(step: String) {
            // Stays null when there is no context, in which case the step only scrolls and no
            // tooltip appears.
            var balloon: Balloon? = null
            // Each known step yields the section to scroll to and anchor on; any other step name
            // returns at once with nothing shown.
            val targetView: View = when (step) {
                "active_tasks" -> {
                    // Posting defers the scroll until pending layout has run, so the section's top
                    // value is measured.
                    binding.scrollView.post {
                        binding.scrollView.smoothScrollTo(0, binding.dailyOptimizerActiveTasks.top)
                    }
                    val context = context
                    if (context != null) {
                        val manager = tutorialManager
                        // Recorded so the Skip handler's complete call names this step.
                        manager.currentStep = "active_tasks"
                        val text = context.getString(R.string.tutorial_tasks)
                        // The three boolean flags are false here, while the articles step passes
                        // whether steps remain in those same slots.
                        val tooltip = Tooltips.create(
                            context,
                            TooltipConfig(
                                TooltipOrientation.TOP,
                                TooltipArrowRule.ALIGN_ANCHOR,
                                text,
                                0.5f,
                                25,
                                25,
                                false,
                                false,
                                false,
                                TooltipHighlight(TooltipShape.ROUND_SQUARE, 40.0f)
                            )
                        )
                        // The Next label and the message text are set directly on the content
                        // view, the message from the same string passed in the config.
                        tooltip.getContentView().findViewById<MaterialButton>(R.id.next_button).text =
                            context.getString(R.string.next)
                        tooltip.getContentView().findViewById<TextView>(R.id.message_view).text =
                            context.getString(R.string.tutorial_tasks)
                        // Next dismisses this balloon before advancing the manager, Prev dismisses
                        // before stepping back, and Skip completes the current step before
                        // dismissing.
                        tooltip.getContentView().findViewById<MaterialButton>(R.id.next_button).setOnClickListener {
                            tooltip.dismiss()
                            manager.next()
                        }
                        tooltip.getContentView().findViewById<MaterialButton>(R.id.prev_button).setOnClickListener {
                            tooltip.dismiss()
                            manager.previous()
                        }
                        tooltip.getContentView().findViewById<MaterialButton>(R.id.skip_button).setOnClickListener {
                            manager.complete(manager.currentStep)
                            tooltip.dismiss()
                        }
                        balloon = tooltip
                    }
                    binding.dailyOptimizerActiveTasks
                }

                "music" -> {
                    binding.scrollView.post {
                        binding.scrollView.smoothScrollTo(0, binding.musicLayout.top)
                    }
                    val context = context
                    if (context != null) {
                        val manager = tutorialManager
                        manager.currentStep = "music"
                        val text = context.getString(R.string.tutorial_sleep_music)
                        val tooltip = Tooltips.create(
                            context,
                            TooltipConfig(
                                TooltipOrientation.TOP,
                                TooltipArrowRule.ALIGN_ANCHOR,
                                text,
                                0.5f,
                                35,
                                35,
                                false,
                                false,
                                false,
                                TooltipHighlight(TooltipShape.ROUND_SQUARE, 40.0f)
                            )
                        )
                        // Music is shown as a closing step: Next is labelled done, Skip is hidden,
                        // and Next completes the step instead of advancing.
                        tooltip.getContentView().findViewById<MaterialButton>(R.id.next_button).text =
                            context.getString(R.string.done)
                        tooltip.getContentView().findViewById<MaterialButton>(R.id.skip_button).visibility = View.GONE
                        tooltip.getContentView().findViewById<TextView>(R.id.message_view).text =
                            context.getString(R.string.tutorial_sleep_music)
                        tooltip.getContentView().findViewById<MaterialButton>(R.id.prev_button).setOnClickListener {
                            tooltip.dismiss()
                            manager.previous()
                        }
                        tooltip.getContentView().findViewById<MaterialButton>(R.id.next_button).setOnClickListener {
                            manager.complete(manager.currentStep)
                            tooltip.dismiss()
                        }
                        balloon = tooltip
                    }
                    binding.musicLayout
                }

                "articles" -> {
                    binding.scrollView.post {
                        binding.scrollView.smoothScrollTo(0, binding.dailyOptimizerArticlesView.top)
                    }
                    val context = context
                    if (context != null) {
                        val manager = tutorialManager
                        manager.currentStep = "articles"
                        val text = context.getString(R.string.tutorial_articles)
                        // All three flags hold the same value, true when no step remains after
                        // this one, and fill the config's three boolean slots.
                        val empty = manager.remainingSteps.isEmpty()
                        val empty1 = manager.remainingSteps.isEmpty()
                        val empty2 = manager.remainingSteps.isEmpty()
                        val tooltip = Tooltips.create(
                            context,
                            TooltipConfig(
                                TooltipOrientation.TOP,
                                TooltipArrowRule.ALIGN_ANCHOR,
                                text,
                                0.5f,
                                25,
                                25,
                                empty,
                                empty1,
                                empty2,
                                TooltipHighlight(TooltipShape.ROUND_SQUARE, 40.0f)
                            )
                        )
                        tooltip.getContentView().findViewById<TextView>(R.id.message_view).text =
                            context.getString(R.string.tutorial_articles)
                        tooltip.getContentView().findViewById<MaterialButton>(R.id.next_button).setOnClickListener {
                            tooltip.dismiss()
                            manager.next()
                        }
                        // With no step left the balloon loses Prev, Next and Skip; the click
                        // listeners set below are still attached but cannot be reached.
                        if (manager.remainingSteps.isEmpty()) {
                            tooltip.getContentView().findViewById<MaterialButton>(R.id.prev_button).visibility = View.GONE
                            tooltip.getContentView().findViewById<MaterialButton>(R.id.next_button).visibility = View.GONE
                            tooltip.getContentView().findViewById<MaterialButton>(R.id.skip_button).visibility = View.GONE
                        }
                        tooltip.getContentView().findViewById<MaterialButton>(R.id.prev_button).setOnClickListener {
                            tooltip.dismiss()
                            manager.previous()
                        }
                        tooltip.getContentView().findViewById<MaterialButton>(R.id.skip_button).setOnClickListener {
                            manager.complete(manager.currentStep)
                            tooltip.dismiss()
                        }
                        tooltip.getContentView().findViewById<MaterialButton>(R.id.next_button).visibility
                        tooltip.getContentView().findViewById<MaterialButton>(R.id.next_button).visibility
                        // Last step: mark the tutorial step as done right away
                        if (manager.remainingSteps.isEmpty()) {
                            manager.complete(manager.currentStep)
                        }
                        balloon = tooltip
                    }
                    binding.dailyOptimizerArticlesView
                }

                else -> return
            }
            // Shown below the anchor, and posted to the anchor view so it runs after the scroll
            // and layout queued above; nothing shows when balloon stayed null.
            balloon?.let { tooltip -> targetView.post { tooltip.showAlignBottom(targetView) } }
        }
    }
    /**
     * Throws on first read if the player controls singleton is missing; a Kotlin lazy does not
     * cache a thrown exception, so a later read tries again.
     */
    val playerControlsLazy = lazy {
        PlayerControls.instance ?: throw NullPointerException("Player controls is not initialized.")
    }

    /**
     * Runs at construction; screenName is the base fragment's field and is later overwritten with
     * "articles_share" when an article is shared.
     */
    init {
        tutorialManager.addListener(tutorialListener)
        screenName = "dashboard"
    }

    /**
     * Attached in onScreenResumed and detached in onScreenPaused, so the card only updates while
     * the screen is resumed.
     */
    val playerListener = object : PlayerListener {
        override fun play(id: String, track: Track?) {
            // A null track leaves the card as it is.
            if (track != null) {
                // The card shows only while playback is playing or paused and the mini player is
                // not hidden; any other state hides it.
                if ((playerControls.playbackState.let {
                        it != null && (it == PlayerStatus.PLAYING)
                    } || playerControls.playbackState.let {
                        it != null && (it == PlayerStatus.PAUSE)
                    }) && !playerControls.hideMiniPlayer
                ) {
                    // Progress is in milliseconds and falls back to 0 when there is no current
                    // track.
                    val playbackTime = playerControls.currentTrack?.progress ?: 0L
                    binding.setTrack(track)
                    binding.nowPlayingCard.visibility = View.VISIBLE
                    if (playerControls.isPlaying()) binding.playPauseButton.setImageResource(R.drawable.ic_music_pause)
                    else binding.playPauseButton.setImageResource(R.drawable.ic_play_arrow)
                    loadArticleImage(binding.albumArt, track.imageUrl)
                    val unit = TimeUnit.SECONDS
                    // Remaining time is the duration minus elapsed seconds; a remaining 135 gives
                    // 2 minutes and 135 % 60 = 15 seconds for the label.
                    val minutes = unit.toMinutes(track.duration - millisToSeconds(playbackTime))
                    val sec = unit.toSeconds(track.duration - millisToSeconds(playbackTime)) % 60
                    binding.musicDuration.text = getString(R.string.dashboard_music_duration, minutes, sec)
                    // Integer division drops sub-second progress before scaling: 65000 ms gives 65
                    // * 100 = 6500, divided by a 200 second duration is 32.5, shown as 32.
                    binding.musicProgress.progress = ((playbackTime / 1000 * 100).toFloat() / track.duration).toInt()
                    return
                }
                binding.nowPlayingCard.visibility = View.GONE
            }
        }

        // Also what the close button calls, so closing the card stops playback as well as hiding
        // it.
        override fun stop() {
            playerControls.stop()
            binding.nowPlayingCard.visibility = View.GONE
        }

        override fun pause() {}
    }
    /**
     * Queued five seconds after a resume while the ask-for-review preference is set. A zero next
     * date triggers the first request and a later date triggers a repeat request once passed;
     * before that date the early return keeps the flag set, so each resume schedules this again.
     */
    val reviewRunnable = Runnable {
        Logger.log("Ask for review")
        Logger.log("next review date = " + logDateFormat().format(Date(SharedPreference.nextReviewDate)))
        if (SharedPreference.nextReviewDate == 0L) {
            requestReview()
        } else {
            if (System.currentTimeMillis() <= SharedPreference.nextReviewDate) return@Runnable
            requestReviewAgain()
        }
        AppPreferences.setAskForReview(false)
    }
    /**
     * Set on the bound service helper in setupObservers; connect and disconnect add and remove the
     * service's observers as a pair.
     */
    val serviceConnectionListener = object : ServiceConnectionListener {
        override fun onDisconnected() {
            // removeObservers with this fragment as owner drops every observer it registered on
            // the connection state, not only connectionObserver.
            serviceHelper?.service?.connectionState?.removeObservers(this@DailyOptimizerFragment)
            serviceHelper?.service?.dataChanges?.removeObserver(serviceDataObserver)
        }

        override fun onConnected() {
            serviceHelper?.service?.connectionState?.observe(this@DailyOptimizerFragment, connectionObserver)
            serviceHelper?.service?.dataChanges?.observe(this@DailyOptimizerFragment, serviceDataObserver)
            // Reads the current value so the icon and status are right before the observer's first
            // callback; a null state shows unpaired.
            val state = serviceHelper?.service?.connectionState?.value as DeviceConnectionState?
            if (state == DeviceConnectionState.CONNECTED) {
                binding.bandConnectionIcon.setImageResource(R.drawable.ic_band_connected)
                binding.bandConnectionStatus.text = getString(R.string.paired)
            } else {
                binding.bandConnectionIcon.setImageResource(R.drawable.ic_band_disconnected)
                if (state == DeviceConnectionState.CONNECTING) {
                    binding.bandConnectionStatus.text = getString(R.string.pairing)
                } else {
                    binding.bandConnectionStatus.text = getString(R.string.unpaired)
                }
            }
        }
    }
    /**
     * Any change reported by the service refreshes the day's data in the view model.
     */
    val serviceDataObserver = Observer<Any?> { dailyOptimizerViewModel.refresh() }
    @JvmField
    val disconnectRunnable = Runnable { serviceHelper?.service?.refresh(false) }
    /**
     * Maps the state the same way onConnected does: CONNECTED shows paired, CONNECTING shows
     * pairing, and any other value including null shows unpaired.
     */
    val connectionObserver = Observer<DeviceConnectionState?> { deviceState ->
        if (deviceState == DeviceConnectionState.CONNECTED) {
            binding.bandConnectionIcon.setImageResource(R.drawable.ic_band_connected)
            binding.bandConnectionStatus.text = getString(R.string.paired)
        } else {
            binding.bandConnectionIcon.setImageResource(R.drawable.ic_band_disconnected)
            binding.bandConnectionStatus.text = getString(
                if (deviceState == DeviceConnectionState.CONNECTING) R.string.pairing else R.string.unpaired
            )
        }
    }
    /**
     * Handed to showMessage by fetchProducts; confirming retries with showRetry true, so another
     * offline attempt offers the retry again.
     */
    var retryListener: DialogListener = object : DialogListener {
        override fun onCancel() {}

        override fun onConfirm() {
            fetchProducts(true)
        }
    }
    val communicationListener = object : DialogListener {
        override fun onCancel() {
            activeDialog?.dismiss()
            activeDialog = null
        }

        // Throws when the communication manager singleton is missing; otherwise starts a
        // connection and turns auto-connect on.
        override fun onConfirm() {
            val manager = CommunicationManager.instance
                ?: throw NullPointerException("Communication manager is not initialized.")
            manager.connect()
            AppPreferences.setAutoConnect(true)
        }
    }
    /**
     * Added to the scroll view's tree observer in setupObservers and removed in clearObservers.
     */
    val scrollListener = ViewTreeObserver.OnScrollChangedListener {
        scrollOffset = binding.scrollView.scrollY
    }
    val filterListener = object : TypeSelectionListener {
        override fun onSelected(type: OptimizerType) {
            binding.dailyOptimizerGraphView.setType(type)
        }
    }
    /**
     * Both directions only act while the selected type is ALL; with any other type the graph's day
     * cannot change.
     */
    val dateNavigationListener = object : DateNavigationListener {
        override fun next() {
            val model = dailyOptimizerViewModel
            if (model.selectedType == OptimizerType.ALL) {
                // Step forward, then undo if the day lands after now: viewing today, the next day
                // is in the future and is rolled back, so nothing reloads.
                model.dailyOptimizerCalender.add(Calendar.DAY_OF_YEAR, 1)
                if (model.dailyOptimizerCalender.time.after(Date())) {
                    model.dailyOptimizerCalender.add(Calendar.DAY_OF_YEAR, -1)
                } else {
                    model.loadDay()
                }
            }
        }

        override fun previous() {
            val model = dailyOptimizerViewModel
            if (model.selectedType == OptimizerType.ALL) {
                // Navigation goes back at most six days and never before the account was created
                val calendar = todayCalendar()
                calendar.add(Calendar.DAY_OF_YEAR, -6)
                model.dailyOptimizerCalender.add(Calendar.DAY_OF_YEAR, -1)
                val time = SharedPreference.accountCreatedOn.toCalendar().time
                val date = time.startOfDay()
                // With today as the 10th the limit is the 4th; an account created on the 6th
                // raises it to the 6th, so a step back from the 6th is undone.
                if (!model.dailyOptimizerCalender.time.before(calendar.time) &&
                    !model.dailyOptimizerCalender.time.before(date)
                ) {
                    model.loadDay()
                } else {
                    model.dailyOptimizerCalender.add(Calendar.DAY_OF_YEAR, 1)
                }
            }
        }
    }
    /**
     * Given to the graph view, which turns pull-to-refresh on through onRefresh and off through
     * onClear.
     */
    val spindleListener = object : SpindleInteractionListener {
        override fun onRefresh() {
            binding.swipeRefreshLayout.isEnabled = true
        }

        override fun onClear() {
            binding.swipeRefreshLayout.isEnabled = false
        }
    }
    /**
     * Registered on the session live data in setupObservers and removed in clearObservers; any
     * session change refreshes the day's data.
     */
    val sessionObserver = Observer<Any?> { dailyOptimizerViewModel.refresh() }
    @JvmField
    val waitForConnectionRunnable: Runnable = object : Runnable {
        override fun run() {
            if (SyncStatus.instance.isSyncing()) {
                mainHandler.postDelayed(this, 10000L)
            } else {
                binding.setActiveTasksTitle(getString(R.string.active_wellbeing))
                binding.swipeRefreshLayout.isEnabled = true
            }
        }
    }
    /**
     * Set as the listener of both the articles view model and the articles view, so loading,
     * results and updates from either path reach the same view.
     */
    val articleListener = object : ArticleListener {
        override fun onArticleShareClicked(article: Article?) {
            val context = context
            if (context != null) {
                screenName = "articles_share"
                shareArticle(article, context)
            }
        }

        override fun setLoading(loading: Boolean) {
            binding.dailyOptimizerArticlesView.setLoading(loading)
        }

        override fun setArticles(list: List<Article>) {
            binding.dailyOptimizerArticlesView.setArticles(list)
        }

        // The cast requires the host activity to be a DashboardActivity.
        fun onNoInternet() {
            val activity = context as DashboardActivity
            activity.showMessage(binding.container, null, null)
        }

        override fun onArticleOpened(article: Article?) {
            val activity = context as DashboardActivity
            // The article travels to ArticlesUrlActivity as a JSON string under the "article"
            // extra.
            val bundle = bundleOf("article" to Gson().toJson(article))
            val intent = Intent(activity, ArticlesUrlActivity::class.java)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }

        // The dashboard's pager neither removes articles nor reports an empty saved list; an
        // empty list shows as no articles.
        override fun onArticleRemoved(article: Article) {}

        override fun onEmpty() {
            binding.dailyOptimizerArticlesView.setArticles(emptyList())
        }

        override fun onArticleUpdated(article: Article) {
            binding.dailyOptimizerArticlesView.updateArticle(article)
        }
    }
    /**
     * Set on the tasks view model in setupObservers.
     */
    val productsListener = object : TasksListener {
        override fun onTasksChanged() {
            // Removing before posting debounces: several changes within one second collapse into a
            // single load of today's tasks.
            mainHandler.removeCallbacks(loadTasksRunnable)
            mainHandler.postDelayed(loadTasksRunnable, 1000L)
        }

        override fun onTasksLoaded(list: List<Task>) {
            // Keeps only tasks whose type TaskConfig has enabled, in their original order; an
            // empty or fully filtered list still reaches the view.
            val filtered = ArrayList<Task>()
            val enabledTypes = TaskConfig.enabledTypes()
            for (task in list) {
                if (enabledTypes.contains(task.type)) {
                    filtered.add(task)
                }
            }
            binding.dailyOptimizerActiveTasks.setTasks(filtered)
            binding.dailyOptimizerActiveTasks.updateView()
            // After each load the task submit is queued one second later, debounced in the same
            // way as task loading.
            mainHandler.removeCallbacks(syncRunnable)
            mainHandler.postDelayed(syncRunnable, 1000L)
        }

        override fun onLoading() {
            binding.dailyOptimizerActiveTasks.showLoading()
        }
    }
    @JvmField
    val loadTasksRunnable = Runnable {
        if (isNetworkAvailable(context)) {
            Logger.log("Asked for today's tasks: " + logDateFormat().format(Date()))
            syncViewModel.getTodayTasks().observe(this, DailyOptimizerObserver(this, 7))
        } else {
            val tasks = binding.dailyOptimizerActiveTasks
            tasks.binding.emptyMessage.visibility = View.GONE
            tasks.binding.earnedTv.visibility = View.GONE
            tasks.binding.offlineMessage.visibility = View.VISIBLE
            tasks.binding.totalPointsTv.visibility = View.GONE
            tasks.binding.tasksList.visibility = View.VISIBLE
        }
    }
    @JvmField
    val refreshPointsRunnable = Runnable { retrievePoints(true) }
    @JvmField
    val fetchPointsDelayed = Runnable { retrievePoints(false) }
    /**
     * Each run launches a new coroutine on the IO scope.
     */
    val syncRunnable = Runnable { coroutineScope.launch { toBeSubmitTasksCoroutine() } }

    val playerControls: PlayerControls
        get() = playerControlsLazy.value

    val serviceHelper: BoundServiceHelper?
        get() = serviceHelperProvider.value

    /**
     * When the last profile sync is missing or not from today, the gaming profile and settings are
     * requested and points follow the settings response; otherwise points are fetched at once. The
     * profile response itself is not used here.
     */
    fun syncWithServer() {
        val date = SharedPreference.lastProfileSync
        if (!(date != null && date.isToday())) {
            val service = ApiClient.service
            syncViewModel.profileRequest.call(service.getGamingProfile()).observe(this, Observer<Any?> { })
            syncViewModel.settingsRequest.call(service.getSettings())
                .observe(this, Observer<Any?> { retrievePoints(false) })
        } else {
            retrievePoints(false)
        }
    }

    /**
     * Observed with the view's lifecycle owner, so the result is dropped once the view is
     * destroyed.
     */
    fun requestReview() {
        bandViewModel.getReviewState().observe(viewLifecycleOwner, DailyOptimizerObserver(this, 6))
    }

    /**
     * Inflates without attaching to the container and logs a "dashboard" analytics event on each
     * view creation when a context is present.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        var analytics: FirebaseAnalytics? = null
        _binding = FragmentDailyOptimizerBinding.inflate(inflater, container, false)
        val view = binding.root
        // Keep touches from reaching the views below this fragment
        view.setOnTouchListener { _, _ -> true }
        val context = context
        if (context != null) {
            analytics = FirebaseAnalytics.getInstance(context)
        }
        analytics?.logEvent("dashboard", null)
        return binding.root
    }

    /**
     * Online it fetches the product list for the version code built below; offline it shows a
     * retry message only when showRetry is set, and otherwise does nothing.
     */
    fun fetchProducts(showRetry: Boolean) {
        if (isNetworkAvailable(context)) {
            // Version "1.0.8" becomes the number 10008
            var versionCode = ""
            for (part in "1.0.8".split(".")) {
                versionCode += String.format("%02d", part.toIntOrNull())
            }
            goalViewModel.fetchProducts(versionCode.toInt()).observe(this, DailyOptimizerObserver(this, 5))
        } else if (showRetry) {
            val layout = binding.container
            val text = getString(R.string.retry)
            showMessage(layout, text, retryListener)
        }
    }

    /**
     * The sync-gaming-profile flag is cleared before the network check, so an offline call still
     * clears it and onScreenResumed stops asking for points until the flag is set again.
     */
    fun retrievePoints(updateView: Boolean) {
        AppPreferences.setSyncGamingProfile(false)
        if (isNetworkAvailable(context)) {
            Logger.log("Retrieve points")
            syncViewModel.dailyPointsRequest.call(ApiClient.service.getDailyPoints())
                .observe(this, OtaResponseObserver(this, updateView, 1))
        }
    }

    fun requestReviewAgain() {
        bandViewModel.getReviewRequest().observe(viewLifecycleOwner, DailyOptimizerObserver(this, 8))
    }

    /**
     * Wires everything through setupObservers, then shows the dashboard's navigation view; the
     * cast requires a DashboardActivity host.
     */
    override fun onViewCreated(view: View) {
        setupObservers()
        val activity = context as DashboardActivity
        val navigationView = (activity.binding as ActivityDashboardBinding).navigationView
        navigationView.visibility = View.VISIBLE
    }

    /**
     * Cancels every runnable this fragment queues on mainHandler and removes the tutorial, scroll,
     * daily data, date navigation and session hooks that setupObservers or init added.
     */
    override fun clearObservers() {
        tutorialManager.removeListener(tutorialListener)
        mainHandler.removeCallbacks(refreshPointsRunnable)
        mainHandler.removeCallbacks(fetchPointsDelayed)
        mainHandler.removeCallbacks(loadTasksRunnable)
        mainHandler.removeCallbacks(syncRunnable)
        mainHandler.removeCallbacks(waitForConnectionRunnable)
        mainHandler.removeCallbacks(reviewRunnable)
        binding.scrollView.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        dailyOptimizerViewModel.dailyData.removeObservers(this)
        binding.dailyOptimizerGraphView.setDateNavigationListener(null)
        serviceLiveDataProvider.value?.removeObserver(sessionObserver)
    }

    /**
     * Reads binding and viewLifecycleOwner throughout, so it must run after the view exists, as
     * onViewCreated does.
     */
    override fun setupObservers() {
        binding.setSelected(SharedPreference.isProfileFetched)
        serviceLiveDataProvider.value?.observe(this, sessionObserver)
        context?.let { BandStateLiveData(it).observe(viewLifecycleOwner, DailyOptimizerObserver(this, 0)) }
        observeSyncStatus()
        serviceHelper?.let { bindViewModel(it) }
        serviceHelper?.connectionListener = serviceConnectionListener
        binding.dailyOptimizerDetailsView.setListener(filterListener)
        tasksViewModel.listener = productsListener
        // The active tasks title is reset to the default text each time the screen is wired.
        binding.setActiveTasksTitle(getString(R.string.active_wellbeing))
        bindViewModel(tasksViewModel)
        // Both the graph and the details view observe the same daily data, so one refresh updates
        // both.
        dailyOptimizerViewModel.dailyData.observe(this, binding.dailyOptimizerGraphView.dataObserver)
        dailyOptimizerViewModel.dailyData.observe(this, binding.dailyOptimizerDetailsView.detailsObserver)
        articlesViewModel.listener = articleListener
        binding.dailyOptimizerArticlesView.setListener(articleListener)
        articlesViewModel.load()
        bindViewModel(articlesViewModel)
        binding.dailyOptimizerGraphView.setDateNavigationListener(dateNavigationListener)
        // The scroll offset that onResume restores; clearObservers removes this listener.
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
        // The refresh spinner is stopped at once; the points request runs without it.
        binding.swipeRefreshLayout.setOnRefreshListener {
            binding.swipeRefreshLayout.isRefreshing = false
            refreshPointsRunnable.run()
        }
        binding.bandConnectionIcon.setOnClickListener { mainHandler.post(disconnectRunnable) }
        binding.syncButton.setOnClickListener { refreshPointsRunnable.run() }
        binding.musicHeader.setOnClickListener {
            binding.scrollView.smoothScrollTo(0, binding.musicLayout.top)
        }
        binding.previousTrackButton.setOnClickListener { playerControls.previous() }
        binding.nextTrackButton.setOnClickListener { playerControls.next() }
        binding.dailyOptimizerGraphView.setSpindleInteractionListener(spindleListener)
        // Server sync waits until the tutorial is marked complete.
        if (SharedPreference.tutorialState?.completed == true) {
            syncWithServer()
        }
        binding.playPauseButton.setOnClickListener {
            if (playerControls.isPlaying()) playerControls.pause() else playerControls.resume()
        }
        binding.closePlayerButton.setOnClickListener { playerListener.stop() }
        syncViewModel.jsonResult.fetch(ApiClient.sessionApiService.getBadges()).observe(this, DailyOptimizerObserver(this, 3))
        // Products count as expired when no valid-until time is stored or it is not after now; a
        // stored time one hour ahead leaves them valid.
        val validUntil = SharedPreference.productsValidUntil
        val expired = !(validUntil != null && validUntil.toLong() > currentCalendar().timeInMillis)
        // Products cached and fetched in version "1.0.8" are refetched quietly only once expired;
        // products from another version, or none at all, are refetched with the retry prompt.
        if (SharedPreference.products.isNotEmpty()) {
            if (AppPreferences.preferences.getString("pref_products_list_retrieved_in_version", null) == "1.0.8") {
                if (expired) {
                    fetchProducts(false)
                }
            } else {
                fetchProducts(true)
            }
        } else {
            fetchProducts(true)
        }
        // Re-reads the profile-fetched flag on each session update so the selected state follows
        // it.
        UserSession.instance.updates.observe(viewLifecycleOwner, Observer<Any?> {
            binding.setSelected(SharedPreference.isProfileFetched)
        })
    }

    /**
     * The day check runs on every resume: after midnight the old points observer is detached, the
     * calendar is reset to today and data and tasks reload; on the same day points are pulled only
     * while the sync preference asks for it.
     */
    override fun onScreenResumed() {
        binding.setDailyPoints(SharedPreference.dailyPoints)
        if (!lastSyncDate.isToday()) {
            lastSyncDate = Date()
            val model = dailyOptimizerViewModel
            model.pointsData?.removeObserver(model.pointsObserver)
            model.dailyOptimizerCalender = todayCalendar()
            model.refresh()
            tasksViewModel.load()
        } else {
            if (AppPreferences.preferences.getBoolean("pref_sync_gaming_profile", false)) {
                retrievePoints(false)
            }
        }
        if (SharedPreference.tutorialState?.completed == true) {
            syncWithServer()
        }
        // A new visit is recorded with the current time on each resume.
        VisitRecorder().record(Date())
        // The spindle is set to how many minutes of the current day have passed.
        binding.dailyOptimizerGraphView.binding.spindle.progress = minutesOfDay(currentCalendar())
        // The review prompt is delayed five seconds and is cancelled by clearObservers if the
        // screen goes away first.
        if (AppPreferences.preferences.getBoolean("pref_ask_for_review", false)) {
            mainHandler.postDelayed(reviewRunnable, 5000L)
        }
        articlesViewModel.refresh()
        // Paired with the removal in onScreenPaused, so the player listener is attached only while
        // resumed.
        playerControls.addListener(playerListener, true)
        serviceHelper?.service?.refresh(false)
    }

    override fun onResume() {
        super.onResume()
        // Posted so the saved offset is applied after the layout pass rather than to a view that
        // is not yet measured.
        Handler(Looper.getMainLooper()).post { binding.scrollView.scrollTo(0, scrollOffset) }
    }

    /** The bound service under the name the optimizer's listeners read it by. */
    val boundServiceHelper: BoundServiceHelper?
        get() = serviceHelper

    /** Server errors retried on today's tasks (DailyOptimizerObserver kind 7). */
    @JvmField
    var taskRetryCount = 0

    /** The band's sync state, shown by DailyOptimizerObserver kind 2. */
    fun observeSyncStatus() {
        // Uses the view's lifecycle owner and does nothing when there is no context.
        context?.let { SyncStateLiveData(it).observe(viewLifecycleOwner, DailyOptimizerObserver(this, 2)) }
    }

    /** A review is due: it is sent, and its answer opens the in-app review (DailyOptimizerObserver). */
    fun observeWellbeingStatus() = requestReviewAgain()

    /**
     * Detaching here stops playback callbacks from updating the card while the screen is paused.
     */
    override fun onScreenPaused() {
        playerControls.removeListener(playerListener)
    }

    companion object {
        /** The tab index the screen's observers read before they act. */
        const val defaultTab = 0
    }
}
