package caldabex.reflex.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.callbacks.BloodPressureClickListener
import app.callbacks.BloodPressureObserver
import app.databinding.ChartPagerBinding3
import app.dispatch.CallbackDispatcher
import app.model.RulerType
import app.model.SummaryRangeListener
import app.model.TimeScale
import app.settings.MultiTypeDialog
import app.sync2.isBeforeScope
import app.sync2.isOutsideCurrentScope
import base.BaseFragment
import caldabex.reflex.sync.BloodPressureModel2
import caldabex.reflex.sync.BloodPressureModel3
import caldabex.reflex.viewmodel.BloodPressureViewModel
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.titan.smartworld.R

/**
 * The blood pressure screen: a day, week or month of readings from BloodPressureViewModel, drawn
 * by BloodPressureObserver, with BloodPressureClickListener on its back, arrow and calendar icons.
 */
class BloodPressureFragment : BaseFragment<ChartPagerBinding3>() {
    val viewModel: BloodPressureViewModel by viewModels()

    /** Opens the calendar; its picked date comes back through CallbackDispatcher's code 8. */
    @Suppress("UNCHECKED_CAST")
    val pickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CallbackDispatcher(this, 8) as ActivityResultCallback<ActivityResult>,
    )

    /** The plotted readings by their chart index. */
    val dataMap = LinkedHashMap<Int, BloodPressureModel2>()

    /** The scale last drawn (the observer compares the new model's scale with it). */
    var scope: TimeScale = TimeScale.DAY

    /** The "processing" dialog shown while readings load. */
    var pickerHelper: MultiTypeDialog? = null

    private val rangeObserver = BloodPressureObserver(this, 0)
    private val loadingObserver = BloodPressureObserver(this, 1)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_blood_pressure, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.rangeLiveData.observe(viewLifecycleOwner, rangeObserver)
        viewModel.loadingState2.observe(viewLifecycleOwner, loadingObserver)
        // The binding's fields stand for the layout's back_button, previous_icon, next_icon and
        // calendar, in the listener's modes 0 to 3.
        binding.closeButton.setOnClickListener(BloodPressureClickListener(this, 0))
        binding.nextButton.setOnClickListener(BloodPressureClickListener(this, 1))
        binding.playButton.setOnClickListener(BloodPressureClickListener(this, 2))
        binding.shareButton.setOnClickListener(BloodPressureClickListener(this, 3))
        binding.chart.setNoDataText(getString(R.string.no_data_found))
        // The day/week/month switch: a new scale loads its range, as the heart rate screen's does.
        binding.summarySwitch.setListener(SummaryRangeListener { scope ->
            if (viewModel.period != scope) {
                viewModel.period = scope
                viewModel.loadReadings()
            }
            updateScopeButtons()
        })
        viewModel.loadReadings()
        updateScopeButtons()
    }

    override fun onDestroyView() {
        viewModel.rangeLiveData.removeObserver(rangeObserver)
        viewModel.loadingState2.removeObserver(loadingObserver)
        pickerHelper?.dismissDialog()
        super.onDestroyView()
    }

    /** The arrows show only where a step back (not before the account) or forward (not past today) is possible. */
    fun updateScopeButtons() {
        val date = viewModel.selectedDate
        binding.nextButton.visibility = if (isBeforeScope(date, viewModel.period)) View.VISIBLE else View.INVISIBLE
        binding.playButton.visibility = if (isOutsideCurrentScope(date, viewModel.period)) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Day chart: the readings with both values above zero, systolic and diastolic, at their
     * indexes, on a 24-hour ruler.
     */
    fun renderChart(model: BloodPressureModel3) {
        val systolic = ArrayList<Entry>()
        val diastolic = ArrayList<Entry>()
        for ((index, reading) in model.readings) {
            if (reading.systolic <= 0 || reading.diastolic <= 0) continue
            dataMap[index] = reading
            systolic.add(Entry(index.toFloat(), reading.systolic.toFloat()))
            diastolic.add(Entry(index.toFloat(), reading.diastolic.toFloat()))
        }
        val chart = binding.chart
        if (systolic.isEmpty()) {
            chart.setData(null)
        } else {
            val systolicSet = LineDataSet(systolic, "systolic").apply { color = Color.RED }
            val diastolicSet = LineDataSet(diastolic, "diastolic").apply { color = Color.BLUE }
            val data = CombinedData()
            data.setData(LineData(systolicSet, diastolicSet))
            chart.setData(data)
        }
        chart.notifyDataSetChanged()
        chart.invalidate()
        binding.timeRuler.setRange(0f, 24f, RulerType.TWENTY_FOUR_HR_TIME_RULER)
        binding.timeRuler.invalidate()
    }
}
