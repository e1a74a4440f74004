package app.chart2

import android.content.Context
import app.chart.ChartStyler
import app.sync2.resolveThemeAttribute
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.titan.smartworld.R
import java.util.Date

/**
 * Plots one day's temperature readings on a health card's chart: one point per reading above 0,
 * at the minute of the day it was taken (1..1440, counted from date), joined in time order.
 * Nothing is drawn until both date and values are set.
 */
class TemperatureChartRenderer(private val context: Context, private val chart: CombinedChart) {
    var date: Date? = null
    var values: Map<Long, Float>? = null

    fun render() {
        val start = date?.time ?: return
        val readings = values ?: return
        ChartStyler.configureCombinedChart(chart)
        val entries = ArrayList<Entry>()
        for ((time, value) in readings.entries.sortedBy { it.key }) {
            val minute = (time - start) / 60_000L + 1
            if (value > 0f && minute in 1..1440) entries.add(Entry(minute.toFloat(), value))
        }
        val set = LineDataSet(entries, "temperature")
        set.color = context.resolveThemeAttribute(R.attr.temperature_average)
        set.setDrawValues(false)
        chart.xAxis.axisMinimum = 1f
        chart.xAxis.axisMaximum = 1440f
        val data = CombinedData()
        data.setData(LineData(set))
        chart.data = data
        chart.invalidate()
    }
}
