/*
 * Draws one day of blood-pressure readings as two scatter series, systolic and diastolic, with one
 * point per minute. Callers set readings and selectedDate and then call refreshChart. It copies
 * the timestamped readings into a sorted map and matches them against the 1440 minutes that follow
 * the selected date's calendar time, keeping only readings whose two values are both above zero.
 * Those minutes become chart entries, fill minuteSummaries and set the left axis range. If no
 * valid reading is found, the chart data is cleared; the chart is redrawn on every call.
 */
package app.chart2

import android.content.Context
import app.callbacks.ChartAxisFormatter
import app.chart.ChartStyler
import app.fitness.DashboardMyHealth
import app.sync2.resolveThemeAttribute as getThemeAttributeColor
import app.sync2.roundUpToMultiple
import app.util2.CommonUtils
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.charts.ScatterChart
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.data.ScatterDataSet
import com.titan.smartworld.R
import caldabex.reflex.sync.BloodPressureModel2
import java.util.Calendar
import java.util.Date
import kotlin.math.roundToInt

class BloodPressureChartRenderer(
    private var context: Context,
    private var chart: CombinedChart
) {

    /**
     * Source of the readings. When this is null, or selectedDate is null, refreshChart finds no
     * reading and clears the chart.
     */
    var readings: DashboardMyHealth? = null
    var selectedDate: Date? = null
    /**
     * Systolic and diastolic values of each plotted point, keyed by minute of the day;
     * refreshChart adds or overwrites entries here but never removes them.
     */
    val minuteSummaries = LinkedHashMap<Int, BloodPressureModel2>()


    fun refreshChart() {

        ChartStyler.configureCombinedChart(chart)
        val bloodpressure: MutableMap<Int, BloodPressureModel2> = LinkedHashMap()
        var lastReading: BloodPressureModel2? = null
        // Sorted by timestamp in milliseconds, so the lookups below match exact instants only.
        val entries: MutableMap<Long, BloodPressureModel2> = sortedMapOf()
        readings?.getBloodPressureMap()?.let {
            for (entry in it) {
                entries.put(entry.key,
                    BloodPressureModel2(entry.key, entry.value.systolic, entry.value.diastolic))
            }
        }

        selectedDate?.let { date ->
            // Valid readings keyed by minute of the day (1..1440)
            val minuteReadings: MutableMap<Int, BloodPressureModel2> = LinkedHashMap()
            if (entries.isNotEmpty()) {
                val calendar = CommonUtils.toCalendar(date)
                // Steps one minute at a time from the selected date's calendar time, and a reading
                // appears only if its key equals one of these instants exactly. For example,
                // minute 1 is the calendar time itself and minute 2 is 60000 ms later, so a
                // reading stamped 30 seconds past a minute is never found.
                for (minute in 1..1440) {
                    val tad = entries.get(calendar.timeInMillis)
                    // Readings with a zero or negative value on either side are dropped;
                    // lastReading ends as the last valid reading in minute order.
                    if (tad != null && tad.systolic > 0 && tad.diastolic > 0) {
                        minuteReadings.put(minute, tad)
                        lastReading = tad
                    }
                    calendar.add(Calendar.MINUTE, 1)
                }
            }

            val systolicMedian = if (minuteReadings.isNotEmpty())
                (minuteReadings.values.map { it -> it.systolic }).average().roundToInt() else 0
            val diaMedian = if (minuteReadings.isNotEmpty())
                (minuteReadings.values.map { it -> it.diastolic }).average().roundToInt() else 0
            for (entry in minuteReadings.entries) {
                if (bloodpressure.get(entry.key)?.systolic == entry.value.systolic &&
                    bloodpressure.get(entry.key)?.diastolic == entry.value.diastolic) {
                } else {
                }
            }

            bloodpressure.let {
                it.clear()
                it.putAll(minuteReadings)
            }
        }

        val last = lastReading
        // Draws only when the scan found at least one valid reading; otherwise the chart data is
        // set to null.
        if (last != null && (last.diastolic != 0 || last.systolic != 0)) {

            val modelList = ArrayList<Entry>()
            val diaList = ArrayList<Entry>()
            val xList = ArrayList<ScatterDataSet>()
            val xAxis2 = ArrayList<ScatterDataSet?>()
            // The bounds start at 60 and 140 and can only widen: min falls to the lowest positive
            // diastolic below 60, and max rises to the highest systolic above 140.
            var min = 60
            var max = 140
            bloodpressure.entries.forEach {
                if (it.value.systolic > 0 && it.value.diastolic > 0) {
                    modelList.add(Entry(it.key.toFloat(), it.value.systolic.toFloat()))
                    diaList.add(Entry(it.key.toFloat(), it.value.diastolic.toFloat()))
                    minuteSummaries.put(it.key, BloodPressureModel2(it.value.systolic, it.value.diastolic))
                }
                if ((it.value.systolic > 0) && it.value.systolic > max) {
                    max = it.value.systolic
                }
                if ((it.value.diastolic > 0) && (min == 0 || min > it.value.diastolic)) {
                    min = it.value.diastolic
                }
            }

            var linedataSet1: ScatterDataSet
            var linedataSet2: ScatterDataSet

            // If the chart already holds both labelled sets (labels matched ignoring case), they
            // are reused with their values replaced; otherwise new sets are made. Both paths give
            // circles of size 16 and theme colours.
            if (chart.data != null && chart.data.dataSetCount > 0
                && chart.data.getDataSetByLabel(
                    "systolic_blood_pressure", true) != null
                && chart.data.dataSetCount > 0
                && chart.data.getDataSetByLabel(
                    "diastolic_blood_pressure", true) != null) {


                linedataSet1 =
                    chart.data.getDataSetByLabel("systolic_blood_pressure",
                        true) as ScatterDataSet

                linedataSet2 =
                    chart.data.getDataSetByLabel("diastolic_blood_pressure",
                        true) as ScatterDataSet

                linedataSet1.values = modelList
                linedataSet1.setDrawValues(false)
                linedataSet1.setScatterShape(ScatterChart.ScatterShape.CIRCLE)
                linedataSet1.scatterShapeSize = 16f
                linedataSet1.setColor(getThemeAttributeColor(context, R.attr.bp_systolic))
                linedataSet2.values = diaList
                linedataSet2.setDrawValues(false)
                linedataSet2.setScatterShape(ScatterChart.ScatterShape.CIRCLE)
            } else {

                linedataSet1 = ScatterDataSet(modelList, "systolic_blood_pressure")
                linedataSet2 = ScatterDataSet(diaList, "diastolic_blood_pressure")

                linedataSet1.setDrawValues(false)
                linedataSet1.setScatterShape(ScatterChart.ScatterShape.CIRCLE)
                linedataSet1.scatterShapeSize = 16f
                linedataSet1.setColor(getThemeAttributeColor(context, R.attr.bp_systolic))
                linedataSet2.setDrawValues(false)
                linedataSet2.setScatterShape(ScatterChart.ScatterShape.CIRCLE)
            }
            linedataSet2.scatterShapeSize = 16f
            linedataSet2.setColor(getThemeAttributeColor(context, R.attr.bp_diastolic))





            // A min left at 60 gives 60, a min of 55 passes 45.0 to roundUpToMultiple with step 1,
            // and a min below 10 gives 0.
            chart.let {
                it.axisLeft.setAxisMinimum(
                    if (min < 60) (if (min < 10) 0f else roundUpToMultiple((min - 10).toDouble(),
                        1).toFloat()) else 60f)
                // The first matching range wins, so shared ends go to the higher band: max 215
                // gives 260 and max 182 gives 200. Since max never falls below 140, a day with no
                // systolic above 140 gets 160, and a max above 255 is used as is.
                it.axisLeft.setAxisMaximum(when (max) {
                    in 215..255 -> {
                        260f
                    }
                    in 195..215 -> {
                        220f
                    }
                    in 175..195 -> {
                        200f
                    }
                    in 155..175 -> {
                        180f
                    }
                    in 140..155 -> {
                        160f
                    }
                    else -> {
                        if (max > 255) max.toFloat() else 140f
                    }
                })
                it.xAxis.setAxisMinimum(1f)
                it.xAxis.setAxisMaximum(1440f)
                // The left axis gets a formatter but is then disabled, so its labels are not
                // drawn.
                it.axisLeft.valueFormatter = ChartAxisFormatter(1)
                it.axisLeft.isEnabled = false
                it.xAxis.setDrawGridLines(false)
                it.axisLeft.setDrawGridLines(false)
            }
            xList.apply {
                linedataSet1.let {
                    add(linedataSet1)
                }
            }
            xAxis2.apply {
                linedataSet2.let {
                    add(linedataSet2)
                }
            }

            val lineData = CombinedData()
            val lineData2 = ScatterData(linedataSet1, linedataSet2)
            lineData.setData(lineData2)

            chart.let {
                it.data = null
                it.data = lineData
                it.data.setDrawValues(false)
                it.setDrawGridBackground(false)
            }
            chart.let {
                it.notifyDataSetChanged()
            }

        } else {
            chart.data = null
        }



        // Runs on both paths, so the chart redraws after its data is either set or cleared.
        chart.notifyDataSetChanged()
        chart.invalidate()
    }
}
