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
import androidx.navigation.fragment.findNavController
import api.request.MultiSport
import app.adapters.MultiSportSummaryAdapter
import app.callbacks.ActivityMetric
import app.callbacks.DismissListener
import app.callbacks.FitnessDataObserver
import app.callbacks.MyFitnessClickListener
import app.callbacks.Pausable
import app.databinding.ActivityDetailBinding
import app.dispatch.CallbackDispatcher
import app.model.RulerType
import app.model.SummaryRangeListener
import app.model.TimeScale
import app.settings.MultiTypeDialog
import app.settings.MyFitnessSettingsDialog
import app.sync2.isBeforeScope
import app.sync2.isOutsideCurrentScope
import base.BaseFragment
import caldabex.reflex.sync.MyFitnessGraphModel
import caldabex.reflex.viewmodel.MyFitnessViewModel
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.google.gson.Gson
import com.titan.smartworld.R

/**
 * The activity screen: steps, calories and distance for a day, week or month from
 * MyFitnessViewModel, drawn by FitnessDataObserver, with the day's sports listed under the chart
 * and MyFitnessClickListener on its back, metric, arrow, calendar and settings controls.
 */
class MyFitnessFragment : BaseFragment<ActivityDetailBinding>() {
    val viewModel: MyFitnessViewModel by viewModels()

    /** Opens the calendar; its picked date comes back through CallbackDispatcher's code 21. */
    @Suppress("UNCHECKED_CAST")
    val permissionLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CallbackDispatcher(this, 21) as ActivityResultCallback<ActivityResult>,
    )

    /** The "processing" dialog shown while the range loads. */
    var loadingDialog: MultiTypeDialog? = null
    var multiSportAdapter: MultiSportSummaryAdapter? = null
    var disposable: MyFitnessSettingsDialog? = null
    var eventHandler: Pausable? = null

    /** A closed settings sheet may have changed how the sports are shown, so the list is redrawn. */
    val dismissListener = DismissListener { multiSportAdapter?.notifyDataSetChanged() }

    /** The plotted values of the selected metric by chart index. */
    val valuesByIndex = LinkedHashMap<Int, Long>()
    var selectedIndex = -1
    var lastIndex = -1

    /** The scale last drawn. */
    var scope: TimeScale = TimeScale.DAY

    private val listObserver = FitnessDataObserver(this, 0)
    private val graphObserver = FitnessDataObserver(this, 1)
    private val loadingObserver = FitnessDataObserver(this, 2)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_fitness, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tapped sport opens the sports list on that sport.
        multiSportAdapter = MultiSportSummaryAdapter(requireContext(), object : MultiSportSummaryAdapter.SummaryChildClickListener {
            override fun onItemClick(multiSportItem: MultiSport) {
                val args = Bundle()
                args.putString("multiSport", Gson().toJson(multiSportItem))
                findNavController().navigate(R.id.action_global_multiSportListFragment, args)
            }
        })
        binding.recyclerView.adapter = multiSportAdapter
        viewModel.listData.observe(viewLifecycleOwner, listObserver)
        viewModel.recordLiveData.observe(viewLifecycleOwner, graphObserver)
        viewModel.loadingState3.observe(viewLifecycleOwner, loadingObserver)
        // The binding's fields stand for the layout's back_button, steps_layout, calories_layout,
        // distance_layout, previous_icon, next_icon, calendar and edit_button, in the listener's
        // modes 0 to 7.
        binding.backIcon.setOnClickListener(MyFitnessClickListener(this, 0))
        binding.switchContainer.setOnClickListener(MyFitnessClickListener(this, 1))
        binding.chartContainer.setOnClickListener(MyFitnessClickListener(this, 2))
        binding.timeContainer.setOnClickListener(MyFitnessClickListener(this, 3))
        binding.rightIcon.setOnClickListener(MyFitnessClickListener(this, 4))
        binding.leftIcon.setOnClickListener(MyFitnessClickListener(this, 5))
        binding.nextIcon.setOnClickListener(MyFitnessClickListener(this, 6))
        binding.saveButton.setOnClickListener(MyFitnessClickListener(this, 7))
        binding.combinedChart.setNoDataText(getString(R.string.no_data_found))
        // The day/week/month switch: a new scale loads its range, as the heart rate screen's does.
        binding.summarySwitch.setListener(SummaryRangeListener { scope ->
            if (viewModel.period != scope) {
                viewModel.period = scope
                viewModel.processData()
            }
            updateNavArrows()
        })
        // The screen opens on today, in the day scale the view model starts in.
        viewModel.selectedDate = java.util.Date()
        updateNavArrows()
    }

    override fun onDestroyView() {
        viewModel.listData.removeObserver(listObserver)
        viewModel.recordLiveData.removeObserver(graphObserver)
        viewModel.loadingState3.removeObserver(loadingObserver)
        loadingDialog?.dismissDialog()
        super.onDestroyView()
    }

    /** The arrows show only where a step back (not before the account) or forward (not past today) is possible. */
    fun updateNavArrows() {
        val date = viewModel.selectedDate
        binding.rightIcon.visibility = if (isBeforeScope(date, viewModel.period)) View.VISIBLE else View.INVISIBLE
        binding.leftIcon.visibility = if (isOutsideCurrentScope(date, viewModel.period)) View.VISIBLE else View.INVISIBLE
    }

    /** The goal point, carrying the goal reached or not reached icon. */
    fun withGoalIcon(reached: Boolean, entry: Entry): Entry {
        val icon = ContextCompat.getDrawable(
            requireContext(),
            if (reached) R.drawable.ic_steps_goal_reached else R.drawable.ic_steps_goal_not_reached,
        )
        return Entry(entry.x, entry.y, icon)
    }

    /** Month chart: one bar a week of the selected metric, over a month ruler. */
    fun bindChartData(model: MyFitnessGraphModel) {
        valuesByIndex.clear()
        val bars = ArrayList<BarEntry>()
        for ((index, week) in model.items) {
            val value = when (model.selectedMetric) {
                ActivityMetric.CALORIES -> week.calories
                ActivityMetric.DISTANCE -> week.distance
                else -> week.steps
            }
            valuesByIndex[index] = value
            bars.add(BarEntry(index.toFloat(), value.toFloat()))
        }
        val chart = binding.combinedChart
        if (model.isEmpty) {
            chart.setData(null)
        } else {
            val data = CombinedData()
            data.setData(BarData(BarDataSet(bars, "bar")))
            chart.setData(data)
        }
        chart.notifyDataSetChanged()
        chart.invalidate()
        binding.timeRuler.setRange(0f, 6f, RulerType.MONTH_RULER)
        binding.timeRuler.invalidate()
    }
}
