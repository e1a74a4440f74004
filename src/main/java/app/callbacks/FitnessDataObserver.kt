/*
 * Turns LiveData updates into the fitness screen's views. The constructor's kind picks one of
 * three paths in onChanged: grouping MultiSport records by day into summaries for the fragment's
 * list adapter, drawing a MyFitnessGraphModel as a bar-and-line CombinedChart with its ruler, seek
 * bars and titles, or showing and dismissing a processing dialog. Every path writes straight into
 * the fragment's binding and its shared fields (valuesByIndex, selectedIndex, lastIndex, scope,
 * loadingDialog), so those hold whatever the last update left. The chart path reads fragment.scope
 * before setting it to the new model's scope, and that order controls when the seek bars are
 * reset.
 */
package app.callbacks

import android.text.format.DateFormat
import android.view.View
import androidx.lifecycle.Observer
import app.model.RulerType
import app.model.TimeScale
import app.dashboard.data.ReflexPreferences
import app.dates.dateMinutesOfDay
import app.dates.isToday
import app.dates.startOfDay
import app.settings.MultiTypeDialog
import app.sync2.formatMonthName
import app.sync2.formatRelativeDay
import app.sync2.formatWeekDateRange
import app.sync2.fadeInOrShow
import app.sync2.fadeOutOrHide
import app.sync2.resolveThemeAttribute
import app.sync2.roundUpToMultiple
import app.callbacks.ActivityMetric as MetricType
import api.request.MultiSport
import api.request.MultiSport.MultiSportSummary
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.utils.MPPointF
import com.titan.smartworld.R
import caldabex.reflex.Reflex
import caldabex.reflex.fragment.MyFitnessFragment
import caldabex.reflex.sync.MyFitnessGraphModel
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap

/**
 * Each instance serves one kind of value: 0 expects a List of MultiSport, 1 expects a
 * MyFitnessGraphModel, and any other kind expects a Boolean. The cast in onChanged and
 * updateProgress is not checked against kind, so an observer given the wrong kind for its LiveData
 * fails at the cast or where the elements are used.
 */
class FitnessDataObserver(
    val fragment: MyFitnessFragment,
    val kind: Int
) : Observer<Any?> {

    /**
     * Shows a new MultiTypeDialog with the processing message when given true and dismisses the
     * current one when given false. A null value does nothing.
     */
    private fun updateProgress(value: Any?) {
        val isProcessing = value as Boolean?
        if (isProcessing != null) {
            val currentDialog = fragment.loadingDialog
            // A true that arrives while a dialog is already showing is ignored, so a second dialog
            // is never stacked over the first. A false always gets through to the dismiss branch.
            if (currentDialog == null || !currentDialog.isDialogShowing() || !isProcessing) {
                if (isProcessing) {
                    val context = fragment.context
                    // Each show builds a fresh dialog. Without a context, loadingDialog becomes
                    // null and the safe calls below skip the title, message and show, so nothing
                    // appears.
                    val dialog = if (context != null) {
                        MultiTypeDialog(context, fragment.binding.container, 2)
                    } else {
                        null
                    }
                    fragment.loadingDialog = dialog
                    // The title is cleared so only the processing message is shown.
                    dialog?.setTitle(null)
                    fragment.context?.getString(R.string.processing)?.let { message ->
                        fragment.loadingDialog?.setMessage(message)
                    }
                    fragment.loadingDialog?.showDialog()
                } else {
                    // Dismisses whatever dialog was stored last. If none was ever created, this
                    // does nothing.
                    fragment.loadingDialog?.dismissDialog()
                }
            }
        }
    }

    override fun onChanged(value: Any?) {
        // The value is handled by the branch that matches this observer's kind.
        when (kind) {
            0 -> {
                val multiSports = value as List<MultiSport>?
                if (!multiSports.isNullOrEmpty()){
                    fadeInOrShow(fragment.binding.rvMultiSportSummaryList,true)
                    val summaries = ArrayList<MultiSportSummary>()
                    // LinkedHashMap keeps days in the order their first record appears in the
                    // input, and that order becomes the order of the summaries.
                    val uniqueMultiSportList = LinkedHashMap<Date,MutableList<MultiSport>>()

                    for (multiSport in multiSports){
                        val date = startOfDay(multiSport.date)
                        // Records are keyed by the start of their day, so all records on the same
                        // calendar day share one bucket. For example, records at 09:00 and 18:00
                        // on one day and one record on the next day give two summaries, holding
                        // two records and one.
                        val list = uniqueMultiSportList.getOrPut(date) { mutableListOf() }
                        list.add(multiSport)
                    }
                    for ((date, multiSportList) in uniqueMultiSportList) {
                        // Each day's records are ordered by ReverseTitleComparator before being
                        // wrapped with the day's start date.
                        val sortedList = multiSportList.sortedWith(ReverseTitleComparator<MultiSport>())
                        val summary = MultiSportSummary(date, sortedList)
                        summaries.add(summary)
                    }

                    // notifyDataSetChanged follows submitList so the adapter redraws the whole
                    // list, not only the changes submitList finds.
                    fragment.multiSportAdapter?.submitList(summaries)
                    fragment.multiSportAdapter?.notifyDataSetChanged()
                }else{
                    // An empty list replaces the old summaries before the view fades out.
                    fragment.multiSportAdapter?.submitList(ArrayList<MultiSportSummary>())
                    fragment.multiSportAdapter?.notifyDataSetChanged()
                    fadeOutOrHide(fragment.binding.rvMultiSportSummaryList,true)
                }
            }
            1 -> {
                // A null model leaves every view and fragment field as it was.
                val model = value as MyFitnessGraphModel?
                if (model != null) {
                    fragment.viewModel.loadingState.value = false
                    fragment.binding.goalValue = model.distance
                    fragment.binding.startTimestamp = model.calories
                    fragment.binding.endTimestamp = model.steps
                    fragment.binding.enabled = model.active
                    // Per-index values and both goal indexes are reset on each update, so data
                    // from the previous range or metric never carries over into the marker and
                    // ruler logic.
                    fragment.valuesByIndex.clear()
                    fragment.selectedIndex = -1
                    fragment.lastIndex = -1
                    // DAY and WEEK build the chart here. MONTH hands the model to the fragment's
                    // own bindChartData.
                    when (model.scope) {
                        TimeScale.DAY -> {
                            fragment.lastIndex = -1
                            // maxYValue is the smallest y-axis top the chart may get, and each
                            // metric branch resets it. maxIndex ends as the last index with a
                            // positive value. selectedIndex is the first index where the running
                            // step total meets the goal, or -1 if it never does.
                            var maxYValue: Long = 100
                            var maxIndex = 0
                            var selectedIndex = -1
                            // An empty day hides both seek bars and the goal ruler and drops the
                            // chart data. Because the data is null, the next non-empty day takes
                            // the branch that builds new data sets.
                            if (model.isEmpty()) {
                                fragment.binding.goalSeekBar.visibility = View.INVISIBLE
                                fragment.binding.timeSeekBar.visibility = View.INVISIBLE
                                fragment.binding.goalRuler.visibility = View.INVISIBLE
                                fragment.binding.combinedChart.data = null
                                fragment.binding.title = ""
                            } else {
                                val values = ArrayList<BarEntry>()
                                val values2 = ArrayList<Entry>()
                                when (model.selectedMetric) {
                                    MetricType.STEPS -> {
                                        fragment.binding.title = fragment.getString(R.string.steps_capital)
                                        // current is the running step total across the day's
                                        // indexes, used to find when the goal is first met.
                                        var current = 0L
                                        maxYValue = 100
                                        // Only values of 0 or more become bars and valuesByIndex
                                        // entries. A negative value is left out of both, but it
                                        // can still raise maxYValue.
                                        for ((index, value) in model.items) {
                                            if (maxYValue < value.steps) {
                                                maxYValue = value.steps
                                            }
                                            if (value.steps > 0) {
                                                maxIndex = index
                                            }
                                            if (value.steps >= 0) {
                                                values.add(BarEntry(index.toFloat(), value.steps.toFloat()))
                                                fragment.valuesByIndex.put(index, value.steps)
                                            }
                                            // The goal test runs only for an active model and
                                            // stops after the first hit, because selectedIndex is
                                            // no longer -1. For example, steps of 300, 500 and 400
                                            // at indexes 8, 9 and 10 with a goal of 1000 give
                                            // totals 300, 800 and 1200, so index 10 becomes
                                            // selectedIndex, lastIndex and fragment.selectedIndex.
                                            if (model.active && selectedIndex == -1) {
                                                current += value.steps
                                                if (current >= value.goal) {
                                                    //reached goal
                                                    fragment.lastIndex = index
                                                    selectedIndex = index
                                                    fragment.selectedIndex = index
                                                }
                                            }
                                        }
                                        // The axis top adds 20% headroom before rounding. For
                                        // example, a peak of 5000 steps passes 6000.0 to
                                        // roundUpToMultiple. A quiet day keeps at least the 100
                                        // floor, which passes 120.0.
                                        fragment.binding.combinedChart.axisLeft.axisMaximum = roundUpToMultiple(maxYValue * 1.2, 2).toFloat()
                                        fragment.binding.combinedChart.axisLeft.axisMinimum = 0F
                                        fragment.binding.combinedChart.axisLeft.valueFormatter = ChartAxisFormatter(11)
                                        fragment.binding.combinedChart.setDrawMarkers(true)
                                    }
                                    MetricType.CALORIES -> {
                                        // Calories use a floor of 10 and no goal tracking, so no
                                        // goal limit line is ever drawn for this metric.
                                        maxYValue = 10
                                        maxIndex = 0
                                        selectedIndex = -1
                                        for ((index, value) in model.items) {
                                            if (maxYValue < value.calories) {
                                                maxYValue = value.calories
                                            }
                                            if (value.calories > 0) {
                                                maxIndex = index
                                            }
                                            if (value.calories >= 0) {
                                                values.add(BarEntry(index.toFloat(), value.calories.toFloat()))
                                                fragment.valuesByIndex.put(index, value.calories)
                                            }
                                        }
                                        fragment.binding.title = fragment.getString(R.string.calories_capital)
                                        fragment.binding.combinedChart.axisLeft.axisMaximum = roundUpToMultiple(maxYValue * 1.2, 1).toFloat()
                                        fragment.binding.combinedChart.axisLeft.axisMinimum = 0F
                                        fragment.binding.combinedChart.axisLeft.valueFormatter = ChartAxisFormatter(2)
                                    }
                                    MetricType.DISTANCE -> {
                                        maxYValue = 100
                                        maxIndex = 0
                                        selectedIndex = -1
                                        for ((index, value) in model.items) {
                                            if (maxYValue < value.distance) {
                                                maxYValue = value.distance
                                            }
                                            if (value.distance > 0) {
                                                maxIndex = index
                                            }
                                            if (value.distance >= 0) {
                                                values.add(BarEntry(index.toFloat(), value.distance.toFloat()))
                                                fragment.valuesByIndex.put(index, value.distance)
                                            }
                                        }
                                        // The unit title depends on the rounded axis top. Below
                                        // 1000 the axis is labelled in meters. Otherwise
                                        // ReflexPreferences.isUnitsPreference picks kms or mi. For
                                        // example, a peak of 900 passes 1080.0, which cannot round
                                        // below 1000, so the km or mile label is used.
                                        if (roundUpToMultiple(maxYValue * 1.2, 2) < 1000) {
                                            fragment.binding.title = fragment.getString(R.string.meter_capital)
                                            fragment.binding.combinedChart.axisLeft.valueFormatter = ChartAxisFormatter(7)
                                        } else {
                                            if (ReflexPreferences.isUnitsPreference) {
                                                fragment.binding.title = fragment.getString(R.string.kms)
                                                fragment.binding.combinedChart.axisLeft.valueFormatter = ChartAxisFormatter(6)
                                            } else {
                                                fragment.binding.title = fragment.getString(R.string.mi)
                                                fragment.binding.combinedChart.axisLeft.valueFormatter = ChartAxisFormatter(8)
                                            }
                                        }
                                        fragment.binding.combinedChart.axisLeft.axisMaximum = roundUpToMultiple(maxYValue * 1.2, 2).toFloat()
                                        fragment.binding.combinedChart.axisLeft.axisMinimum = 0F
                                    }
                                }
                                // When the chart already has data, the existing sets are found by
                                // the labels "bar" and "line" given in the else branch below and
                                // are refilled in place. Those labels must stay in step with the
                                // lookup.
                                if (fragment.binding.combinedChart.data != null && fragment.binding.combinedChart.data.dataSetCount > 1) {
                                    val set = fragment.binding.combinedChart.data.getDataSetByLabel("bar", true) as BarDataSet
                                    val dataSet = fragment.binding.combinedChart.data.getDataSetByLabel("line", true) as LineDataSet
                                    set.setValues(values)
                                    fragment.context?.let { set.color = it.resolveThemeAttribute(R.attr.myFitnessColor) }
                                    set.setDrawValues(true)
                                    // The line holds a single point at the top of the y axis,
                                    // placed at lastIndex and passed through withGoalIcon with the
                                    // active flag. When no goal index was found, lastIndex is -1,
                                    // which lies left of the x-axis minimum of 0 set below.
                                    values2.add(fragment.withGoalIcon(model.active,Entry(fragment.lastIndex.toFloat(), roundUpToMultiple(maxYValue * 1.2, 2).toFloat())))
                                    dataSet.values = values2
                                    fragment.context?.let { dataSet.color = it.resolveThemeAttribute(R.attr.colorAccent) }
                                    dataSet.setIconsOffset(MPPointF(6f, 3f))
                                    dataSet.setDrawValues(true)
                                    dataSet.setDrawCircles(false)
                                    dataSet.setDrawFilled(false)

                                } else {
                                    // First build, or after an empty day cleared the data: creates
                                    // the bar and line sets and wraps them together in
                                    // CombinedData.
                                    val set = BarDataSet(values, "bar")
                                    values2.add(fragment.withGoalIcon(model.active,Entry(fragment.lastIndex.toFloat(), roundUpToMultiple(maxYValue * 1.2, 2).toFloat())))
                                    val dataSet = LineDataSet(values2, "line")
                                    fragment.context?.let { set.color = it.resolveThemeAttribute(R.attr.myFitnessColor) }
                                    set.setDrawValues(true)
                                    fragment.context?.let { dataSet.color = it.resolveThemeAttribute(R.attr.colorAccent) }
                                    dataSet.setDrawValues(true)
                                    dataSet.setDrawCircles(false)
                                    dataSet.setDrawFilled(false)
                                    dataSet.setIconsOffset(MPPointF(6f, 3f))
                                    val chartData = BarData(set)
                                    // Bars are half as wide as the spacing of 1 between
                                    // consecutive indexes.
                                    chartData.barWidth = 0.5f
                                    val lineData = LineData(dataSet)
                                    val comData = CombinedData()
                                    comData.setData(chartData)
                                    comData.setData(lineData)
                                    fragment.binding.combinedChart.data = comData
                                    fragment.binding.combinedChart.data.isHighlightEnabled = false
                                }
                                // Old limit lines are cleared first, because addLimitLine appends
                                // to the axis's list and lines would pile up across updates.
                                fragment.binding.combinedChart.xAxis.removeAllLimitLines()
                                // A dashed vertical line marks the index where the goal was first
                                // reached. Only the steps branch can set selectedIndex.
                                if (selectedIndex >=0) {
                                    val goalLine = LimitLine(selectedIndex.toFloat())
                                    fragment.context?.let { goalLine.lineColor = it.resolveThemeAttribute(R.attr.colorAccent) }
                                    goalLine.lineWidth = 1f
                                    goalLine.enableDashedLine(10f, 10f, 0f)
                                    goalLine.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
                                    fragment.binding.combinedChart.xAxis.addLimitLine(goalLine)

                                }else{
                                    // With no goal index, lastIndex goes back to -1 so later reads
                                    // do not see the goal position from a previous update.
                                    fragment.lastIndex = -1
                                }
                                // The x range 0 to 25 and both seek-bar maxima of 25 give 26
                                // positions, one for each label built below.
                                fragment.binding.combinedChart.xAxis.axisMinimum = 0f
                                fragment.binding.combinedChart.xAxis.axisMaximum = 25f
                                fragment.binding.goalSeekBar.max = 25
                                fragment.binding.timeSeekBar.max = 25
                                fragment.binding.goalSeekBar.visibility = View.VISIBLE
                                fragment.binding.timeSeekBar.visibility = View.VISIBLE
                                fragment.binding.goalRuler.visibility = View.VISIBLE
                            }
                            // MPAndroidChart needs notifyDataSetChanged after its data sets change
                            // so it recomputes their bounds before invalidate redraws the chart.
                            fragment.binding.combinedChart.notifyDataSetChanged()
                            fragment.binding.combinedChart.invalidate()
                            // Label index i shows hour i - 1, so the hour marks are shifted one
                            // slot to the right of the indexes.
                            val labels = MutableList(26) { index ->
                                val displayText: String
                                val hour = index - 1
                                val hasLabel = true
                                // In 12-hour mode, hour 0 shows "12 am" and hour 12 shows "12 pm".
                                // Hours 1 to 11 show as they are, and later hours have 12 taken
                                // off. For example, label 15 is hour 14 and reads "2". Hour 24 is
                                // blank. In 24-hour mode, the hour number is shown as it is.
                                if (!DateFormat.is24HourFormat(Reflex.getAppContext())) {
                                    displayText = when {
                                        hour == 24 -> ""
                                        hour == 0 -> "12 am"
                                        hour == 12 && hour < 13 -> "12 pm"
                                        hour < 13 -> hour.toString()
                                        hour == 24 -> ""
                                        else -> (hour - 12).toString()
                                    }
                                } else {
                                    displayText = hour.toString()
                                }
                                displayText to hasLabel
                            }
                            // The ruler covers the same 0 to 25 span as the chart's x axis, so
                            // labels line up with the bars.
                            fragment.binding.rulerView.setRange(0F, 25F, RulerType.TWENTY_FOUR_HR_HOURLY_TIME_RULER)
                            fragment.binding.rulerView.timeLabels = labels
                            fragment.binding.rulerView.invalidate()
                            fragment.binding.goalRuler.apply {
                                this.offset = 0F
                                maxValue = 25F
                                // The goal ruler's threshold is the goal index, or -1 when the
                                // goal was not reached.
                                threshold = fragment.selectedIndex.toFloat()
                                invalidate()
                            }
                            // The time seek bar is moved only once the model has finished loading.
                            if (!model.loading) {
                                // For today, the bar sits one past the whole hours of
                                // dateMinutesOfDay(Date()), using integer division. For example,
                                // 875 gives 14 + 1 = 15, which matches the one-slot label shift.
                                // On other days, or on an empty today, it sits at maxIndex, the
                                // last index with a positive value, or 0 if there is none.
                                val progress = if (isToday(model.date) && !model.isEmpty()) ((dateMinutesOfDay(Date()) / 60) + 1) else maxIndex
                                fragment.binding.timeSeekBar.progress = progress
                            }
                            fragment.binding.summaryText.text = formatRelativeDay(model.date)
                        }
                        TimeScale.WEEK -> {
                            // An empty week hides the seek bars and drops the data. The goal ruler
                            // is hidden further down whether or not the week is empty.
                            if (model.isEmpty()) {
                                fragment.binding.goalSeekBar.visibility = View.INVISIBLE
                                fragment.binding.timeSeekBar.visibility = View.INVISIBLE
                                fragment.binding.combinedChart.data = null
                            } else {
                                // Week floors are 1000 for steps and 100 for calories and
                                // distance.
                                var maxYValue: Long = 1000
                                val values = ArrayList<BarEntry>()
                                val values2 = ArrayList<Entry>()
                                when (model.selectedMetric) {
                                    MetricType.STEPS -> {
                                        fragment.binding.title = fragment.getString(R.string.steps_capital)
                                        for ((index, value) in model.items) {
                                            if (maxYValue < value.steps) {
                                                maxYValue = value.steps
                                            }
                                            if (value.steps >= 0) {
                                                values.add(BarEntry(index.toFloat(), value.steps.toFloat()))
                                                fragment.valuesByIndex.put(index, value.steps)
                                            }
                                            // Step goals also raise maxYValue, so the goal line
                                            // always fits under the axis top.
                                            if (maxYValue < value.goal) {
                                                maxYValue = value.goal
                                            }
                                            // When an item has index 1, an extra goal point at x =
                                            // 0 is added first, so the goal line starts at the
                                            // left edge of the axis.
                                            if (index == 1) {
                                                values2.add(Entry(0f, value.goal.toFloat()))
                                            }
                                            if (value.goal >= 0) {
                                                values2.add(Entry(index.toFloat(), value.goal.toFloat()))
                                            }
                                        }
                                        // The last goal point is swapped for a copy with the same
                                        // x and y. Then a point made by withGoalIcon from that
                                        // copy is appended, so two points share the final
                                        // position. For example, goals of 8000 at indexes 1 to 7
                                        // give points at x = 0 to 7, plus one more point at (7,
                                        // 8000).
                                        if (values2.isNotEmpty()) {
                                            // replace the last goal point with a copy, then append the goal marker
                                            val minX = values2.last().x
                                            val maxY = values2.last().y
                                            val addValue = Entry(minX, maxY)
                                            values2.removeLast()
                                            values2.add(addValue)
                                            values2.add(fragment.withGoalIcon(model.active,values2.last()))
                                        }
                                        // Week steps round with 3 as the second argument, where
                                        // the other metrics use 2.
                                        fragment.binding.combinedChart.axisLeft.axisMaximum = roundUpToMultiple(maxYValue * 1.2, 3).toFloat()
                                        fragment.binding.combinedChart.axisLeft.axisMinimum = 0F
                                        fragment.binding.combinedChart.axisLeft.valueFormatter = ChartAxisFormatter(11)
                                    }
                                    MetricType.CALORIES -> {
                                        maxYValue = 100
                                        for ((index, value) in model.items) {
                                            if (maxYValue < value.calories) {
                                                maxYValue = value.calories
                                            }
                                            if (value.calories >= 0) {
                                                values.add(BarEntry(index.toFloat(), value.calories.toFloat()))
                                                fragment.valuesByIndex.put(index, value.calories)
                                            }
                                        }
                                        fragment.binding.title = fragment.getString(R.string.calories_capital)
                                        fragment.binding.combinedChart.axisLeft.axisMaximum = roundUpToMultiple(maxYValue * 1.2, 2).toFloat()
                                        fragment.binding.combinedChart.axisLeft.axisMinimum = 0F
                                        fragment.binding.combinedChart.axisLeft.valueFormatter = ChartAxisFormatter(2)
                                    }
                                    MetricType.DISTANCE -> {
                                        maxYValue = 100
                                        for ((index, value) in model.items) {
                                            if (maxYValue < value.distance) {
                                                maxYValue = value.distance
                                            }
                                            if (value.distance >= 0) {
                                                values.add(BarEntry(index.toFloat(), value.distance.toFloat()))
                                                fragment.valuesByIndex.put(index, value.distance)
                                            }
                                        }
                                        if (roundUpToMultiple(maxYValue * 1.2, 2) < 1000) {
                                            fragment.binding.title = fragment.getString(R.string.meter_capital)
                                            fragment.binding.combinedChart.axisLeft.valueFormatter = ChartAxisFormatter(7)
                                        } else {
                                            if (ReflexPreferences.isUnitsPreference) {
                                                fragment.binding.title = fragment.getString(R.string.kms)
                                                fragment.binding.combinedChart.axisLeft.valueFormatter = ChartAxisFormatter(6)
                                            } else {
                                                fragment.binding.title = fragment.getString(R.string.mi)
                                                fragment.binding.combinedChart.axisLeft.valueFormatter = ChartAxisFormatter(8)
                                            }
                                        }
                                        fragment.binding.combinedChart.axisLeft.axisMaximum = roundUpToMultiple(maxYValue * 1.2, 2).toFloat()
                                        fragment.binding.combinedChart.axisLeft.axisMinimum = 0F
                                    }
                                }
                                fragment.binding.combinedChart.xAxis.removeAllLimitLines()
                                // Existing sets are reused whenever the chart has any data set. As
                                // in the day view, they are found by the labels "bar" and "line".
                                if (fragment.binding.combinedChart.data != null && fragment.binding.combinedChart.data.dataSetCount > 0) {
                                    val set = fragment.binding.combinedChart.data.getDataSetByLabel("bar", true) as BarDataSet
                                    val dataSet = fragment.binding.combinedChart.data.getDataSetByLabel("line", true) as LineDataSet
                                    set.setValues(values)
                                    fragment.context?.let { set.color = it.resolveThemeAttribute(R.attr.myFitnessColor) }
                                    dataSet.values = values2
                                    fragment.context?.let { dataSet.color = it.resolveThemeAttribute(R.attr.colorAccent) }
                                    dataSet.disableDashedLine()
                                    dataSet.lineWidth = 1F
                                    dataSet.setDrawFilled(false)
                                    dataSet.setDrawCircles(false)
                                    dataSet.setDrawValues(true)
                                    // The icon offset differs from the day view's (6, 3) and
                                    // places the goal icon up and to the right of its point.
                                    dataSet.setIconsOffset(MPPointF(7F, -7F))
                                } else {
                                    val set = BarDataSet(values, "bar")
                                    val dataSet = LineDataSet(values2, "line")
                                    fragment.context?.let { set.color = it.resolveThemeAttribute(R.attr.myFitnessColor) }
                                    fragment.context?.let { dataSet.color = it.resolveThemeAttribute(R.attr.colorAccent) }
                                    dataSet.disableDashedLine()
                                    dataSet.lineWidth = 1F
                                    dataSet.setDrawFilled(false)
                                    dataSet.setDrawCircles(false)
                                    dataSet.setDrawValues(true)
                                    dataSet.setIconsOffset(MPPointF(7F, -7F))
                                    val chartData = BarData(set)
                                    chartData.barWidth = 0.5f
                                    val lineData = LineData(dataSet)
                                    val comData = CombinedData()
                                    comData.setData(chartData)
                                    comData.setData(lineData)
                                    fragment.binding.combinedChart.data = comData
                                    fragment.binding.combinedChart.data.isHighlightEnabled = false
                                }
                                fragment.binding.goalSeekBar.visibility = View.VISIBLE
                                fragment.binding.timeSeekBar.visibility = View.VISIBLE
                            }
                            // The x range is set to 0 to 8 after notifyDataSetChanged and before
                            // invalidate, so the redraw uses the week's span.
                            fragment.binding.combinedChart.notifyDataSetChanged()
                            fragment.binding.combinedChart.xAxis.axisMinimum = 0f
                            fragment.binding.combinedChart.xAxis.axisMaximum = 8f
                            fragment.binding.combinedChart.invalidate()
                            // A week that does not start on Monday uses the custom ruler. Its
                            // start index comes from the calendar's weekday. For example,
                            // Wednesday gives 3 and Sunday gives 7.
                            if (fragment.viewModel.calendar.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
                                fragment.binding.rulerView.setRange(0F, 8F, RulerType.WEEK_CUSTOM_RULER)
                                val start = when (fragment.viewModel.calendar.get(Calendar.DAY_OF_WEEK)) {
                                    Calendar.SUNDAY -> 7
                                    Calendar.TUESDAY -> 2
                                    Calendar.WEDNESDAY -> 3
                                    Calendar.THURSDAY -> 4
                                    Calendar.FRIDAY -> 5
                                    Calendar.SATURDAY -> 6
                                    else -> 1
                                }
                                fragment.binding.rulerView.weekStartIndex = start
                            } else {
                                fragment.binding.rulerView.setRange(0F, 8F, RulerType.WEEK_RULER)
                            }
                            fragment.binding.rulerView.invalidate()
                            fragment.binding.goalRuler.visibility = View.INVISIBLE
                            // fragment.scope still holds the previous model's scope at this point.
                            // So the seek bars are reset when switching into the week view, or
                            // when the model is not loading. Progress goes to 0, then both maxima
                            // become 32, then progress is set to 4.
                            if (fragment.scope != TimeScale.WEEK || !model.loading) {
                                fragment.binding.timeSeekBar.progress = 0
                                fragment.binding.goalSeekBar.max = 32
                                fragment.binding.timeSeekBar.max = 32
                                fragment.binding.timeSeekBar.progress = 4
                            }
                            fragment.binding.summaryText.text = formatWeekDateRange(model.date)
                        }
                        TimeScale.MONTH -> {
                            // The month chart is drawn by the fragment. Only the seek bars and the
                            // summary text are set here, using the same scope check as the week.
                            fragment.bindChartData(model)
                            if (fragment.scope != TimeScale.MONTH || !model.loading) {
                                fragment.binding.timeSeekBar.progress = 0
                                fragment.binding.goalSeekBar.max = 24
                                fragment.binding.timeSeekBar.max = 24
                                fragment.binding.timeSeekBar.progress = 4
                            }
                            fragment.binding.summaryText.text = formatMonthName(model.date)
                        }
                    }
                    // The new scope is stored only after the branch has compared against the
                    // previous one. Moving this earlier would make the scope checks above false
                    // every time.
                    fragment.scope = model.scope
                }
            }
            else -> {
                // Any kind other than 0 or 1 treats the value as a processing flag.
                updateProgress(value)
            }
        }
    }

}
