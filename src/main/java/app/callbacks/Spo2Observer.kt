/*
 * Turns the values emitted to an androidx Observer into the views of an SpO2 fragment's binding.
 * The constructor's `mode` decides how each value is read: mode 0 expects a Spo2Model2 and redraws
 * the summary labels, combined chart, time ruler, seek bars and title for the model's day, week or
 * month scope, while any other mode expects a Boolean and shows or dismisses a processing dialog
 * kept in fragment.slideAdapter. In mode 0 the observer shares state with the fragment: it empties
 * and refills fragment.dataMap with the positive readings. It also compares fragment.scope with
 * the new scope before storing it, so the week and month seek bars are reset only on a scope
 * change or when the model is not ready.
 */
package app.callbacks

import android.text.format.DateFormat
import android.view.View
import androidx.lifecycle.Observer
import app.chart.ChartStyler
import app.model.RulerType
import app.model.TimeScale
import app.settings.MultiTypeDialog
import app.sync2.formatMonthName
import app.sync2.formatRelativeDay
import app.sync2.formatWeekDateRange
import app.sync2.padNumberLeft
import app.sync2.resolveThemeAttribute
import app.sync2.roundUpToMultiple
import app.util2.CommonUtils
import com.github.mikephil.charting.charts.ScatterChart
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.data.ScatterDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet
import com.titan.smartworld.R
import caldabex.reflex.Reflex
import caldabex.reflex.fragment.Spo2Fragment
import caldabex.reflex.sync.Spo2Model2
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * Each instance handles one kind of value. A value of the other kind makes the `as` cast in
 * onChanged throw ClassCastException, while a null value is simply ignored.
 */
class Spo2Observer(private val fragment: Spo2Fragment, private val mode: Int) : Observer<Any?> {

    /**
     * Every call rebuilds the affected views from the emitted value alone. The only state carried
     * between calls is fragment.scope, fragment.dataMap, fragment.slideAdapter and the seek bar
     * positions.
     */
    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                // A null model returns before anything is cleared, so the previous chart, labels
                // and dataMap stay as they were.
                val model = value as Spo2Model2? ?: return
                // dataMap is refilled below only with readings whose first component is positive,
                // keyed by each entry's key, so keys from the previous model have to be dropped
                // first.
                fragment.dataMap.clear()
                // The second label gets the average and the third the maximum. The first gets the
                // latest value, which the day branch overwrites again.
                fragment.binding.secondLabel = model.avgValue.toString()
                fragment.binding.thirdLabel = model.maxValue.toString()
                fragment.binding.firstLabel = model.latestValue.toString()
                when (model.scope) {
                    TimeScale.DAY -> {
                        // A model for today headlines the latest-reading string, and any other day
                        // headlines the average string.
                        fragment.binding.tvValue.text = if (CommonUtils.isToday(model.date)) {
                            fragment.context?.getString(R.string.latest)
                        } else {
                            fragment.context?.getString(R.string.average)
                        }
                        fragment.binding.minMaxLayout.visibility = View.GONE
                        // In the day view the first label shows minValue for today and latestValue
                        // for a past day, replacing the assignment made above the `when`.
                        fragment.binding.firstLabel = (if (CommonUtils.isToday(model.date)) {
                            model.minValue
                        } else {
                            model.latestValue
                        }).toString()
                        // The chart and seek bars are filled only when hasNoLatest() is false.
                        // Otherwise the else branch empties the chart and hides the controls.
                        val hasLatest = !model.hasNoLatest()
                        // Ends up as the key of the last positive reading minus one, and feeds the
                        // second seek bar when the model is not ready.
                        var latestMax = 0
                        // Starting at 90 means the y-axis floor computed below can never rise
                        // above 90.
                        var minValue = 90

                        ChartStyler.configureCombinedChartAlt(fragment.binding.combinedChart)

                        if (hasLatest) {
                            val spo2 = ArrayList<Entry>()
                            val spo2Sets = ArrayList<IScatterDataSet>()

                            // X positions count from 1 in the iteration order of model.entries,
                            // one step per entry whatever its key.
                            var i = 1f

                            model.entries.forEach { (milli, data) ->
                                spo2.add(
                                    Entry(
                                        i++,
                                        data.first.toFloat()
                                    )
                                )

                                // A zero reading still gets a scatter point at y 0 above, keeping
                                // x equal to the entry index, but it is kept out of dataMap.
                                if (data.first > 0) {
                                    fragment.dataMap[milli] = data
                                }

                                // Tracks the lowest positive reading below 90. For example,
                                // readings 95, 88 and 92 leave minValue at 88.
                                if (data.first > 0 && (minValue == 0 || minValue > data.first)) {
                                    minValue = data.first
                                }

                                if (data.first > 0) {
                                    // Because the entries are visited in order, this keeps only
                                    // the last positive reading's key minus one. For example, a
                                    // last reading under key 600 leaves 599.
                                    latestMax = milli - 1
                                }
                            }

                            // Reuse the existing scatter set when the chart already holds one
                            val spo2Set: ScatterDataSet = if (fragment.binding.combinedChart.data == null ||
                                fragment.binding.combinedChart.data.dataSetCount <= 0 ||
                                fragment.binding.combinedChart.data.getDataSetByLabel("spo2", true) == null
                            ) {
                                // The label "spo2" is what the lookup above matches, ignoring
                                // case, so changing it here would make every update take this
                                // creation path.
                                ScatterDataSet(spo2, "spo2").apply {
                                    setDrawValues(false)
                                    setScatterShape(ScatterChart.ScatterShape.CIRCLE)
                                    scatterShapeSize = 16f
                                    // The colour is applied only while the fragment still has a
                                    // context. Without one, the set keeps the library's default
                                    // colour.
                                    fragment.context?.resolveThemeAttribute(R.attr.spo2_max)?.let { setColor(it) }
                                }
                            } else {
                                (fragment.binding.combinedChart.data.getDataSetByLabel("spo2", true) as ScatterDataSet).apply {
                                    // setValues swaps the fresh entries into the reused set. The
                                    // style calls repeat those of the creation path, so both paths
                                    // yield the same look.
                                    setValues(spo2)
                                    setDrawValues(false)
                                    setScatterShape(ScatterChart.ScatterShape.CIRCLE)
                                    scatterShapeSize = 16f
                                    fragment.context?.resolveThemeAttribute(R.attr.spo2_max)?.let { setColor(it) }
                                }
                            }

                            spo2Sets.add(spo2Set)

                            // The day view places only scatter data in the new CombinedData, so
                            // line sets left from a week or month view are not carried over.
                            val combinedData = CombinedData().apply {
                                setData(ScatterData(spo2Sets))
                            }

                            val chart = fragment.binding.combinedChart

                            // Worked cases: minValue 90 (no reading below 90) gives a floor of 90;
                            // 85 gives 75 passed through roundUpToMultiple(1); 7 gives 0, because
                            // subtracting 10 would go negative.
                            var minMin = if (minValue < 90) {
                                if (minValue < 10) 0 else (minValue - 10).roundUpToMultiple(1)
                            } else 90

                            chart.axisLeft.setAxisMinimum(minMin.toFloat())
                            // The top of the y axis comes from fragment.maxProgress in every
                            // scope.
                            chart.axisLeft.setAxisMaximum(fragment.maxProgress.toFloat())
                            chart.xAxis.setAxisMinimum(1f)
                            // An x range of 1 to 1440 is one slot per minute of a 24-hour day, and
                            // the seek bars below use the same maximum.
                            chart.xAxis.setAxisMaximum(1440f)
                            // The day and month views pass 10 to ChartAxisFormatter, while the
                            // week view passes 9.
                            chart.axisLeft.valueFormatter = ChartAxisFormatter(10)

                            fragment.binding.combinedChart.data = combinedData
                            fragment.binding.combinedChart.data.setDrawValues(false)
                            fragment.binding.combinedChart.notifyDataSetChanged()
                            // Both seek bars share the chart's 1440-step range.
                            fragment.binding.seekBarFirst.max = 1440
                            fragment.binding.seekBarSecond.max = 1440
                            fragment.binding.seekBarFirst.visibility = View.VISIBLE
                            fragment.binding.seekBarSecond.visibility = View.VISIBLE
                            fragment.binding.tvUnit.visibility = View.VISIBLE
                        } else {
                            // INVISIBLE hides the controls but keeps their layout space, unlike
                            // the GONE used for minMaxLayout.
                            fragment.binding.tvUnit.visibility = View.INVISIBLE
                            fragment.binding.seekBarFirst.visibility = View.INVISIBLE
                            fragment.binding.seekBarSecond.visibility = View.INVISIBLE
                            fragment.binding.tvUnit.visibility = View.INVISIBLE
                            fragment.binding.combinedChart.data = null
                        }

                        // This runs after both branches, so a chart whose data was just set to
                        // null is also redrawn empty.
                        fragment.binding.combinedChart.notifyDataSetChanged()
                        fragment.binding.combinedChart.invalidate()

                        val timeLabels = fragment.run {
                            ArrayList<Pair<String, Boolean>>().apply {
                                // This builds 25 hour labels for 0 to 24. On a 12-hour clock, 0
                                // becomes "12 am", 12 becomes "12 pm", 1 to 11 stay as they are,
                                // 15 becomes "3" and 24 is blank. On a 24-hour clock each hour
                                // goes through padNumberLeft with width 2, and 24 is blank.
                                for (i in 0..24) {
                                    add(
                                        Pair(
                                            when {
                                                // The 12- or 24-hour choice follows the device
                                                // setting read through the application context, not
                                                // the fragment's.
                                                !DateFormat.is24HourFormat(Reflex.application) -> {
                                                    when {
                                                        i == 0 -> "12 am"
                                                        i == 12 -> "12 pm"
                                                        i < 13 -> "$i"
                                                        i == 24 -> ""
                                                        else -> "${i - 12}"
                                                    }
                                                }

                                                i == 24 -> ""
                                                else -> padNumberLeft(i, 2)
                                            },
                                            true
                                        )
                                    )
                                }
                            }
                        }

                        val timeRuler = fragment.binding.rulerView
                        // The ruler spans 0 to 24, one unit per label built above.
                        timeRuler.setRange(0F, 24F, RulerType.TWENTY_FOUR_HR_TIME_RULER)
                        timeRuler.timeLabels = timeLabels
                        timeRuler.invalidate()

                        // If the model is not ready, the second seek bar moves to
                        // CommonUtils.dateMinutesOfDay(Date()) for today, or to latestMax for a
                        // past day.
                        if (!model.ready) {
                            latestMax = if (CommonUtils.isToday(
                                    model.date
                                )
                            ) CommonUtils.dateMinutesOfDay(
                                Date()
                            ) else latestMax
                            // When the model is ready, the second seek bar is left where it was,
                            // so a position the user chose survives the update.
                            fragment.binding.seekBarSecond.progress = latestMax
                        }

                        fragment.binding.titleText.text = formatRelativeDay(model.date)
                    }

                    TimeScale.WEEK -> {
                        // The week and month views always headline the average and show the
                        // min/max layout that the day view hides.
                        fragment.binding.tvValue.text = fragment.context?.getString(R.string.average)
                        fragment.binding.minMaxLayout.visibility = View.VISIBLE
                        val hasLatest = !model.hasNoLatest()
                        // In the week and month views the y floor follows the lowest positive
                        // third (minimum) component below 90, not the first component.
                        var minValue = 90

                        ChartStyler.configureCombinedChartHideRightAxisAlt(fragment.binding.combinedChart)

                        if (hasLatest) {
                            // Each list holds line segments, one per unbroken run of positive
                            // readings, for the maximum, average and minimum series.
                            val max = ArrayList<ArrayList<Entry>>()
                            val avg = ArrayList<ArrayList<Entry>>()
                            val min = ArrayList<ArrayList<Entry>>()

                            var maxMax: ArrayList<Entry>? = null
                            var avgMax: ArrayList<Entry>? = null
                            var minMax: ArrayList<Entry>? = null

                            var i = 1f

                            // A point without a reading closes the current line segments
                            model.entries.forEach { (milli, data) ->
                                if (data.first > 0) {
                                    fragment.dataMap[milli] = data
                                    // A positive reading adds its first, second and third
                                    // components to the open segment of each series at the same x,
                                    // opening a segment where none is open.
                                    if (maxMax == null) maxMax = arrayListOf()
                                    maxMax?.add(Entry(i, data.first.toFloat()))

                                    if (avgMax == null) avgMax = arrayListOf()
                                    avgMax?.add(Entry(i, data.second.toFloat()))

                                    if (minMax == null) minMax = arrayListOf()
                                    minMax?.add(Entry(i, data.third.toFloat()))
                                } else {
                                    // A zero reading moves each open segment into its series list
                                    // and nulls it, so the next reading starts a new segment. For
                                    // example, readings at x 1 and 2, a zero at 3 and a reading at
                                    // 4 give segments [1, 2] and [4]. A run of zeros adds nothing,
                                    // since the segments are already null.
                                    maxMax?.let { max.add(it) }
                                    maxMax = null

                                    avgMax?.let { avg.add(it) }
                                    avgMax = null

                                    minMax?.let { min.add(it) }
                                    minMax = null
                                }

                                // The range 1..<minValue leaves out zero, and this check runs for
                                // every entry, including those whose first component is zero.
                                if (data.third in 1..<minValue) minValue = data.third

                                // x advances for gaps as well, so each entry keeps its own slot on
                                // the axis.
                                i++
                            }

                            // A segment still open when the entries run out was never moved into
                            // its list inside the loop, so it is appended here. The contains check
                            // skips it if an equal list is already present.
                            if (avgMax != null && !avg.contains(avgMax!!)) avg.add(avgMax!!)
                            if (maxMax != null && !max.contains(maxMax!!)) max.add(maxMax!!)
                            if (minMax != null && !min.contains(minMax!!)) min.add(minMax!!)

                            val chart = fragment.binding.combinedChart

                            val minMin = if (minValue < 90) {
                                if (minValue < 10) 0 else (minValue - 10).roundUpToMultiple(1)
                            } else 90

                            chart.axisLeft.setAxisMinimum(minMin.toFloat())
                            chart.axisLeft.setAxisMaximum(fragment.maxProgress.toFloat())
                            // Granularity is turned off on all three axes for the week chart.
                            chart.axisLeft.isGranularityEnabled = false
                            chart.xAxis.isGranularityEnabled = false
                            chart.axisRight.isGranularityEnabled = false
                            chart.axisLeft.valueFormatter = ChartAxisFormatter(9)
                            // The x range 0 to 8 matches the ruler's setRange span below, with
                            // points starting at x 1.
                            chart.xAxis.setAxisMinimum(0f)
                            chart.xAxis.setAxisMaximum(8f)

                            var set: LineDataSet

                            // The chart's data is cleared before the line sets are built and is
                            // replaced with the new CombinedData at the end of this branch.
                            fragment.binding.combinedChart.data = null

                            val combinedSets = ArrayList<ILineDataSet>(0)

                            max.forEach { entries ->
                                set = LineDataSet(entries, "").apply {
                                    fragment.context?.let {
                                        setColor(it.resolveThemeAttribute(R.attr.spo2_max))
                                        setCircleColor(it.resolveThemeAttribute(R.attr.spo2_max))
                                        circleHoleColor = it.resolveThemeAttribute(R.attr.spo2_max)
                                    }
                                    // Inside apply, `mode` resolves to the LineDataSet's mode
                                    // property, not to this observer's constructor value.
                                    mode = LineDataSet.Mode.CUBIC_BEZIER
                                    setDrawFilled(false)
                                    setDrawCircles(true)
                                    setCubicIntensity(0.1f)
                                    setLineWidth(2f)
                                    setDrawValues(false)
                                }
                                // Sets are added as maximum, then minimum, then average. The chart
                                // library draws data sets in list order, so average lines end up
                                // on top.
                                combinedSets.add(set)
                            }

                            min.forEach { entries ->
                                set = LineDataSet(entries, "").apply {
                                    fragment.context?.let {
                                        setColor(it.resolveThemeAttribute(R.attr.spo2_min))
                                        setCircleColor(it.resolveThemeAttribute(R.attr.spo2_min))
                                        circleHoleColor = it.resolveThemeAttribute(R.attr.spo2_min)
                                    }
                                    mode = LineDataSet.Mode.CUBIC_BEZIER
                                    setDrawFilled(false)
                                    setDrawCircles(true)
                                    setCubicIntensity(0.1f)
                                    setLineWidth(2f)
                                    setDrawValues(false)
                                }
                                combinedSets.add(set)
                            }

                            avg.forEach { entries ->
                                set = LineDataSet(entries, "").apply {
                                    fragment.context?.let {
                                        setColor(it.resolveThemeAttribute(R.attr.spo2_avg))
                                        setCircleColor(it.resolveThemeAttribute(R.attr.spo2_avg))
                                        circleHoleColor = it.resolveThemeAttribute(R.attr.spo2_avg)
                                    }
                                    // Only the average sets call disableDashedLine. The maximum
                                    // and minimum sets keep the library's default line style.
                                    disableDashedLine()
                                    mode = LineDataSet.Mode.CUBIC_BEZIER
                                    setDrawFilled(false)
                                    setDrawCircles(true)
                                    setCubicIntensity(0.1f)
                                    setLineWidth(2f)
                                    setDrawValues(false)
                                }
                                combinedSets.add(set)
                            }

                            val combinedData = CombinedData().apply {
                                // The week data holds only line sets, so scatter sets from a day
                                // view are not kept.
                                setData(LineData(combinedSets))
                            }

                            fragment.binding.combinedChart.data = combinedData
                            fragment.binding.combinedChart.data.setDrawValues(false)
                            fragment.binding.seekBarFirst.visibility = View.VISIBLE
                            fragment.binding.seekBarSecond.visibility = View.VISIBLE
                            fragment.binding.tvUnit.visibility = View.VISIBLE
                        } else {
                            fragment.binding.tvUnit.visibility = View.INVISIBLE
                            fragment.binding.seekBarFirst.visibility = View.INVISIBLE
                            fragment.binding.seekBarSecond.visibility = View.INVISIBLE
                            fragment.binding.tvUnit.visibility = View.INVISIBLE
                            // The chart is emptied the same way as in the day view when there is
                            // no latest reading.
                            fragment.binding.combinedChart.data = null
                        }

                        fragment.binding.combinedChart.notifyDataSetChanged()
                        fragment.binding.combinedChart.invalidate()

                        val timeRuler = fragment.binding.rulerView

                        // Calendar numbers DAY_OF_WEEK from 1 (Sunday) to 7 (Saturday). A week
                        // that starts on Sunday therefore gets weekStartIndex 7, and one that
                        // starts on Wednesday gets 3.
                        if (fragment.viewModel.calendar[Calendar.DAY_OF_WEEK] != Calendar.MONDAY) {
                            timeRuler.setRange(0F, 8F, RulerType.WEEK_CUSTOM_RULER)
                            // Ruler position of the week's first day, counted from Monday
                            timeRuler.weekStartIndex =
                                when (fragment.viewModel.calendar[Calendar.DAY_OF_WEEK]) {
                                    3 -> 2
                                    4 -> 3
                                    5 -> 4
                                    6 -> 5
                                    7 -> 6
                                    1 -> 7
                                    else -> 1
                                }
                        } else {
                            // A Monday-start week uses WEEK_RULER, and no weekStartIndex is set on
                            // this path.
                            timeRuler.setRange(0F, 8F, RulerType.WEEK_RULER)
                        }

                        timeRuler.invalidate()

                        // fragment.scope still holds the previous scope here, because it is
                        // updated only after the `when`. A switch from the day view (max 1440), or
                        // a model that is not ready, resets the seek bars. Progress goes to 0
                        // before the max shrinks, since ProgressBar.setMax clamps a larger
                        // progress. The second bar then ends at 4 out of 32.
                        if (fragment.scope != TimeScale.WEEK || !model.ready) {
                            fragment.binding.seekBarSecond.progress = 0
                            fragment.binding.seekBarFirst.max = 32
                            fragment.binding.seekBarSecond.max = 32
                            fragment.binding.seekBarSecond.progress = 4
                        }

                        // The title shows the week's date range as produced by formatWeekDateRange
                        // from model.date.
                        fragment.binding.titleText.text = formatWeekDateRange(model.date)
                    }

                    TimeScale.MONTH -> {
                        // The month view segments and styles its lines exactly like the week view.
                        // It differs only in the formatter argument, the x range, the ruler type
                        // and the seek bar maximum.
                        fragment.binding.tvValue.text = fragment.context?.getString(R.string.average)
                        fragment.binding.minMaxLayout.visibility = View.VISIBLE
                        val hasLatest = !model.hasNoLatest()
                        var minValue = 90

                        ChartStyler.configureCombinedChartHideRightAxisAlt(fragment.binding.combinedChart)

                        if (hasLatest) {
                            val max = ArrayList<ArrayList<Entry>>()
                            val avg = ArrayList<ArrayList<Entry>>()
                            val min = ArrayList<ArrayList<Entry>>()

                            var maxMax: ArrayList<Entry>? = null
                            var avgMax: ArrayList<Entry>? = null
                            var minMax: ArrayList<Entry>? = null

                            var i = 1f

                            // A point without a reading closes the current line segments
                            model.entries.forEach { (milli, data) ->
                                if (data.first > 0) {
                                    // Positive readings are recorded in dataMap and extend the
                                    // open segments, as in the week view.
                                    fragment.dataMap[milli] = data
                                    if (maxMax == null) maxMax = arrayListOf()
                                    maxMax?.add(Entry(i, data.first.toFloat()))

                                    if (avgMax == null) avgMax = arrayListOf()
                                    avgMax?.add(Entry(i, data.second.toFloat()))

                                    if (minMax == null) minMax = arrayListOf()
                                    minMax?.add(Entry(i, data.third.toFloat()))
                                } else {
                                    // A zero reading closes the open month segments, leaving a
                                    // break at that x position.
                                    maxMax?.let { max.add(it) }
                                    maxMax = null

                                    avgMax?.let { avg.add(it) }
                                    avgMax = null

                                    minMax?.let { min.add(it) }
                                    minMax = null
                                }

                                if (data.third in 1..<minValue) minValue = data.third

                                i++
                            }

                            // This appends a segment still open at the end of the month's entries.
                            if (avgMax != null && !avg.contains(avgMax!!)) avg.add(avgMax!!)
                            if (maxMax != null && !max.contains(maxMax!!)) max.add(maxMax!!)
                            if (minMax != null && !min.contains(minMax!!)) min.add(minMax!!)

                            val chart = fragment.binding.combinedChart

                            val minMin = if (minValue < 90) {
                                if (minValue < 10) 0 else (minValue - 10).roundUpToMultiple(1)
                            } else 90

                            chart.axisLeft.setAxisMinimum(minMin.toFloat())
                            chart.axisLeft.setAxisMaximum(fragment.maxProgress.toFloat())
                            chart.axisLeft.isGranularityEnabled = false
                            chart.xAxis.isGranularityEnabled = false
                            chart.axisRight.isGranularityEnabled = false
                            // The month chart passes 10 to the axis formatter, the same argument
                            // as the day view.
                            chart.axisLeft.valueFormatter = ChartAxisFormatter(10)
                            chart.xAxis.setAxisMinimum(0f)
                            // The x range 0 to 6 matches the MONTH_RULER span set below.
                            chart.xAxis.setAxisMaximum(6f)

                            var set: LineDataSet

                            // The chart data is cleared here and reassigned after the month line
                            // sets are built.
                            fragment.binding.combinedChart.data = null

                            val combinedSets = ArrayList<ILineDataSet>(0)

                            max.forEach { entries ->
                                set = LineDataSet(entries, "").apply {
                                    fragment.context?.let {
                                        setColor(it.resolveThemeAttribute(R.attr.spo2_max))
                                        setCircleColor(it.resolveThemeAttribute(R.attr.spo2_max))
                                        circleHoleColor = it.resolveThemeAttribute(R.attr.spo2_max)
                                    }
                                    mode = LineDataSet.Mode.CUBIC_BEZIER
                                    setDrawFilled(false)
                                    setDrawCircles(true)
                                    setCubicIntensity(0.1f)
                                    setLineWidth(2f)
                                    setDrawValues(false)
                                }
                                combinedSets.add(set)
                            }

                            min.forEach { entries ->
                                set = LineDataSet(entries, "").apply {
                                    fragment.context?.let {
                                        setColor(it.resolveThemeAttribute(R.attr.spo2_min))
                                        setCircleColor(it.resolveThemeAttribute(R.attr.spo2_min))
                                        circleHoleColor = it.resolveThemeAttribute(R.attr.spo2_min)
                                    }
                                    mode = LineDataSet.Mode.CUBIC_BEZIER
                                    setDrawFilled(false)
                                    setDrawCircles(true)
                                    setCubicIntensity(0.1f)
                                    setLineWidth(2f)
                                    setDrawValues(false)
                                }
                                combinedSets.add(set)
                            }

                            // The average segments are added last, so the chart library draws them
                            // over the maximum and minimum lines.
                            avg.forEach { entries ->
                                set = LineDataSet(entries, "").apply {
                                    fragment.context?.let {
                                        setColor(it.resolveThemeAttribute(R.attr.spo2_avg))
                                        setCircleColor(it.resolveThemeAttribute(R.attr.spo2_avg))
                                        circleHoleColor = it.resolveThemeAttribute(R.attr.spo2_avg)
                                    }
                                    disableDashedLine()
                                    mode = LineDataSet.Mode.CUBIC_BEZIER
                                    setDrawFilled(false)
                                    setDrawCircles(true)
                                    setCubicIntensity(0.1f)
                                    setLineWidth(2f)
                                    setDrawValues(false)
                                }
                                combinedSets.add(set)
                            }

                            val combinedData = CombinedData().apply {
                                setData(LineData(combinedSets))
                            }

                            fragment.binding.combinedChart.data = combinedData
                            fragment.binding.combinedChart.data.setDrawValues(false)
                            fragment.binding.seekBarFirst.visibility = View.VISIBLE
                            fragment.binding.seekBarSecond.visibility = View.VISIBLE
                            fragment.binding.tvUnit.visibility = View.VISIBLE
                        } else {
                            fragment.binding.tvUnit.visibility = View.INVISIBLE
                            fragment.binding.seekBarFirst.visibility = View.INVISIBLE
                            fragment.binding.seekBarSecond.visibility = View.INVISIBLE
                            fragment.binding.tvUnit.visibility = View.INVISIBLE
                            fragment.binding.combinedChart.data = null
                        }

                        fragment.binding.combinedChart.notifyDataSetChanged()
                        fragment.binding.combinedChart.invalidate()

                        val timeRuler = fragment.binding.rulerView
                        // The ruler span of 0 to 6 lines up with the chart's x-axis limits above.
                        timeRuler.setRange(0F, 6F, RulerType.MONTH_RULER)
                        timeRuler.invalidate()

                        // The month seek bars reset under the same rule as the week view, ending
                        // with the second bar at 4 out of 24.
                        if (fragment.scope != TimeScale.MONTH || !model.ready) {
                            fragment.binding.seekBarSecond.progress = 0
                            fragment.binding.seekBarFirst.max = 24
                            fragment.binding.seekBarSecond.max = 24
                            fragment.binding.seekBarSecond.progress = 4
                        }

                        // The title shows the month name that formatMonthName produces from
                        // model.date.
                        fragment.binding.titleText.text = formatMonthName(model.date)
                    }

                    else -> {}
                }
                // The scope is stored after the branches so that the week and month checks compare
                // against the previous scope. A scope not listed above is still stored, while only
                // the summary labels and dataMap change.
                fragment.scope = model.scope
            }

            else -> {

                // In any mode other than 0, the value is a Boolean progress flag, and a null value
                // is ignored.
                val progress = value as Boolean? ?: return

                // Nothing to do while the dialog is already showing and progress continues
                if (fragment.slideAdapter?.isDialogShowing() != true || !progress) {
                    // A true value replaces slideAdapter with a fresh MultiTypeDialog attached to
                    // the fragment's container and shows it with no title and the processing
                    // message. If the fragment has no context, slideAdapter becomes null and
                    // nothing is shown.
                    if (progress) {
                        fragment.slideAdapter = fragment.context?.let {
                            MultiTypeDialog(
                                it,
                                fragment.binding.container,
                                2
                            )
                        }

                        // The title is set to null before the message, so the dialog shows only
                        // the processing text.
                        fragment.slideAdapter?.setTitle(null)

                        fragment.context?.getString(R.string.processing)?.let { messageText ->
                            fragment.slideAdapter?.setMessage(messageText)
                        }

                        // showDialog is called even when the message could not be set, which
                        // happens only when no context was available.
                        fragment.slideAdapter?.showDialog()
                    } else {
                        // A false value dismisses whatever dialog slideAdapter holds. With a null
                        // adapter the safe call does nothing.
                        fragment.slideAdapter?.dismissDialog()
                    }
                }

            }
        }
    }
}
