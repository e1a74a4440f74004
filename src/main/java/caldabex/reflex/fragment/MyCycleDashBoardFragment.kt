/*
 * Runs the cycle-tracking dashboard screen: a two-page pager with a cycle chart and a bar graph, a
 * grid of the selected day's logged entries, and dialogs for logging a day, starting a new cycle
 * and editing a past one. Data flows from MyCycleViewModel's period, calendar and summary live
 * data into five observers. selectedDate and cycleList are the shared state that the chart
 * callbacks, dialogs and sync calls read and change. Writes go to the API client for online log
 * saves, to PeriodCycleHelper save and update calls that report back to myCycleListener, or to the
 * view model when offline. After a sync succeeds, onSuccessBody refreshes the view model and
 * re-registers every observer so they receive the new values.
 */
package caldabex.reflex.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.adapters.CurrentWeekAdapter
import app.adapters.CycleLogAdapter
import app.adapters.TouchHandler
import base.BaseFragment
import app.databinding.HomeSliderBinding
import com.titan.smartworld.R
import app.sync2.CyclePhase as CycleState
import app.sync2.DateChangeNotifier
import app.sync2.DischargeType
import app.sync2.FlowIntensity
import app.sync2.LiveDataObserver
import app.sync2.MoodType
import app.sync2.ProtectionStatus
import app.sync2.SymptomType
import app.sync2.addDays
import app.sync2.isNetworkConnected
import app.util2.CommonUtils.startOfDay
import app.util2.isoDateFormat as y4_M2_d2
import app.settings.PermissionDialog as AlertDialog
import app.settings.MultiTypeDialog
import app.settings.MyCycleLogsDialog
import app.settings.SettingsCallback
import caldabex.reflex.activity.WomenHealthCalendarActivity
import caldabex.reflex.api.model.SaveAndUpdatePeriodTrackingModel
import caldabex.reflex.api.model.SavePeriodLogsModel
import caldabex.reflex.db.entity.WomenHealthLog
import caldabex.reflex.viewmodel.MyCycleViewModel
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import caldabex.reflex.callbacks.MenuActionListener
import api.request.CycleDay
import app.callbacks.MyCycleDashBoardPageCallback
import app.callbacks.CycleChartFragment
import app.callbacks.MyCycleBarGraphFragment
import app.callbacks.MyCycleDashboardClickListener
import mycycle.MyCycleObserver
import app.callbacks.CycleDateResultCallback as MyCycleResultCallback
import app.datasave.ApiClient
import app.media.PeriodCycleHelper
import app.fit.FitUtils.today
import app.viewmodel.CycleRepository as CycleViewModel

class MyCycleDashBoardFragment : BaseFragment<HomeSliderBinding>() {
    /**
     * Only one logs dialog is kept: showCalendarDialog closes the previous one before assigning a
     * new one, and the offline save path closes it after saving.
     */
    var calendarDialog: MyCycleLogsDialog? = null
    var weekAdapter: CurrentWeekAdapter? = null
    /**
     * The log that updateCycleData passes to showLogs again when the cycle list changes.
     */
    var currentLog: WomenHealthLog? = null
    /**
     * Replaced on each showNotOnlineAlert call after the previous instance is dismissed, so at
     * most one not-online alert is tracked.
     */
    var alertDialog: AlertDialog? = null
    /**
     * Created fresh by setLoading whenever loading is requested and no processing dialog is
     * showing.
     */
    var processingDialog: MultiTypeDialog? = null
    /**
     * Rebuilt by startCycleCallbackShow each time a date is picked on the chart; the old instance
     * is dismissed first.
     */
    var startCycleDialog: MultiTypeDialog? = null
    /**
     * Set from PagerAdapter.createFragment, so it points to the most recently created chart page.
     */
    var chartFragment: CycleChartFragment? = null
    val myCycleViewModel: MyCycleViewModel by viewModels()
    val logViewModel: CycleViewModel by viewModels()
    @JvmField
    var selectedDate: Date = today()
    /**
     * Both of these are CoroutineScopes, not dispatchers. mainDispatcher launches the
     * PeriodCycleHelper calls and onSuccessBody on the main thread.
     */
    var ioDispatcher = CoroutineScope(Dispatchers.IO)
    var mainDispatcher = CoroutineScope(Dispatchers.Main)
    /**
     * Replaced wholesale by updateCycleData. startCycleCallbackShow and resetCycle filter it, and
     * startCycleCallbackShow reads element 0 of the filtered result, so that result must not be
     * empty when a new cycle is started.
     */
    var cycleList = ArrayList<CycleDay>()
    /**
     * Built on first access, so context is read then and not at construction; it scrolls
     * horizontally and is not reversed.
     */
    val layoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL, false
        )
    }
    /**
     * Lazy, so DateChangeNotifier.instance is read once, on first use, and then cached. initViews
     * assigns the instance, so initViews must run before onSuccessBody first touches this
     * property, or the NullPointerException is thrown. A later reassignment of instance is not
     * seen here.
     */
    val communicationManager: DateChangeNotifier by lazy {
        DateChangeNotifier.instance
            ?: throw NullPointerException("MyCycle Communication manager is not initialized.")
    }

    // Observers of the view model's live data, dispatched by index
    val periodObserver = MyCycleObserver(this, 0)
    val dashboardObserver = MyCycleObserver(this, 1)
    /**
     * Three of the five observers listen to the same summaryLiveData (see registerObservers), each
     * with its own index.
     */
    val summaryObserver = MyCycleObserver(this, 2)
    val cycleStateObserver = MyCycleObserver(this, 3)
    val calendarObserver = MyCycleObserver(this, 4)

    /**
     * Receives saves from MyCycleLogsDialog. Online, the log goes to the server; offline, it is
     * written through the view model.
     */
    val calendarDialogListener = object : MyCycleLogsDialog.MyCycleLogsListener {
        override fun onLogSaved(date: Date, log: WomenHealthLog?) {
            // Only a network check chooses the path; no local write happens on the online path in
            // this listener.
            if (isNetworkConnected(context)) {
                // Sends a one-item list for the given date. Each enum field is sent as null when
                // it is missing or NONE, the signs when null or empty, and medication as it
                // stands. For example, a log with flow MEDIUM and mood NONE sends flow MEDIUM and
                // mood null.
                val removeObserver = logViewModel.savePeriodLogsCall.execute(
                    ApiClient.service.savePeriodLogs(
                        listOf(
                            SavePeriodLogsModel(
                                y4_M2_d2.format(date),
                                log?.flow.takeIf { it != null && it != FlowIntensity.NONE },
                                log?.signs.takeIf { !it.isNullOrEmpty() } as ArrayList<SymptomType>?,
                                log?.mood.takeIf { it != null && it != MoodType.NONE },
                                log?.sex.takeIf { it != null && it != ProtectionStatus.NONE },
                                log?.discharge.takeIf { it != null && it != DischargeType.NONE },
                                log?.medication
                            )
                        )
                    )
                )
                // The returned LiveData is observed with the fragment as owner, and a
                // LiveDataObserver carrying the log and index 13 handles the response.
                removeObserver.observe(this@MyCycleDashBoardFragment, LiveDataObserver(this@MyCycleDashBoardFragment, log, 13))
            } else {
                // Offline: keep the log locally
                setLoading(true)
                // The local save is keyed by selectedDate, not by the date argument the dialog
                // passed.
                myCycleViewModel.saveLogByDate(selectedDate, log, false)
                calendarDialog?.closeDialog()
                setLoading(false)
            }
        }
    }

    /**
     * Both launchers are registered in field initializers because registerForActivityResult must
     * be called before the fragment is created. Each result goes to a MyCycleResultCallback with
     * its own index; resetCycle uses resultLauncher.
     */
    var logLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MyCycleResultCallback(this, 0))
    var resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MyCycleResultCallback(this, 1))

    /**
     * Receives PeriodCycleHelper's progress callbacks for the save and update calls made from
     * startCycleCallbackShow and from the retry snackbar below.
     */
    val myCycleListener = object : PeriodCycleHelper.CycleSyncListener {
        override fun onStarted() {
            // The dashboard jumps back to today before the refresh, so onSuccessBody notifies and
            // refreshes for today.
            selectedDate = today()
            // launch on Dispatchers.Main posts the block, so onSyncCompleted below is called
            // before onSuccessBody runs.
            mainDispatcher.launch {
                onSuccessBody()
            }
            PeriodCycleHelper.onSyncCompleted()
        }

        override fun onError(message: String) {
            // The processing dialog is hidden before the error message appears in a snackbar on
            // the container.
            setLoading(false)
            showSnackBar(binding.container, message)
        }

        override fun onComplete() {
            // Shows the processing dialog; setLoading ignores this when one is already showing.
            setLoading(true)
        }

        // Offers a retry after a failed sync. The arguments hold everything needed to repeat the
        // same request with the same listener.
        override fun onSyncRequested(
            message: String?,
            id: String?,
            type: String,
            model: SaveAndUpdatePeriodTrackingModel?,
            updateModel: SaveAndUpdatePeriodTrackingModel?,
            syncCallback: PeriodCycleHelper.CycleSyncListener
        ) {
            // Loading is cleared first so the snackbar is not covered by the processing dialog.
            setLoading(false)
            showSnackBar(binding.container, message, getString(R.string.retry),
                object : SettingsCallback {
                    override fun onConfirm() {
                        // A null id repeats a save (model with updateModel); an id repeats an
                        // update with updateModel alone. In each case nothing is sent if the
                        // needed model is null or the fragment has no context.
                        if (id == null) {
                            context?.let {
                                if (model != null) {
                                    PeriodCycleHelper.savePeriodTracking(it, type, model, updateModel, syncCallback)
                                }
                            }
                        } else {
                            context?.let {
                                if (updateModel != null) {
                                    PeriodCycleHelper.updatePeriodTracking(it, id, updateModel, syncCallback)
                                }
                            }
                        }
                    }

                    // Cancelling the snackbar leaves the data as it was and does nothing.
                    override fun onCancel() {
                    }
                })
        }
    }

    /**
     * All observers use the fragment itself as lifecycle owner. Calling this twice with the same
     * observers and owner is ignored by LiveData, which is why onSuccessBody removes them first.
     */
    fun registerObservers() {
        myCycleViewModel.summaryLiveData.observe(this, cycleStateObserver)
        myCycleViewModel.summaryLiveData.observe(this, dashboardObserver)
        myCycleViewModel.summaryLiveData.observe(this, summaryObserver)
        myCycleViewModel.periodLiveData.observe(this, periodObserver)
        myCycleViewModel.calendarLiveData.observe(this, calendarObserver)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = HomeSliderBinding.inflate(inflater, container, false)

        // The root view gets TouchHandler.CONSUME as its touch listener.
        binding.root.setOnTouchListener(TouchHandler.CONSUME)

        return binding.root
    }

    /**
     * Sets up the "My logs" section for selectedDate. A future date hides the whole section. A
     * null log shows the empty prompt. A non-null log fills a five-column grid of entries followed
     * by an add item that opens the logs dialog.
     */
    fun showLogs(log: WomenHealthLog?) {
        // Any date after the start of today counts as future.
        if (selectedDate > startOfDay(Date())) {
            binding.logsTitle.visibility = View.GONE
            binding.logsCard.visibility = View.GONE
            binding.noLogsText.visibility = View.GONE
            binding.captionText.visibility = View.GONE
            binding.bookmarkIcon.visibility = View.GONE
        } else {
            if (log != null) {
                binding.logsTitle.visibility = View.VISIBLE
                binding.logsCard.visibility = View.VISIBLE
                binding.noLogsText.visibility = View.GONE
                binding.captionText.visibility = View.GONE
                binding.bookmarkIcon.visibility = View.GONE
                binding.logsRecyclerView.visibility = View.VISIBLE
                binding.errorText.visibility = View.GONE
                // Titles and icons of the logged entries, capped at nine plus the add item
                val logItems = context?.let { ctx ->
                    var titles = ArrayList<String>()
                    var icons = ArrayList<Int>()
                    // Each category adds a title and an icon in step, so both lists stay the same
                    // length. Enum values without an icon here add 0 as the icon.
                    if (log.flow != FlowIntensity.NONE) {
                        titles.add(log.flow.title)
                        icons.add(
                            when (log.flow) {
                                FlowIntensity.LIGHT -> R.drawable.light_flow
                                FlowIntensity.MEDIUM -> R.drawable.medium_flow
                                FlowIntensity.HEAVY -> R.drawable.heavy_flow
                                else -> 0
                            }
                        )
                    }
                    // Every non-NONE sign becomes its own entry, so signs can add several items
                    // while the other categories add at most one each.
                    for (sign in log.signs) {
                        if (sign != SymptomType.NONE) {
                            titles.add(sign.title)
                            icons.add(
                                when (sign) {
                                    SymptomType.ABDOMINAL_CRAMPS -> R.drawable.abdominal_cramps
                                    SymptomType.BREAST_TENDERNESS -> R.drawable.tender_breast
                                    SymptomType.BLOATING -> R.drawable.bloating
                                    SymptomType.ACNE -> R.drawable.acne
                                    SymptomType.HEADACHE -> R.drawable.headaches
                                    SymptomType.DIARRHOEA -> R.drawable.diarrhoe
                                    SymptomType.CONSTIPATION -> R.drawable.ic_constipation
                                    SymptomType.BACK_PAIN -> R.drawable.backpain
                                    SymptomType.LEG_CRAMPS -> R.drawable.legcramps
                                    SymptomType.TIREDNESS -> R.drawable.ic_tiredness
                                    else -> 0
                                }
                            )
                        }
                    }
                    if (log.mood != MoodType.NONE) {
                        // Mood and medication use a fixed string as title instead of the value's
                        // own title.
                        titles.add(ctx.getString(R.string.mood))
                        icons.add(
                            when (log.mood) {
                                MoodType.HAPPY -> R.drawable.ic_mood1
                                MoodType.RELAXED -> R.drawable.ic_mood2
                                MoodType.NEUTRAL -> R.drawable.ic_mood3
                                MoodType.SAD -> R.drawable.ic_mood4
                                MoodType.ANGRY -> R.drawable.ic_mood5
                                else -> 0
                            }
                        )
                    }
                    if (log.sex != ProtectionStatus.NONE) {
                        titles.add(log.sex.title)
                        icons.add(
                            when (log.sex) {
                                ProtectionStatus.PROTECTED -> R.drawable.ic_protected_sex
                                ProtectionStatus.UNPROTECTED -> R.drawable.ic_unprotected_sex
                                else -> 0
                            }
                        )
                    }
                    if (log.discharge != DischargeType.NONE) {
                        titles.add(log.discharge.title)
                        icons.add(
                            when (log.discharge) {
                                DischargeType.WATERY -> R.drawable.ic_watery
                                DischargeType.CREAMY -> R.drawable.ic_creamy
                                DischargeType.STICKY -> R.drawable.ic_sticky
                                DischargeType.DRY -> R.drawable.ic_dry
                                DischargeType.EGG_WHITE -> R.drawable.ic_egg_white
                                DischargeType.OTHER -> R.drawable.ic_other
                                else -> 0
                            }
                        )
                    }
                    if (log.medication.isNotEmpty()) {
                        titles.add(ctx.getString(R.string.medication))
                        icons.add(R.drawable.ic_medication)
                    }
                    // Keeps the first nine entries. With the add item appended below, the grid
                    // holds at most ten cells.
                    if (titles.size >= 9) {
                        titles = ArrayList(titles.subList(0, 9))
                        icons = ArrayList(icons.subList(0, 9))
                    }
                    // The empty title with the plus icon is the add cell; tapping an item calls
                    // onAction, which opens the logs dialog for this log.
                    titles.add("")
                    icons.add(R.drawable.ic_plus_white)
                    Pair(titles, icons)
                }
                if (logItems != null) {
                    // Counts the add item too. Nine or more real entries give ten items and show
                    // errorText, and eight give nine and hide it. For example, flow, three signs,
                    // mood, sex, discharge and medication make eight entries, so errorText stays
                    // hidden.
                    if (logItems.first.size > 9) {
                        binding.errorText.visibility = View.VISIBLE
                    } else {
                        binding.errorText.visibility = View.GONE
                    }
                    if (logItems.first.size > 0 && logItems.second.size > 0) {
                        // A new layout manager and adapter are set on every call, so the grid
                        // always matches the latest log.
                        binding.logsRecyclerView.layoutManager =
                            GridLayoutManager(context, 5, RecyclerView.VERTICAL, false)
                        binding.logsRecyclerView.adapter = context?.let {
                            CycleLogAdapter(it, logItems.first, logItems.second, object : CycleLogAdapter.CycleLogListener {
                                override fun onAction() {
                                    showCalendarDialog(log)
                                }
                            })
                        }
                        // Returning here skips the hiding of the grid and errorText at the end of
                        // the method.
                        return
                    }
                }
                // Without a context no grid is built, and the visibilities set above stay as they
                // are.
                return
            }
            // No log for a past or current day: the empty prompt, caption and bookmark are shown
            // and the grid is hidden below.
            binding.logsTitle.visibility = View.VISIBLE
            binding.logsCard.visibility = View.VISIBLE
            binding.noLogsText.visibility = View.VISIBLE
            binding.captionText.visibility = View.VISIBLE
            binding.bookmarkIcon.visibility = View.VISIBLE
        }
        // Reached only for a future date or a null log.
        binding.logsRecyclerView.visibility = View.GONE
        binding.errorText.visibility = View.GONE
    }

    fun showNotOnlineAlert() {
        // The previous alert is dismissed before a new one is built, so alerts do not stack.
        alertDialog?.dismiss()
        alertDialog = context?.let {
            AlertDialog(
                it,
                binding.container, false, 0
            )
        }
        alertDialog?.setTitle(getString(R.string.alert))
        alertDialog?.setMessage(getString(R.string.not_online))
        alertDialog?.setButtons(getString(R.string.ok), null)
        alertDialog?.show()

    }

    override fun initViews() {
        // Must come first: communicationManager reads this instance lazily when onSuccessBody
        // first uses it.
        DateChangeNotifier.instance = DateChangeNotifier()
        binding.showDashboard = true
        // Each view's listener gets the fragment and its own index.
        binding.shareIcon.setOnClickListener(MyCycleDashboardClickListener(this, 0))
        binding.menuIcon.setOnClickListener(MyCycleDashboardClickListener(this, 1))
        binding.closeIcon.setOnClickListener(MyCycleDashboardClickListener(this, 2))
        binding.thumbnailIcon.setOnClickListener(MyCycleDashboardClickListener(this, 3))
        binding.likeIcon.setOnClickListener(MyCycleDashboardClickListener(this, 4))
        binding.captionText.setOnClickListener(MyCycleDashboardClickListener(this, 5))
        binding.bookmarkIcon.setOnClickListener(MyCycleDashboardClickListener(this, 6))
        binding.errorText.setOnClickListener(MyCycleDashboardClickListener(this, 7))
        binding.backIcon.setOnClickListener(MyCycleDashboardClickListener(this, 8))
        binding.actionButton.setOnClickListener(MenuActionListener.DASHBOARD)
        // The bar graph page shows the saved averages; the chart page the selected day's cycle.
        binding.pager.registerOnPageChangeCallback(MyCycleDashBoardPageCallback(this))
        // Observers are attached before the first refresh so that refresh's results reach them.
        registerObservers()
        myCycleViewModel.refreshByDate(selectedDate)
    }

    fun setLoading(loading: Boolean) {
        // Requests to show while a dialog is already showing are dropped. Requests to hide always
        // reach dismissDialog, even if nothing is showing.
        if (processingDialog?.isDialogShowing != true || !loading) {
            if (loading) {
                // Without a context no dialog is created, and the calls below do nothing.
                processingDialog = context?.let { MultiTypeDialog(it, binding.container, 2) }
                processingDialog?.setTitle(null)
                context?.getString(R.string.processing)?.let { processingDialog?.setMessage(it) }
                processingDialog?.showDialog()
            } else {
                processingDialog?.dismissDialog()
            }
        }
    }

    fun showCalendarDialog(log: WomenHealthLog?) {
        calendarDialog?.closeDialog()
        // Built from the activity, not the context, with the current selectedDate and the given
        // log; saves come back through calendarDialogListener.
        calendarDialog = activity?.let { MyCycleLogsDialog(it, binding.container, selectedDate, log, calendarDialogListener) }
        calendarDialog?.dialog?.show()
    }

    /**
     * Page 0 is the cycle chart and page 1 the bar graph. Any other position gets an empty
     * Fragment, which getItemCount of 2 never asks for.
     */
    inner class PagerAdapter : FragmentStateAdapter(childFragmentManager, lifecycle) {
        override fun getItemCount() = 2
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> CycleChartFragment(selectedDate, object :
                    CycleChartFragment.DateSelectListener {
                    override fun onDateSelected(date: Date) {
                        // Picking a date on the chart asks whether to start a new cycle on that
                        // date.
                        startCycleCallbackShow(date)
                    }

                    override fun onDateScrolled(date: Date) {
                        // Removing and re-adding summaryObserver makes LiveData deliver the
                        // current summary to it again, on top of whatever refreshByDate posts for
                        // the new date.
                        selectedDate = date
                        myCycleViewModel.refreshByDate(selectedDate)
                        myCycleViewModel.summaryLiveData.removeObserver(summaryObserver)
                        myCycleViewModel.summaryLiveData.observe(this@MyCycleDashBoardFragment, summaryObserver)
                    }

                    override fun onDateReset(date: Date) {
                        // Long-press style reset flows open the calendar in edit mode for the
                        // given date.
                        resetCycle(date)
                    }

                }).apply { chartFragment = this }
                1 -> MyCycleBarGraphFragment()

                else -> Fragment()
            }
        }
    }

    /**
     * Confirms starting a new period on date and, when online, sends it through PeriodCycleHelper.
     * If the current cycle has no id, the current cycle is saved as an update together with the
     * new one; otherwise only the new one is sent as an update.
     */
    private fun startCycleCallbackShow(date: Date) {
        startCycleDialog?.dismissDialog()
        startCycleDialog =
            context?.let { MultiTypeDialog(it, binding.container, 1) }
        startCycleDialog?.setTitle(getString(R.string.start_new_cycle))
        startCycleDialog?.setPositiveText(getString(R.string.start_without_column))
        startCycleDialog?.setMessage(getString(R.string.start_new_cycle_alert_message))
        startCycleDialog?.actionListener = object : SettingsCallback {
            override fun onConfirm() {
                if (isNetworkConnected(context)) {
                    setLoading(true)
                    val startDate = y4_M2_d2.format(date)
                    // The first filtered cycle is treated as the current cycle; its length gives
                    // the period days and maximum period for the new model.
                    val cycles = myCycleViewModel.filterCycleRange(Date(), cycleList) as ArrayList<CycleDay>
                    val periodDays = cycles[0]
                    val length = periodDays.cycle.length
                    val model: SaveAndUpdatePeriodTrackingModel? = if (length != null) {
                        val days = length.first
                        val maxPeriod = length.second
                        // Dates of the new period plus the later period days already known
                        val periodDate = ArrayList<String>()
                        periodDate.add(y4_M2_d2.format(date))
                        // The new period covers days consecutive dates starting at date. For
                        // example, with days 5 and date the 10th, the list holds the 10th to the
                        // 14th.
                        for (i in 1 until days) {
                            periodDate.add(y4_M2_d2.format(date.addDays(i)))
                        }
                        // Period cycles from index 10 onward keep their start dates in the list,
                        // so those later periods are sent along with the new one.
                        if (cycles.size > 10) {
                            for (i in 10 until cycles.size) {
                                if (cycles[i].cycle.cycleState == CycleState.PERIOD) {
                                    periodDate.add(y4_M2_d2.format(cycles[i].startDate))
                                }
                            }
                        }
                        SaveAndUpdatePeriodTrackingModel(startDate, days, maxPeriod, periodDate)
                    } else {
                        null
                    }
                    if (periodDays.id == null) {
                        // A current cycle without an id and without a length cannot be described,
                        // so loading is cleared and nothing is sent.
                        val range = periodDays.cycle.length ?: run {
                            setLoading(false)
                            return
                        }
                        val currentStartDate = y4_M2_d2.format(periodDays.startDate)
                        // The current cycle is resent with its own start and range and no period
                        // dates, as the first model of a save of type "update"; the new model
                        // rides along as the second.
                        val currentModel = SaveAndUpdatePeriodTrackingModel(
                            currentStartDate,
                            range.first,
                            range.second,
                            ArrayList<String>()
                        )
                        mainDispatcher.launch {
                            context?.let {
                                PeriodCycleHelper.savePeriodTracking(it, "update", currentModel, model, myCycleListener)
                            }
                        }
                    } else {
                        // With an id, only the new model is sent, and no sync starts when its
                        // length was null.
                        if (model == null) setLoading(false)
                        mainDispatcher.launch {
                            context?.let {
                                if (model != null) {
                                    PeriodCycleHelper.updatePeriodTracking(it, periodDays.id.toString(), model, myCycleListener)
                                }
                            }
                        }
                    }
                } else {
                    showNotOnlineAlert()
                }
            }

            override fun onCancel() {}

        }
        startCycleDialog?.showDialog()
    }

    /**
     * The parameter shadows the selectedDate field; only the date the chart passed is used here.
     * When online, this works out which cycle the date belongs to and opens the calendar activity
     * in edit mode limited to that cycle's dates.
     */
    private fun resetCycle(selectedDate: Date) {
        if (isNetworkConnected(context)) {
            val model = myCycleViewModel
            val list = cycleList
            val periodList = model.filterPeriodStarts(list)
            val lastDayCycle = model.findCycleAt(startOfDay(Date()), periodList)
            val savedCycle = model.findCycleForDate(startOfDay(Date()), periodList)
            val res: String =
                when {
                    // "Previous" is chosen only when the two cycle lookups for today disagree and
                    // the date falls on or after the first one's start but before the second one's
                    // start. Every other case is "Current".
                    lastDayCycle.startDate != savedCycle.startDate -> {
                        if (startOfDay(selectedDate) >= startOfDay(lastDayCycle.startDate) && startOfDay(selectedDate) < startOfDay(savedCycle.startDate)) "Previous" else "Current"
                    }
                    else -> "Current"
                }
            // Range of dates the calendar may edit
            val range = if (res.equals("Current", ignoreCase = true)) {
                // Current: from 15 days before the start of today's cycle up to now. For example,
                // a cycle starting on the 20th gives a range from the 5th to now.
                val lastDays = Calendar.getInstance()
                lastDays.time = startOfDay(model.findCycleForDate(today(), model.filterPeriodStarts(list)).startDate)
                lastDays.add(Calendar.DAY_OF_MONTH, -15)
                Pair(lastDays.time, Date())
            } else {
                // Previous: from 15 days before that cycle's start to the day before the next
                // cycle starts. For example, starts on the 3rd and the 31st give the range from
                // the 16th of the month before to the 30th.
                val firstCycle = model.findCycleAt(Date(), model.filterPeriodStarts(list))
                val lastCycle = model.findNextCycle(firstCycle.startDate, model.filterPeriodStarts(list))
                val firstCal = Calendar.getInstance()
                firstCal.time = startOfDay(firstCycle.startDate)
                firstCal.add(Calendar.DAY_OF_MONTH, -15)
                val lastCal = Calendar.getInstance()
                lastCal.time = startOfDay(lastCycle.startDate)
                lastCal.add(Calendar.DAY_OF_MONTH, -1)
                Pair(firstCal.time, lastCal.time)
            }
            val intent = Intent(context, WomenHealthCalendarActivity::class.java)
            // The calendar activity receives the mode, the tapped date and both range ends as day
            // starts; its result comes back through resultLauncher.
            intent.putExtra("TYPE", "Edit")
            intent.putExtra("DATE", selectedDate)
            intent.putExtra("START", startOfDay(range.first))
            intent.putExtra("END", startOfDay(range.second))
            resultLauncher.launch(intent)
        } else showNotOnlineAlert()
    }

    /**
     * Runs after a successful sync: it hides loading, tells DateChangeNotifier about selectedDate,
     * reloads periods and the selected day, then attaches the observers again.
     */
    fun onSuccessBody() {
        setLoading(false)
        communicationManager.notifyDateChanged(selectedDate)
        // The five observers are removed before fetchPeriods and refreshByDate and re-registered
        // afterwards. Re-adding makes LiveData deliver each current value again, so every observer
        // sees the refreshed data even if a value object did not change.
        myCycleViewModel.periodLiveData.removeObserver(periodObserver)
        myCycleViewModel.calendarLiveData.removeObserver(calendarObserver)
        myCycleViewModel.summaryLiveData.removeObserver(cycleStateObserver)
        myCycleViewModel.summaryLiveData.removeObserver(dashboardObserver)
        myCycleViewModel.summaryLiveData.removeObserver(summaryObserver)
        myCycleViewModel.fetchPeriods()
        myCycleViewModel.refreshByDate(selectedDate)
        registerObservers()
        // Reminders are rescheduled from the newly synced data.
        PeriodCycleHelper.scheduleNotifications(context)
    }

    /**
     * Back in the dashboard mode (the pager off the averages page): the selected day's cycle counts
     * from [days] and its logs are shown again in place of the averages.
     */
    fun updateCycleData(days: ArrayList<CycleDay>) {
        cycleList = days
        // The summary value is null until the view model first posts one; then only showLogs runs.
        myCycleViewModel.summaryLiveData.value?.let {
            dashboardObserver.onChanged(it)
            summaryObserver.onChanged(it)
        }
        showLogs(currentLog)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }


}

/*
 * The dashboard's views (fragment_my_cycle_dashboard) under the names this screen reads them by:
 * the root, the "My logs" title, its card, the add-log prompt and the logs grid.
 */
private val HomeSliderBinding.container: ViewGroup get() = footerLayout
private val HomeSliderBinding.logsTitle: View get() = detailText
private val HomeSliderBinding.logsCard: View get() = headerLayout
private val HomeSliderBinding.noLogsText: View get() = subtitleText
/**
 * The grid's layout manager and adapter are replaced each time showLogs finds entries to show.
 */
private val HomeSliderBinding.logsRecyclerView: RecyclerView get() = itemList

/** The dashboard mode of the layout (last and next period) rather than the averages. */
private var HomeSliderBinding.showDashboard: Boolean?
    get() = favorite
    set(value) = setFavorite(value)
