/*
 * Observes a live value and pushes it into the sleep screen held by a SleepFragment, and the
 * constructor's kind decides how the value is read. With kind 0 the value is a SleepGraphModel:
 * the common summary bindings and proportion weights are written first, then the fragment's
 * selection state is reset, then the chart, rulers and legend are rebuilt for the model's DAY,
 * WEEK or MONTH scope. With any other kind the value is a Boolean that opens or closes a
 * processing dialog stored in the fragment's chartController. The observer reads and writes
 * several fragment fields (timestampsByIndex, selectedBarIndex, selectedGoalIndex,
 * chartController), so it relies on the fragment's binding being live whenever a value arrives.
 */
package app.callbacks

import android.graphics.Color
import android.text.format.DateFormat
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer

import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.YAxis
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
import caldabex.reflex.fragment.SleepFragment
import com.github.mikephil.charting.formatter.LargeValueFormatter
import app.model.RulerType
import app.model.TimeScale
import app.settings.MultiTypeDialog
import caldabex.reflex.sync.SleepGraphModel
import app.sync2.formatMonthName
import app.sync2.formatRelativeDay
import app.sync2.formatWeekDateRange
import app.sync2.resolveThemeAttribute
import app.util2.CommonUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.ceil

/**
 * One class serves two observed streams, so the same instance must be registered with the kind
 * that matches the type its LiveData emits; a wrong pairing fails at the cast inside onChanged.
 */
class SleepObserver(
    private val fragment: SleepFragment,
    private val kind: Int,
) : Observer<Any?> {
    /**
     * Dispatches on kind. A null value does nothing in either branch, and a non-null value of the
     * wrong type throws ClassCastException at the safe-nullable cast.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = fragment
                val it = value as SleepGraphModel?
                if (it != null) {
                    // The scope is bound whether or not a session exists, so the header can switch
                    // scope even when the model holds no values.
                    fragment.binding.sleepSession = it.scope
                    // A positive startIndexValue marks a usable record. It is also the divisor for
                    // the four layout weights below, so this test keeps the divisions from running
                    // on zero.
                    if (it.startIndexValue > 0) {
                        fragment.binding.sleepHours = it.startIndexValue
                        fragment.binding.awakeMinutes = it.minValue
                        fragment.binding.subtitleText = it.padding.toString()
                        fragment.binding.lightSleepMinutes = it.maxValue
                        fragment.binding.bedHour = it.startX
                        fragment.binding.wakeHour = it.startY
                        fragment.binding.deepSleepMinutes = it.width
                        fragment.binding.sleepMinutes = it.height
                    } else {
                        fragment.binding.sleepHours = -1
                        fragment.binding.awakeMinutes = it.minValue
                        fragment.binding.subtitleText = "--"
                        fragment.binding.lightSleepMinutes = -1
                        fragment.binding.bedHour = -1
                        fragment.binding.wakeHour = -1
                        fragment.binding.deepSleepMinutes = -1
                        fragment.binding.sleepMinutes = -1
                    }
                    // Each of the four views gets a height of 0 and a weight equal to its share of
                    // startIndexValue, so the LinearLayout splits space in proportion. For
                    // example, startX 120 over startIndexValue 480 gives a weight of 0.25. With no
                    // usable record all weights are 0 and the views collapse.
                    fragment.binding.middleDivider.layoutParams =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 0, if (it.startIndexValue > 0) it.startX / it.startIndexValue.toFloat() else 0f,
                        )
                    fragment.binding.markerView.layoutParams =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            0,
                            if (it.startIndexValue > 0) it.startY / it.startIndexValue.toFloat() else 0f,
                        )
                    fragment.binding.topDivider.layoutParams =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 0, if (it.startIndexValue > 0) it.width / it.startIndexValue.toFloat() else 0f,
                        )
                    fragment.binding.sleepBar.layoutParams =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 0, if (it.startIndexValue > 0) it.height / it.startIndexValue.toFloat() else 0f,
                        )

                    // The same hasMatchingCode(sleepItems) test drives all four views, so they
                    // always show or hide together. The test is evaluated once per view.
                    fragment.binding.remStepText.visibility =
                        if (fragment.hasMatchingCode(it.sleepItems)) View.VISIBLE else View.GONE
                    fragment.binding.remSleepPercentLayout.visibility =
                        if (fragment.hasMatchingCode(it.sleepItems)) View.VISIBLE else View.GONE
                    fragment.binding.remSleepValue.visibility =
                        if (fragment.hasMatchingCode(it.sleepItems)) View.VISIBLE else View.GONE
                    fragment.binding.textView5.visibility =
                        if (fragment.hasMatchingCode(it.sleepItems)) View.VISIBLE else View.GONE

                    // Selection state from the previous model is cleared before any scope branch
                    // runs. The DAY branch refills these fields, and the other scopes leave them
                    // empty or at -1.
                    fragment.timestampsByIndex.clear()
                    fragment.selectedBarIndex = -1
                    fragment.selectedGoalIndex = -1

                    // The goal icon starts hidden on every update. Only the DAY branch can show it
                    // again, once it has found a goal index above 0.
                    fragment.binding.dayGoalIcon.visibility = View.GONE

                    // Scopes other than DAY, WEEK and MONTH get only the common updates above and
                    // leave the chart as it was.
                    when (it.scope) {
                        TimeScale.DAY -> {
                            fragment.binding.sleepChart.axisLeft.setDrawGridLines(false)
                            // The day view draws no horizontal grid and shows an empty title. Week
                            // and month turn the grid on and show the y-axis title instead.
                            fragment.binding.titleText = fragment.getString(R.string.empty)
                            fragment.selectedGoalIndex = -1
                            // Each pair is an hour label and a flag. The flag is true only for the
                            // first and last bucket when the labels come from data, and true for
                            // every label in the empty placeholder.
                            val rulerLabels = mutableListOf<Pair<String?, Boolean?>>()
                            if (!it.isEmpty) {
                                val deepEntries = mutableListOf<BarEntry>()
                                val lightEntries = mutableListOf<BarEntry>()
                                val remEntries = mutableListOf<BarEntry>()
                                val awakeEntries = mutableListOf<BarEntry>()
                                val noDataEntry = mutableListOf<BarEntry>()
                                // zeroHourIndex keeps the last bucket visited whose minute-of-day
                                // is 0, that is midnight. It stays -1 when no bucket falls on
                                // midnight, and then no midnight line is drawn.
                                var zeroHourIndex = -1
                                // sleepMin counts the recordable buckets seen so far.
                                // goalLineIndex is the bucket reached when that count equals
                                // endIndexValue.
                                var sleepMin = 0
                                var goalLineIndex = -1

                                // Each entry maps a bucket index to a pair of start timestamp and
                                // stage. The timestamp is stored in the fragment under the same
                                // index, and the !! below throws if a timestamp is null.
                                it.rangesByIndex.forEach { (k, v) ->
                                    (fragment.timestampsByIndex as HashMap<Int?, Long?>).put(k, v.first)
                                    val date = Date(v.first!!)

                                    // Minute-of-day 0 happens only at exactly midnight. The
                                    // on-the-hour test below uses the minute field alone, so it
                                    // fires at every full hour.
                                    val minute = CommonUtils.dateMinutesOfDay(date)
                                    if (minute == 0) {
                                        zeroHourIndex = k
                                    }

                                    // A label is added only for buckets that start on a full hour,
                                    // so, for example, one-minute buckets give one label per 60
                                    // entries. The format follows the device's 24-hour setting, as
                                    // in "13" versus "1 pm".
                                    if (CommonUtils.toCalendar(date)[Calendar.MINUTE] == 0) {
                                        val lastMarker = k == 1 || k == it.rangesByIndex.size
                                        rulerLabels.add(
                                            Pair(
                                                if (DateFormat.is24HourFormat(Reflex.application)) {
                                                    SimpleDateFormat("H", Locale.getDefault()).format(date)
                                                } else {
                                                    SimpleDateFormat("h a", Locale.getDefault()).format(date)
                                                        .lowercase(
                                                            Locale.getDefault(),
                                                        )
                                                },
                                                lastMarker,
                                            ),
                                        )
                                    }

                                    // Each recognised stage goes into its own list as a bar of
                                    // height 1, so the stages become separate data sets with their
                                    // own colours. NONE adds a bar of height 0, and any other
                                    // stage adds nothing.
                                    val stage = v.second
                                    when (stage) {
                                        SleepStage.REM_SLEEP -> remEntries.add(BarEntry(k.toFloat(), 1f))
                                        SleepStage.LIGHT_SLEEP -> lightEntries.add(BarEntry(k.toFloat(), 1f))
                                        SleepStage.DEEP_SLEEP -> deepEntries.add(BarEntry(k.toFloat(), 1f))
                                        SleepStage.AWAKE -> awakeEntries.add(BarEntry(k.toFloat(), 1f))
                                        SleepStage.NONE -> noDataEntry.add(BarEntry(k.toFloat(), 0f))
                                        else -> {}
                                    }

                                    // The check runs before the increment, so it compares the
                                    // count of recordable buckets before k. For example, with
                                    // endIndexValue 3 and recordable buckets at 1, 2 and 3, the
                                    // match first happens at k=4. Later non-recordable buckets
                                    // keep the count at 3 and move goalLineIndex on to the last of
                                    // them.
                                    if (it.endIndexValue == sleepMin) {
                                        goalLineIndex = k
                                    }
                                    // Writes the running goal index and count to standard output
                                    // once for every bucket.
                                    println(
                                        "GOAL_LINE_POSITION = " +
                                            goalLineIndex + ", sleepMin = " + sleepMin,
                                    )

                                    // Only buckets for which SleepStage.isRecordable accepts the stage
                                    // and title are counted.
                                    if (SleepStage.Companion.isRecordable(stage, it.title)) {
                                        sleepMin++
                                    }
                                }
                                // All x-axis limit lines are removed first, so repeated updates
                                // never pile up old midnight or goal lines.
                                fragment.binding.sleepChart.xAxis.removeAllLimitLines()

                                // The midnight line is labelled "12 am" in both clock formats. Its
                                // colour and font are applied only while the fragment has a
                                // context, and the width, size and dash settings are applied
                                // always.
                                if (zeroHourIndex >= 0) {
                                    val zeroLine = LimitLine(zeroHourIndex.toFloat(), "12 am")
                                    fragment.context?.let { ctx ->
                                        zeroLine.lineColor = ctx.resolveThemeAttribute(R.attr.error)
                                        zeroLine.typeface = ResourcesCompat.getFont(ctx, R.font.poppins_medium)
                                        zeroLine.textColor = ctx.resolveThemeAttribute(R.attr.error)
                                    }
                                    zeroLine.lineWidth = 1f
                                    zeroLine.textSize = 12f
                                    zeroLine.enableDashedLine(10f, 10f, 0f)
                                    zeroLine.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
                                    fragment.binding.sleepChart.xAxis.addLimitLine(zeroLine)
                                }

                                // No match leaves both indices at -1, so no goal line is drawn and
                                // the icon check below stays off.
                                if (goalLineIndex < 0) {
                                    fragment.selectedBarIndex = -1
                                    fragment.selectedGoalIndex = -1
                                } else {
                                    // Both indices hold the same bucket. selectedBarIndex later
                                    // gives the x position of the goal icon, and selectedGoalIndex
                                    // decides whether the icon is shown.
                                    fragment.selectedBarIndex = goalLineIndex
                                    fragment.selectedGoalIndex = goalLineIndex
                                    val goalLine = LimitLine(goalLineIndex.toFloat())
                                    fragment.context?.let { ctx ->
                                        goalLine.lineColor = ctx.resolveThemeAttribute(R.attr.colorAccent)
                                    }
                                    goalLine.lineWidth = 1f
                                    goalLine.enableDashedLine(10f, 10f, 0f)
                                    goalLine.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
                                    fragment.binding.sleepChart.xAxis.addLimitLine(goalLine)
                                }

                                // The x range runs from 1 to the bucket count, which matches keys
                                // numbered from 1. The y maximum of 1.4 leaves headroom above bars
                                // of height 1.
                                fragment.binding.sleepChart.xAxis.axisMaximum =
                                    it.rangesByIndex.size.toFloat()
                                fragment.binding.sleepChart.xAxis.axisMinimum = 1f
                                fragment.binding.sleepChart.axisLeft.axisMinimum = 0f
                                fragment.binding.sleepChart.axisLeft.axisMaximum = 1.4f

                                // Both seek bars span positions 0 to size-1, one position per
                                // bucket.
                                fragment.binding.daySeekBar.max = it.rangesByIndex.size - 1
                                fragment.binding.zoomSeekBar.max = it.rangesByIndex.size - 1
                                // The zoom is reset to a tenth of the bucket count (480 buckets
                                // give 48 by integer division) only when the model is not dirty.
                                // Otherwise the current progress is kept.
                                if (!it.dirty) {
                                    fragment.binding.zoomSeekBar.progress = it.rangesByIndex.size / 10
                                }

                                // When a chart with more than three data sets already exists, the
                                // sets are looked up by label and only their values are swapped,
                                // so their colours stay. "no_data" is matched case-sensitively and
                                // the other labels ignoring case.
                                if (fragment.binding.sleepChart.data != null &&
                                    fragment.binding.sleepChart.data.dataSetCount > 3
                                ) {
                                    val deepSet =
                                        fragment.binding.sleepChart.data.getDataSetByLabel("deep", true) as BarDataSet
                                    val lightSet =
                                        fragment.binding.sleepChart.data.getDataSetByLabel("light", true) as BarDataSet
                                    val awakeSet =
                                        fragment.binding.sleepChart.data.getDataSetByLabel("awake", true) as BarDataSet
                                    val remSet =
                                        fragment.binding.sleepChart.data.getDataSetByLabel("rem", true) as BarDataSet
                                    val noDataSet =
                                        fragment.binding.sleepChart.data.getDataSetByLabel("no_data", false) as BarDataSet

                                    lightSet.values = lightEntries
                                    deepSet.values = deepEntries
                                    awakeSet.values = awakeEntries
                                    remSet.values = remEntries
                                    noDataSet.values = noDataEntry
                                } else {
                                    // On the first build each stage gets a set coloured from the
                                    // theme. Colours are set only while a context exists, and the
                                    // border width is set always.
                                    val lightSet = BarDataSet(lightEntries, "light").apply {
                                        fragment.context?.let { ctx ->
                                            color = ctx.resolveThemeAttribute(R.attr.lightSleepColor)
                                            barBorderColor = ctx.resolveThemeAttribute(R.attr.lightSleepColor)
                                        }
                                        barBorderWidth = 1f
                                    }
                                    val deepSet = BarDataSet(deepEntries, "deep").apply {
                                        fragment.context?.let { ctx ->
                                            color = ctx.resolveThemeAttribute(R.attr.deepSleepColor)
                                            barBorderColor = ctx.resolveThemeAttribute(R.attr.deepSleepColor)
                                        }
                                        barBorderWidth = 1f
                                    }
                                    val remSet = BarDataSet(remEntries, "rem").apply {
                                        fragment.context?.let { ctx ->
                                            color = ctx.resolveThemeAttribute(R.attr.remSleepColor)
                                            barBorderColor = ctx.resolveThemeAttribute(R.attr.remSleepColor)
                                        }
                                        barBorderWidth = 1f
                                    }
                                    val awakeSet = BarDataSet(awakeEntries, "awake").apply {
                                        fragment.context?.let { ctx ->
                                            color = ctx.resolveThemeAttribute(R.attr.awakeSleepColor)
                                            barBorderColor = ctx.resolveThemeAttribute(R.attr.awakeSleepColor)
                                        }
                                        barBorderWidth = 1f
                                    }
                                    // The no-data set is transparent, so its zero-height entries
                                    // take up x positions without drawing anything visible.
                                    val noDataSet = BarDataSet(noDataEntry, "no_data").apply {
                                        fragment.context?.let { _ ->
                                            color = Color.TRANSPARENT
                                            barBorderColor = Color.TRANSPARENT
                                        }
                                        barBorderWidth = 1f
                                    }

                                    // The sets are ordered deep, light, awake, rem, no_data. They
                                    // are wrapped in CombinedData because the chart takes combined
                                    // data, and the numbers on the bars are turned off.
                                    val barData = BarData(deepSet, lightSet, awakeSet, remSet, noDataSet)
                                    barData.setDrawValues(false)
                                    val combinedData = CombinedData()
                                    combinedData.setData(barData)
                                    fragment.binding.sleepChart.setData(combinedData)
                                }
                                // The details list is replaced as a whole rather than merged, then
                                // redrawn with the model's selected index.
                                val sleepDetailsView = fragment.binding.detailsView
                                sleepDetailsView.sleepDetails.clear()
                                sleepDetailsView.selectedIndex = it.selectedIndex
                                sleepDetailsView.sleepDetails.addAll(it.sleepDetails)
                                sleepDetailsView.invalidate()

                                fragment.binding.daySeekBar.visibility = View.VISIBLE
                                fragment.binding.zoomSeekBar.visibility = View.VISIBLE
                                fragment.binding.highlightView.visibility = View.INVISIBLE
                                fragment.binding.detailsView.visibility = View.VISIBLE
                            } else {
                                // An empty day hides the day controls, clears the chart and falls
                                // back to six fixed hour labels, from midnight to 5, in the
                                // current clock format.
                                fragment.binding.daySeekBar.visibility = View.INVISIBLE
                                fragment.binding.zoomSeekBar.visibility = View.INVISIBLE
                                fragment.binding.highlightView.visibility = View.INVISIBLE
                                fragment.binding.detailsView.visibility = View.INVISIBLE
                                fragment.binding.sleepChart.setData(null)
                                rulerLabels.clear()
                                if (DateFormat.is24HourFormat(Reflex.application)) {
                                    rulerLabels.add(Pair("12", true))
                                    rulerLabels.add(Pair("1", true))
                                    rulerLabels.add(Pair("2", true))
                                    rulerLabels.add(Pair("3", true))
                                    rulerLabels.add(Pair("4", true))
                                    rulerLabels.add(Pair("5", true))
                                } else {
                                    rulerLabels.add(Pair("12 am", true))
                                    rulerLabels.add(Pair("1 am", true))
                                    rulerLabels.add(Pair("2 am", true))
                                    rulerLabels.add(Pair("3 am", true))
                                    rulerLabels.add(Pair("4 am", true))
                                    rulerLabels.add(Pair("5 am", true))
                                }
                            }
                            // The ruler labels are handed over after both branches have built
                            // them. notifyDataSetChanged then runs before invalidate so the chart
                            // recomputes its bounds before it redraws.
                            fragment.setRulerLabels(rulerLabels)
                            fragment.binding.sleepChart.notifyDataSetChanged()
                            fragment.binding.sleepChart.invalidate()

                            // The icon is placed only for a goal index above 0. getPosition turns
                            // the value point (goal bar, y=1) into chart pixels. The icon's x is
                            // that point minus 3, and its y is the bottom divider's top in window
                            // coordinates. It is set immediately and then animated to the same
                            // target.
                            if (fragment.selectedGoalIndex > 0) {
                                // Pixel position of the goal line on the chart, used to place the goal icon
                                val markerPoint: MPPointF = fragment.binding.sleepChart.getPosition(
                                    Entry(fragment.selectedBarIndex.toFloat(), 1f),
                                    YAxis.AxisDependency.LEFT,
                                )
                                val intArray = IntArray(2)
                                fragment.binding.bottomDivider.getLocationInWindow(intArray)
                                fragment.binding.dayGoalIcon.visibility = View.VISIBLE
                                fragment.binding.dayGoalIcon.setX(markerPoint.x - 3)
                                fragment.binding.dayGoalIcon.setY(intArray[1].toFloat())
                                fragment.binding.dayGoalIcon.animate().x(markerPoint.x - 3)
                                    .y(intArray[1].toFloat())
                            } else {
                                fragment.binding.dayGoalIcon.visibility = View.GONE
                            }
                            // The legend shows the model's date formatted as a relative day.
                            fragment.binding.legendText.text =
                                it.date.formatRelativeDay()
                        }

                        // The week view turns the grid on, shows the y-axis title and hides every
                        // day-only control, because none of them apply to stacked daily totals.
                        TimeScale.WEEK -> {
                            fragment.binding.sleepChart.axisLeft.setDrawGridLines(true)
                            fragment.binding.titleText = fragment.getString(R.string.sleep_y_axis)
                            fragment.binding.detailsView.visibility = View.INVISIBLE
                            fragment.binding.daySeekBar.visibility = View.INVISIBLE
                            fragment.binding.zoomSeekBar.visibility = View.INVISIBLE
                            fragment.binding.highlightView.visibility = View.INVISIBLE

                            if (!it.isEmpty) {
                                val barEntries = mutableListOf<BarEntry>()
                                val targetEntries = mutableListOf<Entry>()
                                // maxPoint starts at 60, so the y-axis never shrinks below the
                                // value that 60 rounds up to.
                                var maxPoint: Long = 60
                                // Each day gives one stacked bar ordered awake, deep, light, rem.
                                // This order must match the colour list and stackLabels below, or
                                // the segments would be mislabelled. maxPoint tracks the largest
                                // total or target seen.
                                it.itemsByIndex.forEach { (k, v) ->
                                    val total = v.deepSleep + v.lightSleep + v.awakeSleep + v.remSleep
                                    if (maxPoint < total) {
                                        maxPoint = total.toLong()
                                    }
                                    if (total >= 0) {
                                        barEntries.add(
                                            BarEntry(
                                                k.toFloat(),
                                                floatArrayOf(
                                                    v.awakeSleep.toFloat(),
                                                    v.deepSleep.toFloat(),
                                                    v.lightSleep.toFloat(),
                                                    v.remSleep.toFloat(),
                                                ),
                                            ),
                                        )
                                    }

                                    if (maxPoint < v.target) {
                                        maxPoint = v.target.toLong()
                                    }

                                    // For the first day an extra point at x=0 with that day's
                                    // target is added, so the stepped target line starts at the
                                    // left edge.
                                    if (k == 1) {
                                        targetEntries.add(Entry(0f, v.target.toFloat()))
                                    }
                                    // Negative targets add no point, so the stepped line skips
                                    // those days.
                                    if (v.target >= 0) {
                                        targetEntries.add(Entry(k.toFloat(), v.target.toFloat()))
                                    }
                                }
                                // The last target point is swapped for a fresh copy with the same
                                // x and y. Then the result of withGoalMarker for that copy and the
                                // model's hasData flag is appended.
                                if (targetEntries.isNotEmpty()) {
                                    val maxEntry = Entry(
                                        targetEntries.last().x,
                                        targetEntries.last().y,
                                    )
                                    targetEntries.removeLastOrNull()
                                    targetEntries.add(maxEntry)
                                    targetEntries.add(
                                        fragment.withGoalMarker(it.hasData, targetEntries.last()),
                                    )
                                }
                                // Week bars use no x-axis limit lines, so any midnight or goal
                                // lines left from the day view are removed here.
                                fragment.binding.sleepChart.xAxis.removeAllLimitLines()
                                // Example of the rounding: maxPoint 500 gives ceil(600)=600, which
                                // is not a multiple of 240, so the maximum becomes
                                // (600/240+1)*240=720. maxPoint 60 gives 72 and then 240.
                                fragment.binding.sleepChart.apply {
                                    axisLeft.axisMinimum = 0f
                                    // Round the axis maximum up to a whole multiple of 240 minutes
                                    axisLeft.axisMaximum =
                                        ceil(maxPoint * 1.2).toInt().let { v ->
                                            if (v % 240 != 0) {
                                                ((v / 240) + 1) * 240
                                            } else {
                                                v
                                            }
                                        }.toFloat()
                                    // The y-axis labels are produced by ChartAxisFormatter with an
                                    // argument of 5.
                                    axisLeft.valueFormatter = ChartAxisFormatter(5)
                                }
                                // All days share one stacked bar set, and the targets form a
                                // separate line set. Both are combined into one chart below.
                                val barSet = BarDataSet(barEntries, "bar")
                                val lineEntries = LineDataSet(targetEntries, "line")
                                fragment.context?.let { ctx ->
                                    barSet.colors = listOf(
                                        ctx.resolveThemeAttribute(R.attr.awakeSleepColor),
                                        ctx.resolveThemeAttribute(R.attr.deepSleepColor),
                                        ctx.resolveThemeAttribute(R.attr.lightSleepColor),
                                        ctx.resolveThemeAttribute(R.attr.remSleepColor),
                                    )
                                }
                                // These labels follow the same awake, deep, light, REM order as
                                // the values in each bar and the colours above.
                                barSet.stackLabels = listOf("awake", "deep", "light", "REM").toTypedArray()
                                barSet.setDrawIcons(true)
                                barSet.iconsOffset = MPPointF(7f, -7f)
                                fragment.context?.let { ctx ->
                                    lineEntries.color = ctx.resolveThemeAttribute(R.attr.colorAccent)
                                }
                                // STEPPED mode draws the target as flat runs between points
                                // instead of slopes. Circles are turned off, so only the line and
                                // any icons show.
                                lineEntries.mode = LineDataSet.Mode.STEPPED
                                lineEntries.lineWidth = 1f
                                lineEntries.setDrawCircles(false)
                                lineEntries.setDrawCircleHole(false)
                                lineEntries.setDrawIcons(true)
                                lineEntries.iconsOffset = MPPointF(7f, -7f)
                                val barData = BarData(barSet)
                                // A bar width of 0.5 x-units fills half of the one-unit spacing
                                // between days.
                                barData.barWidth = 0.5f
                                barData.setValueFormatter(LargeValueFormatter())
                                val lineData = LineData(lineEntries)
                                val combinedData = CombinedData()
                                combinedData.setData(barData)
                                combinedData.setData(lineData)
                                fragment.binding.sleepChart.setData(combinedData)
                                // Value labels are turned off on the data the chart now holds,
                                // after setData has stored it.
                                fragment.binding.sleepChart.data.setDrawValues(false)
                            } else {
                                // An empty week clears the chart but keeps the fixed x range and
                                // ruler set below.
                                fragment.binding.sleepChart.setData(null)
                            }

                            // The x range is fixed at 0 to 8 whatever the data holds, and it is
                            // set after notifyDataSetChanged and before invalidate redraws.
                            fragment.binding.sleepChart.notifyDataSetChanged()
                            fragment.binding.sleepChart.xAxis.axisMinimum = 0f
                            fragment.binding.sleepChart.xAxis.axisMaximum = 8f
                            fragment.binding.sleepChart.invalidate()
                            // Value 2 is Calendar.MONDAY. A calendar that is not on Monday uses
                            // the custom week ruler with a start index from Monday=1 to Sunday=7,
                            // so Thursday gives 4. A Monday calendar uses the plain week ruler.
                            if (fragment.viewModel.calendar[Calendar.DAY_OF_WEEK] != 2) {
                                fragment.binding.rulerView.setRange(
                                    0f,
                                    8f,
                                    RulerType.WEEK_CUSTOM_RULER,
                                )
                                fragment.binding.rulerView.weekStartIndex =
                                    when (fragment.viewModel.calendar[Calendar.DAY_OF_WEEK]) {
                                        Calendar.MONDAY -> 1
                                        Calendar.TUESDAY -> 2
                                        Calendar.WEDNESDAY -> 3
                                        Calendar.THURSDAY -> 4
                                        Calendar.FRIDAY -> 5
                                        Calendar.SATURDAY -> 6
                                        Calendar.SUNDAY -> 7
                                        else -> 1
                                    }
                            } else {
                                fragment.binding.rulerView.setRange(
                                    0f,
                                    8f,
                                    RulerType.WEEK_RULER,
                                )
                            }
                            // The ruler is redrawn after its range and type change, because it is
                            // a separate view from the chart.
                            fragment.binding.rulerView.invalidate()
                            fragment.binding.legendText.text =
                                it.date.formatWeekDateRange()
                        }

                        // Month building is delegated entirely to renderSleepChart on the
                        // fragment. This branch only sets the grid, title, hidden controls and
                        // month legend.
                        TimeScale.MONTH -> {
                            fragment.binding.sleepChart.axisLeft.setDrawGridLines(true)
                            fragment.binding.titleText = fragment.getString(R.string.sleep_y_axis)
                            fragment.binding.detailsView.visibility = View.INVISIBLE
                            fragment.binding.daySeekBar.visibility = View.INVISIBLE
                            fragment.binding.zoomSeekBar.visibility = View.INVISIBLE
                            fragment.binding.highlightView.visibility = View.INVISIBLE

                            fragment.renderSleepChart(it)
                            fragment.binding.legendText.text =
                                it.date.formatMonthName()
                        }

                        else -> {
                        }
                    }
                }
            }

            else -> {
                // In this branch the value is a Boolean flag for the processing dialog.
                val fragment = fragment
                val it = value as Boolean?
                if (it != null) {
                    val controller = fragment.chartController
                    // A new dialog is skipped only when one is already showing and the flag is
                    // true. A false flag always reaches the dismiss call, whatever state the
                    // dialog is in.
                    val state = controller != null && controller.isDialogShowing
                    val idle = it
                    if (!state || !idle) {
                        if (it) {
                            // Each true flag that gets past the check replaces chartController
                            // with a new dialog. The controller becomes null when the fragment has
                            // no context, and the safe calls that follow then do nothing.
                            fragment.chartController =
                                fragment.context?.let { c ->
                                    MultiTypeDialog(c, fragment.binding.container, 2)
                                }
                            // The dialog gets no title and uses the processing string as its
                            // message, which is also skipped when there is no context.
                            fragment.chartController?.setTitle(
                                null,
                            )
                            fragment.context?.getString(R.string.processing)?.let { s ->
                                fragment.chartController?.setMessage(
                                    s,
                                )
                            }
                            fragment.chartController?.showDialog()
                        } else {
                            // Dismissal goes through the stored controller. If none was ever
                            // created, nothing happens.
                            fragment.chartController?.dismissDialog()
                        }
                    }
                }
            }
        }
    }
}
