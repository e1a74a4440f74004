/*
 * Draws one night of sleep as a strip of one-minute bars on a CombinedChart, with a dashed line
 * where the user's sleep goal is reached. Callers set sleepData and selectedDate and then call
 * drawChart. drawChart reads sleepData's sleepMapMap, whose keys are sample start times in
 * milliseconds, and picks an hour-aligned window around those samples. It then walks that window
 * one minute at a time, and each minute takes the stage of the last sample it hit, for that
 * sample's length in minutes. The walk also records each minute's timestamp in minuteValues and
 * cuts the night into segments at every 60-minute gap.
 */
package app.chart2

import android.content.Context
import android.graphics.Color
import android.text.format.DateFormat
import androidx.core.content.res.ResourcesCompat
import app.callbacks.SleepStage
import app.dashboard.data.SecurePrefs
import app.fitness.DashboardMyHealth
import app.sync2.resolveThemeAttribute
import app.util2.CommonUtils
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.titan.smartworld.R
import caldabex.reflex.Reflex
import caldabex.reflex.sync.SleepSegment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

/** The user's sleep goal in minutes, where the night's goal line is drawn. */
private fun DashboardMyHealth.sleepGoal(): Int = SecurePrefs.userInfo.sleepGoal

/** The night's time in the stages whose band sleep codes are given (0 awake, 1-2 light, 3 REM, 4 deep). */
private fun DashboardMyHealth.stageDuration(vararg codes: Int): Long =
    sleepMapMap.values.filter { it.sleepStatus in codes }.sumOf { it.duration }

/**
 * Band codes 1 and 2 both count as light sleep.
 */
private fun DashboardMyHealth.lightSleepDuration(): Long = stageDuration(1, 2)

private fun DashboardMyHealth.deepSleepDuration(): Long = stageDuration(4)

private fun DashboardMyHealth.remSleepDuration(): Long = stageDuration(3)

private fun DashboardMyHealth.awakeDuration(): Long = stageDuration(0)

/**
 * Awake time is left out of the total.
 */
private fun DashboardMyHealth.totalSleepDuration(): Long =
    lightSleepDuration() + deepSleepDuration() + remSleepDuration()

/**
 * Renders into the chart it was given. If sleepData or selectedDate is null, drawChart applies
 * only the styling and leaves the chart's existing data in place.
 */
class SleepChartRenderer(
    var context: Context,
    var chart: CombinedChart
) {
    var sleepData: DashboardMyHealth? = null
    var selectedDate: Date? = null

    // Maps each bar's x value, which counts from 1, to the millisecond timestamp of the minute the
    // bar stands for. drawChart fills it.
    val minuteValues = HashMap<Int, Long>()
    // These hold the last range passed to formatSleepRange. The segment walk in drawChart updates
    // them as each segment closes.
    var startSleepTime: Date = Date()
    var endSleepTime: Date = Date()

    // Builds the minute-by-minute bars from sleepData for the window around selectedDate, places
    // the goal line, and redraws the chart.
    fun drawChart() {
        // Touch, drag and zoom are switched off and the axes are hidden, so the chart is a fixed
        // display.
        chart.apply {
            description.isEnabled = false
            isDragEnabled = false
            setTouchEnabled(false)
            setDrawGridBackground(false)
            setScaleEnabled(false)
            setPinchZoom(false)
            isAutoScaleMinMaxEnabled = true
            legend.isEnabled = false
            axisLeft.isEnabled = false
            xAxis.setDrawGridLines(false)
            xAxis.isGranularityEnabled = false
            xAxis.axisLineColor = Color.TRANSPARENT
            axisRight.isEnabled = false
            setNoDataText(context.getString(R.string.no_data_found))
            setNoDataTextTypeface(ResourcesCompat.getFont(context, R.font.poppins_medium))
            setNoDataTextColor(resolveThemeAttribute(context, R.attr.colorOnSecondary))
            setExtraOffsets(0f, 0f, 0f, 0f)
        }

        val combinedData = ArrayList<BarEntry>()
        // This is the number of sleep minutes after which the goal line is drawn. It stays 0 when
        // there are no samples.
        var sleepGoalLinePosition = 0

        sleepData?.let { sleepHealth ->
            selectedDate?.let { date ->
                val samplesMap = sleepHealth.sleepMapMap
                // Keys are bar x values starting at 1, and values are (minute timestamp, stage).
                // The awake map and segment list are filled by the walk and then copied into the
                // applied ones.
                val appliedSampleMap = LinkedHashMap<Int, Pair<Long, SleepStage>>()
                val appliedSegments = ArrayList<SleepSegment>()
                val awakeSampleMap = LinkedHashMap<Int, Pair<Long, SleepStage>>()
                val awakeSegments = ArrayList<SleepSegment>()
                // Once 60 empty minutes follow one another, the open sleep segment is closed.
                val DEBOUNCE_THRESHOLD_MINUTES = 60

                // With no samples the applied map stays empty, so every data set gets no entries
                // and no goal line is drawn.
                if (samplesMap.isNotEmpty()) {
                    // This is the walk cursor. It is moved to the window start once that start is
                    // known.
                    val now = CommonUtils.toCalendar(date)
                    val sleepStartTime = CommonUtils.newEnglishCalendar()

                    val firstSampleKey = samplesMap.keys.firstOrNull()

                    // Gives the window start as minutes relative to the selected day's midnight,
                    // so it is negative when sleep began the day before.
                    val minChartValue = if (firstSampleKey != null) {
                        val firstSampleStartMillis = firstSampleKey.toLong()
                        sleepStartTime.timeInMillis = firstSampleStartMillis
                        val sleepDate = Date(firstSampleStartMillis)
                        var sampleCal = CommonUtils.newEnglishCalendar()
                        val startMinute: Int

                        // The first sample falls between 00:00 and 00:14.
                        if ((CommonUtils.dateMinutesOfDay(sleepDate) % 60) < 15 && CommonUtils.dateMinutesOfDay(sleepDate) < 60) {
                            // sleep started early after midnight: begin one hour before the selected date
                            sampleCal = CommonUtils.newEnglishCalendar()
                            sampleCal.time = date
                            startMinute = -60
                            sampleCal.add(Calendar.MINUTE, -60)
                        } else {
                            // The start is cut back to the hour, and one more hour is taken off
                            // when the sample is in the hour's first quarter. For example, a start
                            // at 22:10 gives 21:00, which is 1260 minutes.
                            val minutesOfHour = CommonUtils.dateMinutesOfDay(sleepDate) % 60
                            sampleCal.timeInMillis = firstSampleStartMillis
                            sampleCal.set(Calendar.MINUTE, 0)
                            if (minutesOfHour < 15) {
                                sampleCal.add(Calendar.MINUTE, -60)
                            }
                            startMinute = CommonUtils.calendarMinutesOfDay(sampleCal)
                        }

                        // Following the example, 22:10 on the previous day gives 1260 - 1440 =
                        // -180.
                        val minuteValue = startMinute -
                                (if (CommonUtils.isSameDay(sleepDate, date)) 0 else 24 * 60)
                        now.time = sampleCal.time

                        minuteValue
                    } else {
                        0
                    }

                    val lastSampleKey = samplesMap.keys.lastOrNull()

                    // Gives the window end: the last sample's end time, rounded up to the next
                    // hour, or up two hours when it is past the 45-minute mark. It is measured on
                    // the same scale as the start.
                    val maxChartValue = if (lastSampleKey != null) {
                        val lastSampleStartMillis = lastSampleKey.toLong()
                        val sampleCal = CommonUtils.newEnglishCalendar()
                        sampleCal.timeInMillis = lastSampleStartMillis
                        // The duration is added as minutes. A missing entry adds nothing.
                        val duration = samplesMap[lastSampleStartMillis]?.duration?.toInt()

                        sampleCal.add(Calendar.MINUTE, duration ?: 0)

                        val sampleMillis = sampleCal.timeInMillis
                        val sleepStartDate = sleepStartTime.time
                        val sleepDate = Date(sampleMillis)

                        val sampleCal1 = CommonUtils.newEnglishCalendar()

                        when {
                            (CommonUtils.dateMinutesOfDay(sleepDate) % 60) > 45 && CommonUtils.dateMinutesOfDay(sleepDate) > (60 * 23) -> {
                                25 * 60
                            }
                            else -> {
                                val minutesOfHour = CommonUtils.dateMinutesOfDay(sleepDate) % 60

                                sampleCal1.timeInMillis = sampleMillis

                                // For example, an end at 06:50 becomes 08:00, which is 480
                                // minutes, and an end at 06:20 becomes 07:00, which is 420
                                // minutes.
                                if (minutesOfHour > 45) {
                                    sampleCal1.add(Calendar.HOUR_OF_DAY, 2)
                                    sampleCal1.set(Calendar.MINUTE, 0)

                                    // This counts whole calendar days from the sleep-start day to
                                    // the rounded end. Zero or one day keeps the minute of day as
                                    // it is, matching a negative start. More days add 1440.
                                    val days = TimeUnit.MILLISECONDS.toDays(CommonUtils.toMillis(CommonUtils.startOfDay(sampleCal1.time)) - CommonUtils.toMillis(CommonUtils.startOfDay(sleepStartDate)))
                                    (CommonUtils.calendarMinutesOfDay(sampleCal1) + if (days <= 1) 0 else 24 * 60)
                                } else {
                                    sampleCal1.add(Calendar.HOUR_OF_DAY, 1)
                                    sampleCal1.set(Calendar.MINUTE, 0)
                                    val days = TimeUnit.MILLISECONDS.toDays(CommonUtils.toMillis(CommonUtils.startOfDay(sampleCal1.time)) - CommonUtils.toMillis(CommonUtils.startOfDay(sleepStartDate)))
                                    (CommonUtils.calendarMinutesOfDay(sampleCal1) + if (days <= 1) 0 else 24 * 60)
                                }
                            }
                        }
                    } else 0

                    // segmentDuration is the number of minutes left in the current sample.
                    // currentRunLength counts down empty minutes. sleepGoalLineAdd is the current
                    // minute's offset from the window start. A value of -1 in
                    // segmentStageStartTime or segmentPosition means no segment is open.
                    var segmentDuration = 0
                    var currentRunLength = DEBOUNCE_THRESHOLD_MINUTES
                    var sleepGoalLineAdd = 0
                    var index = 1
                    var currentStage = SleepStage.NONE
                    var segmentStageStartTime: Long = -1
                    var segmentPosition = -1

                    var i = minChartValue
                    // Both ends are included, so a window from -180 to 420 takes 601 steps, one
                    // per minute.
                    while (i <= maxChartValue) {
                        val sampleKey = now.timeInMillis
                        // The lookup needs an exact millisecond match with the cursor. A sample
                        // whose start falls between cursor steps is never picked up.
                        val sample = samplesMap[sampleKey]

                        // The stage set here carries into the following minutes until
                        // segmentDuration runs out.
                        sample?.also {
                            segmentDuration = it.duration.toInt()
                            currentStage = when (it.sleepStatus) {
                                0 -> SleepStage.AWAKE
                                1, 2 -> SleepStage.LIGHT_SLEEP
                                3 -> SleepStage.REM_SLEEP
                                4 -> SleepStage.DEEP_SLEEP
                                else -> SleepStage.NONE
                            }
                        }

                        // A segment opens at the first minute that has a stage.
                        if (segmentPosition == -1) { // if segment not started
                            if (currentStage != SleepStage.NONE) {
                                segmentStageStartTime = now.timeInMillis
                                segmentPosition = sleepGoalLineAdd
                            }
                        } else if (i == maxChartValue) { // last loop
                            if (segmentPosition != -1) {
                                // For example, a countdown at 45 means 15 empty minutes, so the
                                // end is moved 15 minutes back.
                                val nonDebouncedSleepStartTime = 60 - currentRunLength
                                val segmentEndCal = CommonUtils.toCalendar(now.time)
                                segmentEndCal.add(Calendar.MINUTE, -nonDebouncedSleepStartTime)

                                // add last sleep
                                val segmentEndTime = segmentEndCal.timeInMillis
                                awakeSegments.add(SleepSegment(segmentPosition, sleepGoalLineAdd - nonDebouncedSleepStartTime, segmentStageStartTime, segmentEndTime - 1))
                                // The returned text is not used. The call only updates
                                // startSleepTime and endSleepTime.
                                formatSleepRange(segmentStageStartTime, segmentEndCal.timeInMillis)
                                currentRunLength = DEBOUNCE_THRESHOLD_MINUTES
                            }
                        } else if (currentStage == SleepStage.NONE) {
                            // At 0 there have been 60 empty minutes in a row, so the segment ends
                            // where that gap began.
                            currentRunLength--
                            if (currentRunLength == 0) {
                                // mark segment end time for segment
                                val segmentEndCal = CommonUtils.toCalendar(now.time)
                                segmentEndCal.add(Calendar.MINUTE, -DEBOUNCE_THRESHOLD_MINUTES)
                                val segmentEndTime = segmentEndCal.timeInMillis

                                // add finished sleep segment
                                awakeSegments.add(SleepSegment(segmentPosition, sleepGoalLineAdd - DEBOUNCE_THRESHOLD_MINUTES, segmentStageStartTime, segmentEndTime))
                                // Passing -1 as the start sets startSleepTime to Date(-1).
                                formatSleepRange(-1, segmentEndTime)
                                currentRunLength = DEBOUNCE_THRESHOLD_MINUTES
                                segmentStageStartTime = -1
                                segmentPosition = -1
                            }
                        } else {
                            // Any minute with a stage resets the countdown, so gaps shorter than
                            // 60 minutes stay inside one segment.
                            currentRunLength = DEBOUNCE_THRESHOLD_MINUTES
                        }

                        // The segment logic above runs before this reset, so it still sees the
                        // stage on the minute just after a sample ends. A sample with duration 3
                        // gives its stage to its start minute and the next two minutes, and the
                        // fourth minute becomes NONE.
                        if (segmentDuration == 0) {
                            currentStage = SleepStage.NONE
                        } else {
                            segmentDuration--
                        }

                        // The stage is stored after the reset, so each bar shows the minute's
                        // final stage.
                        awakeSampleMap[index] = Pair(now.timeInMillis, currentStage)
                        now.add(Calendar.MINUTE, 1)
                        sleepGoalLineAdd++
                        index++
                        i++
                    }

                    sleepGoalLinePosition = 0

                    sleepData?.let {
                        it.sleepGoal()
                        it.lastValue.toInt()
                        it.lastValue.toInt()
                        // The goal line is used only when lastValue is nonzero. Otherwise the
                        // position is 0, which puts the line at the first recordable minute.
                        sleepGoalLinePosition = if (it.lastValue.toInt() == 0) {
                            0
                        } else {
                            it.sleepGoal()
                        }

                        for (entry in awakeSampleMap) {
                            if (appliedSampleMap.containsKey(entry.key) &&
                                    appliedSampleMap[entry.key]!!.first == entry.value.first) {
                                appliedSampleMap[entry.key]!!.second
                                entry.value.second
                            }
                        }
                        appliedSampleMap.clear()
                        // The walk's result becomes the input for the bars below.
                        appliedSampleMap.putAll(awakeSampleMap)
                        appliedSegments.clear()
                        appliedSegments.addAll(awakeSegments)
                        it.lightSleepDuration()
                        it.deepSleepDuration()
                        it.remSleepDuration()
                        it.awakeDuration()
                        it.totalSleepDuration()
                    }
                }

                val lightSleepData = ArrayList<BarEntry>()
                val deepSleepData = ArrayList<BarEntry>()
                val noSleepData = ArrayList<BarEntry>()
                val remSleepData = ArrayList<BarEntry>()
                val awakeData = ArrayList<BarEntry>()
                var sleepMinutes = 0
                var sleepGoalPosition = -1

                // Iteration follows insertion order, which is minute order from the walk.
                for (entry in appliedSampleMap) {
                    minuteValues[entry.key] = entry.value.first

                    when (entry.value.second) {
                        // Empty minutes become zero-height bars in the transparent set, so the x
                        // range still covers the whole window.
                        SleepStage.NONE -> noSleepData.add(BarEntry(entry.key.toFloat(), 0.0f))
                        SleepStage.AWAKE -> awakeData.add(BarEntry(entry.key.toFloat(), 1.0f))
                        SleepStage.LIGHT_SLEEP -> lightSleepData.add(BarEntry(entry.key.toFloat(), 1.0f))
                        SleepStage.DEEP_SLEEP -> deepSleepData.add(BarEntry(entry.key.toFloat(), 1.0f))
                        SleepStage.REM_SLEEP -> remSleepData.add(BarEntry(entry.key.toFloat(), 1.0f))
                        else -> {}
                    }

                    // sleepMinutes is checked before it is incremented, and later matches
                    // overwrite earlier ones. The line therefore lands on the next recordable
                    // minute after the goal is reached, or on the last entry if none follows. For
                    // example, a 480-minute goal puts it on the 481st recordable minute.
                    if (sleepGoalLinePosition == sleepMinutes) {
                        sleepGoalPosition = entry.key
                    }
                    println("GOAL_LINE_POSITION = $sleepGoalPosition, sleepMin = $sleepMinutes")
                    // Only minutes for which isRecordable returns true count toward the goal.
                    if (SleepStage.Companion.isRecordable(entry.value.second, "")) {
                        sleepMinutes++
                    }
                }

                // Any previous goal line is removed first, so redraws never stack lines.
                chart.xAxis.removeAllLimitLines()

                // The position stays -1 when recordable minutes never equal the goal, so no line
                // is drawn.
                if (sleepGoalPosition >= 0) {
                    val chartSleepGoalLimitLine = LimitLine(sleepGoalPosition.toFloat())
                    chartSleepGoalLimitLine.lineColor = resolveThemeAttribute(context, R.attr.colorAccent)
                    chartSleepGoalLimitLine.lineWidth = 1f
                    chartSleepGoalLimitLine.enableDashedLine(10f, 10f, 0f)
                    chartSleepGoalLimitLine.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
                    chart.xAxis.addLimitLine(chartSleepGoalLimitLine)
                }

                // Fixing the y range at 0 to 1 makes bars of height 1 fill the chart's height.
                chart.axisLeft.axisMinimum = 0f
                chart.axisLeft.axisMaximum = 1f

                // When the chart already holds more than three data sets from an earlier draw,
                // they are found by label and only their values are replaced. The labels looked up
                // here must match the ones created in the else branch.
                if (chart.data != null && chart.data.dataSetCount > 3) {
                    val deepPoints: BarDataSet = chart.data.getDataSetByLabel("deep", true) as BarDataSet
                    val lightPoints: BarDataSet = chart.data.getDataSetByLabel("light", true) as BarDataSet
                    val awakePoints: BarDataSet = chart.data.getDataSetByLabel("awake", true) as BarDataSet
                    val remPoints: BarDataSet = chart.data.getDataSetByLabel("rem", true) as BarDataSet
                    val noDataPoints: BarDataSet = chart.data.getDataSetByLabel("no_data", false) as BarDataSet
                    lightPoints.values = lightSleepData
                    deepPoints.values = deepSleepData
                    awakePoints.values = awakeData
                    remPoints.values = remSleepData
                    noDataPoints.values = noSleepData
                } else {
                    // Each stage set takes its color from a theme attribute, so the bars follow
                    // the active theme.
                    val lightSleepSet = BarDataSet(lightSleepData, "light")
                    lightSleepSet.color = resolveThemeAttribute(context, R.attr.lightSleepColor)
                    lightSleepSet.highLightColor = resolveThemeAttribute(context, R.attr.lightSleepColor)
                    lightSleepSet.barBorderWidth = 1.0f

                    val deepSleepSet = BarDataSet(deepSleepData, "deep")
                    deepSleepSet.color = resolveThemeAttribute(context, R.attr.deepSleepColor)
                    deepSleepSet.highLightColor = resolveThemeAttribute(context, R.attr.deepSleepColor)
                    deepSleepSet.barBorderWidth = 1.0f

                    val remSleepSet = BarDataSet(remSleepData, "rem")
                    remSleepSet.color = resolveThemeAttribute(context, R.attr.remSleepColor)
                    remSleepSet.highLightColor = resolveThemeAttribute(context, R.attr.remSleepColor)
                    remSleepSet.barBorderWidth = 1.0f

                    val awakeSet = BarDataSet(awakeData, "awake")
                    awakeSet.color = resolveThemeAttribute(context, R.attr.awakeSleepColor)
                    awakeSet.highLightColor = resolveThemeAttribute(context, R.attr.awakeSleepColor)
                    awakeSet.barBorderWidth = 1.0f

                    // The no_data set is transparent, so empty minutes take up space without being
                    // seen.
                    val noSleepSet = BarDataSet(noSleepData, "no_data")
                    noSleepSet.color = Color.TRANSPARENT
                    noSleepSet.highLightColor = Color.TRANSPARENT
                    noSleepSet.barBorderWidth = 1.0f

                    // The order given here is the order the data sets hold in BarData.
                    val barData = BarData(
                        deepSleepSet,
                        lightSleepSet,
                        awakeSet,
                        remSleepSet,
                        noSleepSet
                    )
                    barData.setHighlightEnabled(true)

                    val combineData = CombinedData()
                    combineData.setData(barData)

                    // The old data is cleared before the new CombinedData is assigned.
                    chart.data = null
                    chart.data = combineData
                }

                // The chart recomputes its ranges from the new values and then redraws.
                chart.notifyDataSetChanged()
                chart.invalidate()
            }
        }
    }

    // Stores the two times in startSleepTime and endSleepTime, formats both as clock times, and
    // returns the text for the end time.
    fun formatSleepRange(startTime: Long, endTime: Long) : String {
        startSleepTime = Date(startTime)
        endSleepTime = Date(endTime)

        val startFormatted: String
        val endFormatted: String

        // Whether to use the 24-hour format comes from the device setting read through
        // Reflex.getAppContext(), not from this class's context.
        if (DateFormat.is24HourFormat(Reflex.getAppContext())) {
            startFormatted = SimpleDateFormat("HH:mm", Locale.getDefault()).format(startSleepTime)
            endFormatted = SimpleDateFormat("HH:mm", Locale.getDefault()).format(endSleepTime)
        } else {
            // The 12-hour form is lowercased, so the marker reads "am" or "pm".
            startFormatted = SimpleDateFormat("hh:mm a", Locale.getDefault()).format(startSleepTime).lowercase(Locale.ROOT)
            endFormatted = SimpleDateFormat("hh:mm a", Locale.getDefault()).format(endSleepTime).lowercase(Locale.ROOT)
        }

        return endFormatted
    }

}
