/*
 * Drives a games dashboard screen: it fetches the current event through the hosting
 * DashboardActivity and shows one of three panes. Before the event starts it shows a countdown.
 * While the event runs or has just finished it shows a strip of event days plus details for one
 * day. Otherwise it shows concluded statistics. Each network entry point checks connectivity
 * first; when offline it records the pending request in pendingRequestKey and registers
 * retryListener with the activity, which later reissues that request. State shared across calls is
 * the last event (eventState), its details (eventDetails2), selectedDate and the countdown timer,
 * which is cancelled when the view is destroyed.
 */
package caldabex.reflex.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.DaysAdapter
import app.adapters.RewardsAdapter
import app.adapters.RewardsAdapter as StatsAdapter
import app.adapters.WinnersAdapter
import app.adapters.TouchHandler
import base.BaseFragment
import app.databinding.DashboardBinding
import app.util2.endOfDay
import app.util2.isToday
import app.util2.isoDateFormat as y4_M2_d2
import app.settings.GamesEventAlert
import app.settings.MultiTypeDialog
import caldabex.reflex.activity.DashboardActivity
import caldabex.reflex.api.model.ServerGameEventDetails
import app.callbacks.ActionListener
import app.callbacks.GameEventObserver
import app.callbacks.GameEvents
import app.callbacks.GamesDayItem
import app.callbacks.GamesRewardItem
import app.callbacks.GamesWinnerList
import app.callbacks.ReflexCountdownTimer
import app.callbacks.ReflexGamesClickListener
import app.callbacks.ResultCallback
import app.callbacks.SyncStatus
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import logging.log
import app.datasave.ApiClient
import app.watch.Result
import app.watch.ResultListener
import app.sync2.getExceptionText
import app.sync2.isNetworkConnected
import app.sync2.resolveThemeAttribute
import app.sync2.withOrdinalSuffix
import app.viewmodel.GameEventsViewModel

class ReflexGamesFragment : BaseFragment<DashboardBinding>() {

    /**
     * Set in init so the base class has the screen name before any lifecycle callback runs.
     */
    init {
        screenName = "reflexGames"
    }

    /**
     * These three keys are the only values stored in pendingRequestKey besides the empty string,
     * and retryListener compares against them.
     */
    private val daysRequestKey = "EVENT_DAYS"
    @JvmField val detailsRequestKey = "EVENT_DETAILS"
    @JvmField val statsRequestKey = "CONCLUDED_STATS"
    /**
     * The day last tapped or auto-selected; a retried details request reuses it, so it must be set
     * before loadEventDetails can fail offline.
     */
    @JvmField var selectedDate: Date? = null

    /**
     * Six fixed rank tiers, each pairing a label with a drawable, built when the fragment is
     * constructed.
     */
    @JvmField var rewards: ArrayList<GamesRewardItem> = arrayListOf(
        GamesRewardItem(
            "Rank 1",
            com.titan.smartworld.R.drawable.ic_games_rewards_r_1
        ),
        GamesRewardItem(
            "Rank 2",
            com.titan.smartworld.R.drawable.ic_games_rewards_r_2
        ),
        GamesRewardItem(
            "Rank 3",
            com.titan.smartworld.R.drawable.ic_games_rewards_r_3
        ),
        GamesRewardItem("Rank 4-10", com.titan.smartworld.R.drawable.ic_games_rewards_r_4),
        GamesRewardItem(
            "Rank 11-50",
            com.titan.smartworld.R.drawable.ic_games_rewards_r_5
        ),
        GamesRewardItem(
            "Rank 51-100",
            com.titan.smartworld.R.drawable.ic_games_rewards_r_6
        )
    )

    /**
     * Scoped to this fragment by the viewModels delegate, so its request objects outlive
     * configuration changes of the view.
     */
    private val viewModel: GameEventsViewModel by viewModels()
    /**
     * The open rules bottom sheet, kept so it can be dismissed before a new one is shown.
     */
    private var eventPane: GamesEventAlert? = null
    /**
     * The loading dialog from the latest toggleLoading(true); toggleLoading(false) dismisses only
     * this instance.
     */
    private var layoutTabs: MultiTypeDialog? = null
    /**
     * The running countdown, replaced on each reload and cancelled in onDestroyView.
     */
    private var timer_det: CountDownTimer? = null
    /**
     * The last successful GameEvents result; its schedule gates the badge click and feeds the
     * rules sheet.
     */
    private var eventState: GameEvents? = null
    @JvmField var eventDetails2: ServerGameEventDetails? = null

    /**
     * Backs the day strip; loadGameEvent clears and refills this same list because dayAdapter was
     * built over it.
     */
    @JvmField var dayItems: ArrayList<GamesDayItem> = ArrayList()
    @JvmField var rewardItems: ArrayList<GamesRewardItem> = ArrayList()
    @JvmField var statsItems: ArrayList<GamesWinnerList> = ArrayList()

    /**
     * A single instance is kept so that loadGameEvent can scroll the same manager that setupViews
     * attached to itemList.
     */
    private val layoutManager by lazy {
        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Tapping a day shows no loader, because loadEventDetails never shows one itself.
     */
    private val dayClickListener = object : ResultCallback {
        override fun onResult(item: GamesDayItem) {
            selectedDate = item.date
            loadEventDetails(item.date)
        }
    }

    // Repeats the request that failed while there was no connection
    private val retryListener = object : ActionListener {
        override fun onAccept() {}

        // With an empty pendingRequestKey nothing is reissued; a later failure overwrites an
        // earlier key, so only the latest request is retried.
        override fun onReject() {
            when (pendingRequestKey) {
                daysRequestKey -> loadGameEvent(true)
                detailsRequestKey -> selectedDate?.let { loadEventDetails(it) }
                statsRequestKey -> loadConcludedStats()
            }
        }
    }

    /**
     * The lazy result is cached, so if the context is null on first access the adapter stays null
     * for this fragment's lifetime.
     */
    private val dayAdapter by lazy {
        context?.let { DaysAdapter(it, dayItems, dayClickListener) }
    }

    /**
     * StatsAdapter is an import alias of RewardsAdapter; setupViews attaches this adapter to
     * eventList.
     */
    val statsAdapter: StatsAdapter? by lazy {
        context?.let { StatsAdapter(it) }
    }

    /**
     * setupViews attaches this WinnersAdapter to tabList.
     */
    val rewardsAdapter by lazy {
        context?.let { WinnersAdapter(it) }
    }

    /**
     * Fetches the event through the activity, forwarding refresh unchanged, and picks the
     * countdown, concluded or day-strip pane from the result's status and dates. A zero countdown
     * makes it call itself again with refresh true.
     */
    public fun loadGameEvent(refresh: Boolean) {
        try {
            // setupViews shows the loader before calling in, so the offline path hides it before
            // waiting for a connection.
            if (!isNetworkConnected(context)) {
                toggleLoading(false)
                pendingRequestKey = daysRequestKey
                (context as DashboardActivity).setConnectionListener(retryListener)
                return
            }

            try {
                (context as DashboardActivity).fetchEnrollment(refresh,
                    object : ResultListener<GameEvents> {
                        override fun onResult(d: Result<GameEvents>) {
                            // A failed result shows the generic error and marks the days request
                            // as pending.
                            if (d is Result.Status2) {
                                toggleLoading(false)
                                showMessage(
                                    binding.container,
                                    getString(com.titan.smartworld.R.string.something_went_wrong)
                                )
                                pendingRequestKey = daysRequestKey
                            } else if (d is Result.Success) {
                                val event = d.result
                                eventState = event
                                // Clearing the key means a later retryListener call reissues
                                // nothing until a new failure sets it again.
                                pendingRequestKey = ""

                                // Null from any branch means the event could not be shown, and the
                                // check below then reports the generic error.
                                val handled: Unit? = if (event != null) {
                                    val status = event.eventStatus
                                    val start = event.start
                                    val end = event.end
                                    // Only a not-yet-started event with both dates gets the
                                    // countdown; a not-yet-started event missing a date falls
                                    // through to the concluded pane.
                                    if (status == SyncStatus.YET_TO_START && start != null && end != null) {
                                        binding.gamesConcludedContainer.visibility = View.GONE
                                        binding.eventsCountDownTimerContainer.visibility = View.VISIBLE
                                        binding.eventsContainer.visibility = View.GONE

                                        val startTime = Calendar.getInstance()
                                        startTime.time = start
                                        val endTime = Calendar.getInstance()
                                        endTime.time = end

                                        // Day-of-month numbers for the countdown description, each
                                        // passed through withOrdinalSuffix.
                                        val dayStart = startTime.get(Calendar.DAY_OF_MONTH)
                                            .withOrdinalSuffix()
                                        val dayEnd = endTime.get(Calendar.DAY_OF_MONTH)
                                            .withOrdinalSuffix()

                                        // Shadows the fragment's context so the description is
                                        // only built while attached.
                                        val context = context
                                        if (context != null) {
                                            var eventDesc = ""
                                            var eventDay = ""
                                            var eventDay2 = ""

                                            // Calendar.MONTH is zero-based and indexes the array
                                            // directly, so the array must hold twelve names in
                                            // calendar order.
                                            eventDay = context.resources.getStringArray(
                                                com.titan.smartworld.R.array.month_list_with_short_name
                                            )[startTime.get(Calendar.MONTH)]

                                            eventDay2 = context.resources.getStringArray(
                                                com.titan.smartworld.R.array.month_list_with_short_name
                                            )[endTime.get(
                                                Calendar.MONTH
                                            )]

                                            // The start month is printed only when it differs from
                                            // the end month. Example: start on day 28 of month
                                            // index 0 and end on day 3 of month index 1 gives the
                                            // arguments dayStart, a space plus array[0], dayEnd
                                            // and array[1]. When both dates fall in the same month
                                            // the second argument is the empty string.
                                            if (eventDay != eventDay2) {
                                                eventDesc += " $eventDay"
                                            }

                                            binding.countDownDesc.text = String.format(
                                                context.getString(com.titan.smartworld.R.string.reflex_games_count_down_timer_desc),
                                                dayStart,
                                                eventDesc,
                                                dayEnd,
                                                eventDay2
                                            )
                                        }

                                        toggleLoading(false)
                                        val gameStart = start.time
                                        val currentTime = Date().time
                                        // Milliseconds from now until the start time.
                                        val timeDiff = gameStart - currentTime

                                        // Cancelling first keeps a reload from leaving two
                                        // countdowns running.
                                        timer_det?.cancel()
                                        // Once the start time has passed, the timer shows zero and
                                        // the event is refetched every 2 seconds until the server
                                        // reports a status other than YET_TO_START.
                                        if (0 < timeDiff) {
                                            timer_det = ReflexCountdownTimer(
                                                timeDiff,
                                                this@ReflexGamesFragment
                                            ).start()
                                        } else {
                                            binding.detailView.text = "00:00:00"
                                            val handler = Handler(Looper.getMainLooper())
                                            handler.postDelayed({
                                                loadGameEvent(true)
                                            }, 2000)
                                        }
                                        Unit
                                    } else if (status != SyncStatus.STARTED && status != SyncStatus.RECENTLY_FINISHED
                                        || start == null || end == null
                                    ) {
                                        binding.gamesConcludedContainer.visibility = View.VISIBLE
                                        binding.eventsCountDownTimerContainer.visibility = View.GONE
                                        binding.eventsContainer.visibility = View.GONE
                                        loadConcludedStats()
                                        Unit
                                    } else {
                                        binding.gamesConcludedContainer.visibility = View.GONE
                                        binding.eventsCountDownTimerContainer.visibility = View.GONE
                                        binding.eventsContainer.visibility = View.VISIBLE

                                        // Steps from the exact start time, so the time of day is
                                        // kept. Example: start at 10:00 on day 1 and end at 09:00
                                        // on day 3 gives day 1 and day 2; day 3 at 10:00 is later
                                        // than end and is left out.
                                        val days = Calendar.getInstance()
                                        days.time = start

                                        dayItems.clear()

                                        // Defaults to now; it is replaced by the last day when
                                        // today lies outside the event.
                                        var autoDate: Date? = Date()
                                        val today = Date()
                                        val isStarted = today >= start && today <= end

                                        // Stays -1 when no generated day is today and the event is
                                        // still in progress.
                                        var todayIndex = -1
                                        var dayCount = 1
                                        // Loop over days from start to end, inclusive
                                        while (days.time <= end) {
                                            val dayDate = days.time
                                            val isDayToday = dayDate.isToday()
                                            // True for every day up to the end of today, today
                                            // included.
                                            val isPast = !days.time.after(Date().endOfDay())
                                            if (isDayToday) todayIndex = dayCount - 1
                                            dayItems.add(
                                                GamesDayItem(
                                                    if (isDayToday) "Today" else "Day $dayCount",
                                                    isDayToday,
                                                    dayDate,
                                                    isPast
                                                )
                                            )
                                            dayCount++
                                            days.add(Calendar.DAY_OF_YEAR, 1)
                                        }

                                        // Today stays selected within start/end, else the last day
                                        if (!isStarted) {
                                            val last = dayItems.lastOrNull()
                                            if (last != null) {
                                                last.selected = true
                                                autoDate = last.date
                                                todayIndex = dayItems.size - 1
                                            }
                                        }

                                        if (context != null) {
                                            // Here context is the fragment's own property, because
                                            // the shadowing local exists only in the countdown
                                            // branch.
                                            binding.itemList.adapter = dayAdapter
                                        }

                                        try {
                                            // Delayed by 500 ms so that the scroll runs after the
                                            // adapter has been attached and its items are in
                                            // place.
                                            binding.itemList.postDelayed({
                                                layoutManager.scrollToPosition(todayIndex)
                                            }, 500)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }

                                        // Stored before the request so that an offline failure of
                                        // the details call can be retried with this date.
                                        selectedDate = autoDate
                                        if (autoDate == null) {
                                            null
                                        } else {
                                            loadEventDetails(autoDate)
                                            Unit
                                        }
                                    }
                                } else {
                                    null
                                }

                                if (handled == null) {
                                    toggleLoading(false)
                                    showMessage(
                                        binding.container,
                                        getString(com.titan.smartworld.R.string.something_went_wrong)
                                    )
                                }
                            }
                        }
                    })
            } catch (e: Exception) {
                e.printStackTrace()
                e.getExceptionText().log()
                toggleLoading(false)
                showMessage(binding.container, getString(com.titan.smartworld.R.string.something_went_wrong))
                pendingRequestKey = daysRequestKey
            }
        } catch (e: Exception) {
            e.getExceptionText().log()
            e.printStackTrace()
        }
    }

    /**
     * Holds the single request to reissue when connectivity returns: the days, details or stats
     * key, or empty when none.
     */
    @JvmField var pendingRequestKey: String = ""

    /**
     * Does not show the loader itself; callers do that. Each emission goes to GameEventObserver,
     * which keeps a success's details in eventDetails2 and shows them.
     */
    public fun loadEventDetails(date: Date) {
        // When offline it records the details key; retryListener then reissues the request with
        // selectedDate.
        if (isNetworkConnected(context)) {
            val params = HashMap<String, String>()
            // The date is sent as a string formatted by isoDateFormat under the key date.
            params["date"] = y4_M2_d2.format(date)
            viewModel.eventDetailsRequest.execute(ApiClient.service.getEventDetails(params))
                .observe(this, GameEventObserver(this, 1))
        } else {
            toggleLoading(false)
            pendingRequestKey = detailsRequestKey
            (context as DashboardActivity).setConnectionListener(retryListener)
        }
    }

    /**
     * Unlike loadEventDetails, this shows the loader itself, and GameEventObserver receives each
     * emission.
     */
    fun loadConcludedStats() {
        if (isNetworkConnected(context)) {
            toggleLoading(true)

            viewModel.concludedStatsRequest.execute(ApiClient.service.getConcludedStats())
                .observe(this, GameEventObserver(this, 0))
        } else {
            toggleLoading(false)
            pendingRequestKey = statsRequestKey
            (context as DashboardActivity).setConnectionListener(retryListener)
        }
    }

    /**
     * Returns an empty string while detached. A null value is shown as 0. The number keeps its
     * normal size and the unit is scaled by unitSize, both in the theme's accent color, joined by
     * a space.
     */
    fun formatStatText(value: Int?, unit: String, unitSize: Float): CharSequence {
        val context = context ?: return ""
        val count = value ?: 0
        // Indian digit grouping, e.g. 1,23,456
        val countText = try {
            when {
                // Up to 99999, the grouping pattern already matches, for example 12345 becomes
                // 12,345.
                count <= 99999 -> DecimalFormat("##,##,###").format(count)
                count in 100000 until 1000000 -> {
                    val num = DecimalFormat("##,##,###").format(count)
                    // DecimalFormat applies only the last grouping size of 3, so 123456 first
                    // becomes 123,456; the leading digit is then split off to give 1,23,456.
                    // Values of a million and above are shown with no separators.
                    num.substring(0, 1) + "," + num.substring(1, num.length)
                }
                else -> count.toString()
            }
        } catch (e: Exception) {
            count.toString()
        }
        val accentColor = resolveThemeAttribute(context, com.titan.smartworld.R.attr.colorAccent)
        val span1 = SpannableString(countText)
        span1.setSpan(RelativeSizeSpan(1.0f), 0, span1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span1.setSpan(ForegroundColorSpan(accentColor), 0, span1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val span2 = SpannableString(unit)
        span2.setSpan(RelativeSizeSpan(unitSize), 0, span2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span2.setSpan(
            ForegroundColorSpan(resolveThemeAttribute(context, com.titan.smartworld.R.attr.colorAccent)),
            0,
            span2.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return TextUtils.concat(span1, " ", span2)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DashboardBinding.inflate(inflater, container, false)
        // The base class owns binding; it must be assigned here before setupViews and the loaders
        // touch any view.
        binding.root.setOnTouchListener(TouchHandler.ROOT_TOUCH_LISTENER)
        return binding.root
    }

    /**
     * Dismisses any open sheet first so only one is shown. Each list is copied into a
     * LinkedHashSet, which drops duplicate lines but keeps their order; a missing list is passed
     * as null.
     */
    fun showRulesDialog() {
        val context = context
        if (context != null) {
            eventPane?.bottomSheetBuilder?.dismiss()
            eventPane = GamesEventAlert(
                context, binding.container,
                eventState?.schedule?.let { LinkedHashSet<String?>(it) },
                eventDetails2?.rules?.let { LinkedHashSet<String?>(it) },
                eventDetails2?.disclaimer?.let { LinkedHashSet<String?>(it) }
            )
            eventPane?.bottomSheetBuilder?.show()
        }
    }

    override fun setupViews() {

        // itemList gets the shared manager that loadGameEvent scrolls, while the other two lists
        // get their own managers.
        binding.itemList.layoutManager = layoutManager
        binding.eventList.layoutManager =
            LinearLayoutManager(binding.eventList.context, LinearLayoutManager.HORIZONTAL, false)
        binding.eventList.adapter = statsAdapter
        binding.tabList.layoutManager = LinearLayoutManager(binding.tabList.context)
        binding.tabList.adapter = rewardsAdapter

        // The first load asks for the event without refresh. When offline it only marks the days
        // request, because no loader has been shown yet.
        if (isNetworkConnected(context)) {
            toggleLoading(true)
            loadGameEvent(false)
        } else {
            pendingRequestKey = daysRequestKey
            (context as DashboardActivity).setConnectionListener(retryListener)
        }

        // The rules sheet opens only after an event with a schedule has loaded; until then a tap
        // just folds the card.
        binding.badgeView.setOnClickListener {
            if (eventState?.schedule != null) {
                showRulesDialog()
            } else {
                binding.badgeCard.collapse()
            }
        }

        binding.closeButton.setOnClickListener {
            binding.badgeCard.collapse()
        }
    }

    /**
     * Matching ignores case; unknown titles return 0, which is never a valid resource id.
     */
    fun getStatIcon(title: String): Int {
        return when (title.uppercase()) {
            "RUNNING" -> com.titan.smartworld.R.drawable.ic_reflex_games_running
            "HIIT" -> com.titan.smartworld.R.drawable.ic_reflex_games_hiit
            "WALKING" -> com.titan.smartworld.R.drawable.ic_reflex_games_walking
            "CYCLING" -> com.titan.smartworld.R.drawable.ic_reflex_games_cycling
            else -> 0
        }
    }

    fun toggleLoading(isLoading: Boolean) {
        // A show request while a dialog is already showing is ignored, so loaders never stack; a
        // hide request always goes through.
        if (layoutTabs?.isDialogShowing == true && isLoading) return
        if (isLoading) {
            val context = context
            // Each show builds a new dialog; without a context nothing is shown and layoutTabs
            // becomes null.
            layoutTabs = if (context != null) {
                MultiTypeDialog(context, binding.container, 2)
            } else {
                null
            }
            layoutTabs?.setTitle(null)
            context?.getString(com.titan.smartworld.R.string.processing)
                ?.let { message ->
                    layoutTabs?.setMessage(message)
                }
            layoutTabs?.showDialog()
        } else {
            layoutTabs?.dismissDialog()
        }
    }

    /**
     * Routes the base class's loader dismissal to the same dialog that toggleLoading manages.
     */
    override fun dismissLoader() {
        toggleLoading(false)
    }

    override fun onDestroyView() {
        // Stops the countdown, which holds a reference to this fragment, before the view and
        // binding go away.
        timer_det?.cancel()
        timer_det = null
        super.onDestroyView()
    }
}

// The events card under the events label (badge_card), which the label and the info button fold away.
internal val DashboardBinding.badgeCard: net.cachapa.expandablelayout.ExpandableLayout
    get() = root.findViewById(com.titan.smartworld.R.id.badge_card)
