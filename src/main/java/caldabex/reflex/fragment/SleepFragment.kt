package caldabex.reflex.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.callbacks.DismissListener
import app.callbacks.Pausable
import app.callbacks.SleepClickListener
import app.callbacks.SleepObserver
import app.databinding.SleepChartBinding
import app.dashboard.data.ReflexPreferences
import app.dispatch.CallbackDispatcher
import app.model.RulerType
import app.model.SummaryRangeListener
import app.settings.InfoDialogHolder
import app.settings.MultiTypeDialog
import app.settings.SleepSettingsSheet
import app.sync2.isBeforeScope
import app.sync2.isOutsideCurrentScope
import app.sync2.resolveThemeAttribute
import base.BaseFragment
import caldabex.reflex.sync.SleepGraphModel
import caldabex.reflex.viewmodel.SleepViewModel
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.titan.smartworld.R

/**
 * The sleep summary screen: a day, week or month of sleep stages from SleepViewModel, drawn by
 * SleepObserver, with SleepClickListener on its arrows, calendar, info icons and settings.
 */
class SleepFragment : BaseFragment<SleepChartBinding>() {
    val viewModel: SleepViewModel by viewModels()

    /** Opens the calendar; its picked date comes back through CallbackDispatcher's code 23. */
    @Suppress("UNCHECKED_CAST")
    val permissionLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CallbackDispatcher(this, 23) as ActivityResultCallback<ActivityResult>,
    )

    var scoreLabelsController: InfoDialogHolder? = null
    var durationLabelsController: InfoDialogHolder? = null
    var chartSubscription: SleepSettingsSheet? = null
    var sleepDataHolder: Pausable? = null
    var chartController: MultiTypeDialog? = null

    /** A closed settings sheet may have changed what is shown, so the range is loaded again. */
    val dismissListener = DismissListener { viewModel.loadSleepData() }

    /** Day chart: bucket index to the bucket's start time. */
    val timestampsByIndex = HashMap<Int, Long>()
    var selectedBarIndex = -1
    var selectedGoalIndex = -1

    private val dataObserver = SleepObserver(this, 0)
    private val loadingObserver = SleepObserver(this, 1)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sleep, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.sleepSummaryLiveData.observe(viewLifecycleOwner, dataObserver)
        viewModel.loadingLiveData.observe(viewLifecycleOwner, loadingObserver)
        // The binding's fields stand for the layout's back_button, previous_icon, next_icon,
        // calendar, sleep_score_info, sleep_debt_info and edit_button, in the listener's modes.
        binding.prevIcon.setOnClickListener(SleepClickListener(this, 0))
        binding.endIcon.setOnClickListener(SleepClickListener(this, 1))
        binding.startIcon.setOnClickListener(SleepClickListener(this, 2))
        binding.nextIcon.setOnClickListener(SleepClickListener(this, 3))
        binding.zoomOutIcon.setOnClickListener(SleepClickListener(this, 4))
        binding.zoomInIcon.setOnClickListener(SleepClickListener(this, 5))
        binding.shareButton.setOnClickListener(SleepClickListener(this, 6))
        binding.sleepChart.setNoDataText(getString(R.string.no_data_found))
        // The day/week/month switch: a new scale loads its range, as the heart rate screen's does.
        binding.summarySwitch.setListener(SummaryRangeListener { scope ->
            if (viewModel.viewMode != scope) {
                viewModel.viewMode = scope
                viewModel.loadSleepData()
            }
            updateNavigationButtons()
        })
        viewModel.loadSleepData()
        updateNavigationButtons()
    }

    override fun onDestroyView() {
        viewModel.sleepSummaryLiveData.removeObserver(dataObserver)
        viewModel.loadingLiveData.removeObserver(loadingObserver)
        chartController?.dismissDialog()
        super.onDestroyView()
    }

    /** The arrows show only where a step back (not before the account) or forward (not past today) is possible. */
    fun updateNavigationButtons() {
        val date = viewModel.selectedDate
        binding.endIcon.visibility = if (isBeforeScope(date, viewModel.viewMode)) View.VISIBLE else View.INVISIBLE
        binding.startIcon.visibility = if (isOutsideCurrentScope(date, viewModel.viewMode)) View.VISIBLE else View.INVISIBLE
    }

    /** True when the paired band's product code is one of codes (the bands that record REM sleep). */
    fun hasMatchingCode(codes: Collection<String?>?): Boolean {
        val code = ReflexPreferences.reflexBand?.productCode ?: return false
        return codes?.contains(code) == true
    }

    /** The hour labels under the day chart. */
    fun setRulerLabels(labels: List<Pair<String?, Boolean?>>) {
        @Suppress("UNCHECKED_CAST")
        binding.rulerView.timeLabels = labels as List<Pair<String, Boolean>>
        binding.rulerView.invalidate()
    }

    /** The target line's end point, half a step on, carrying the goal reached or not reached icon. */
    fun withGoalMarker(reached: Boolean, last: Entry): Entry {
        val icon = ContextCompat.getDrawable(
            requireContext(),
            if (reached) R.drawable.ic_sleep_goal_reached else R.drawable.ic_sleep_goal_not_reached,
        )
        return Entry(last.x + 0.5f, last.y, icon)
    }

    /**
     * Month chart: one bar a week of its sleep minutes (awake, deep, light and REM together), and
     * the target as a line ending in the goal marker.
     */
    fun renderSleepChart(model: SleepGraphModel) {
        val chart = binding.sleepChart
        if (model.isEmpty) {
            chart.setData(null)
        } else {
            val bars = mutableListOf<BarEntry>()
            val targets = mutableListOf<Entry>()
            model.itemsByIndex.forEach { (k, v) ->
                val total = v.deepSleep + v.lightSleep + v.awakeSleep + v.remSleep
                if (total >= 0) bars.add(BarEntry(k.toFloat(), total.toFloat()))
                if (k == 1) targets.add(Entry(0f, v.target.toFloat()))
                if (v.target >= 0) targets.add(Entry(k.toFloat(), v.target.toFloat()))
            }
            if (targets.isNotEmpty()) targets.add(withGoalMarker(model.hasData, targets.last()))
            val barSet = BarDataSet(bars, "bar")
            val lineSet = LineDataSet(targets, "line")
            context?.let { ctx ->
                barSet.color = resolveThemeAttribute(ctx, R.attr.deepSleepColor)
                lineSet.color = resolveThemeAttribute(ctx, R.attr.colorAccent)
            }
            val data = CombinedData()
            data.setData(BarData(barSet))
            data.setData(LineData(lineSet))
            chart.setData(data)
        }
        chart.notifyDataSetChanged()
        chart.invalidate()
        binding.rulerView.setRange(0f, 6f, RulerType.MONTH_RULER)
        binding.rulerView.invalidate()
    }
}
