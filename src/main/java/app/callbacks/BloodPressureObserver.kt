/*
 * Drives a blood-pressure screen from two lifecycle Observer streams. One stream carries a model
 * that fills the title, subtitle, date label, scatter chart, time ruler and sliders for a day,
 * week or month scope. The other carries a Boolean that shows or dismisses a processing dialog.
 * The observer keeps no state of its own and writes into the fragment's binding, dataMap,
 * pickerHelper and scope. The fragment's scope is read before it is overwritten at the end of a
 * model update, so slider resets depend on the scope of the previous update.
 */
package app.callbacks

import android.view.View
import androidx.lifecycle.Observer
import app.chart.ChartStyler
import app.model.RulerType
import app.model.TimeScale
import app.settings.MultiTypeDialog
import app.sync2.formatMonthName
import app.sync2.formatRelativeDay
import app.sync2.formatWeekDateRange
import app.sync2.resolveThemeAttribute
import app.sync2.roundUpToMultiple
import app.util.IoUtils
import app.util2.CommonUtils
import com.github.mikephil.charting.charts.ScatterChart
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.data.ScatterDataSet
import com.titan.smartworld.R
import caldabex.reflex.fragment.BloodPressureFragment
import caldabex.reflex.sync.BloodPressureModel3
import java.util.Calendar

/**
 * The index picks which stream this instance serves: 0 expects BloodPressureModel3 values and any
 * other index expects Boolean loading flags. Each stream therefore needs its own instance built
 * with the matching index.
 */
class BloodPressureObserver(val fragment: BloodPressureFragment, val index: Int) : Observer<Any?> {

    /**
     * Null values end the call early through the elvis returns. A non-null value of the wrong type
     * for the index throws ClassCastException from the as cast.
     */
    override fun onChanged(it: Any?) {
        when (index) {
            0 -> {
                val model = (it as BloodPressureModel3?) ?: return
                // dataMap is emptied on every model update, and the week and month branches below
                // refill it with only the readings they plot.
                fragment.dataMap.clear()
                when (model.scope) {
                    TimeScale.DAY -> {
                        // 设置标题
                        fragment.binding.setTitle(
                            (model.previous?.let { r -> IoUtils.toDisplayString(r) }) ?: ""
                        )
                       // 设置副标题（最新 / 平均）
                        fragment.binding.subtitleView.text =
                            if (CommonUtils.isToday(model.date)) fragment.context?.getString(R.string.latest) else fragment.context?.getString(R.string.average)

                        // 依据是否今天显示 previous 或 latest
                        fragment.binding.setTitle(
                            (if (CommonUtils.isToday(model.date)) model.previous else model.latest)?.let { r -> IoUtils.toDisplayString(r) } ?: ""
                        )
                        // The day chart is built by the fragment's renderChart, while the week and
                        // month branches build their chart inline here from model.readings.
                        fragment.renderChart(model)
                        fragment.binding.dateLabel.text = formatRelativeDay(model.date)
                    }

                    // Week view shows the latest value as the title under an average subtitle
                    // whatever the date is, and plots one x slot per reading on an x axis fixed to
                    // 0..8.
                    TimeScale.WEEK -> {
                        // 设置标题（显示当前周期的平均）
                        fragment.binding.setTitle(
                            (model.latest?.let { r -> IoUtils.toDisplayString(r) }) ?: ""
                        )
                        fragment.binding.subtitleView.text = fragment.context?.getString(R.string.average)

                        // Chart styling is applied first, so the axis limits, labels and data
                        // written below are the last settings the chart receives for this update.
                        ChartStyler.configureCombinedChartHideRightAxis(fragment.binding.chart)
                        // xIndex starts at 1 and advances for every reading, plotted or not, so a
                        // skipped reading leaves a gap: readings valid, invalid, valid land at x =
                        // 1 and x = 3. yMin and yMax start at 60 and 140; yMin can only fall and
                        // yMax can only rise.
                        var xIndex = 1f
                        var yMin = 60
                        var yMax = 140
                        // When isLatestEmpty is true nothing is plotted: the chart data is cleared
                        // and the sliders and end time are hidden.
                        if (!model.isLatestEmpty) {
                            val systolicEntries = ArrayList<Entry>()
                            val diastolicEntries = ArrayList<Entry>()
                            val systolicSets = ArrayList<ScatterDataSet>()
                            val diastolicSets = ArrayList<ScatterDataSet>()
                            // Iteration follows the map's own entry order, and that order becomes
                            // the left-to-right order of points on the chart.
                            for (entry in model.readings.entries) {
                                // A reading with a non-positive systolic or diastolic value is
                                // neither plotted nor put in dataMap, but it still takes an x slot
                                // and can still move the y bounds below.
                                if (entry.value.systolic <= 0 || entry.value.diastolic <= 0) {
                                } else {
                                    // dataMap receives only plotted readings, under the same keys
                                    // they have in model.readings.
                                    fragment.dataMap[entry.key] = entry.value
                                    systolicEntries.add(Entry(xIndex, entry.value.systolic.toFloat()))
                                    diastolicEntries.add(Entry(xIndex, entry.value.diastolic.toFloat()))
                                }
                                // Only a positive diastolic below the current yMin lowers it, so
                                // zero or negative values never drag the axis floor down; a
                                // diastolic of 45 makes yMin 45.
                                if (entry.value.diastolic in 1..<yMin) {
                                    yMin = entry.value.diastolic
                                }
                                // yMax follows the highest systolic above 140, counting readings
                                // that were skipped from the plot as well.
                                if (entry.value.systolic > yMax) {
                                    yMax = entry.value.systolic
                                }
                                xIndex += 1
                            }
                            val systolicSet: ScatterDataSet
                            val diastolicSet: ScatterDataSet
                            // When the chart already holds both labelled sets, they are reused and
                            // refilled; the true argument makes the label lookup ignore case.
                            // Otherwise new sets are created. Either way both sets end up with
                            // values hidden, circle shapes of size 16 and theme colours.
                            if (fragment.binding.chart.data != null && fragment.binding.chart.data.dataSetCount > 0
                                && fragment.binding.chart.data.getDataSetByLabel("systolic_blood_pressure", true) != null && fragment.binding.chart.data.dataSetCount > 0
                                && fragment.binding.chart.data.getDataSetByLabel("diastolic_blood_pressure", true) != null
                            ) {
                                systolicSet =
                                    fragment.binding.chart.data.getDataSetByLabel("systolic_blood_pressure", true) as ScatterDataSet
                                diastolicSet =
                                    fragment.binding.chart.data.getDataSetByLabel("diastolic_blood_pressure", true) as ScatterDataSet
                                systolicSet.setValues(systolicEntries)
                                systolicSet.setDrawValues(false)
                                systolicSet.setScatterShape(ScatterChart.ScatterShape.CIRCLE)
                                systolicSet.scatterShapeSize = 16f
                                // Colours are set only while the fragment has a context; without
                                // one the set keeps the colour it already had.
                                fragment.context?.let { ctx ->
                                    systolicSet.color = ctx.resolveThemeAttribute(
                                        R.attr.bp_systolic
                                    )
                                }
                                diastolicSet.setValues(diastolicEntries)
                                diastolicSet.setDrawValues(false)
                                diastolicSet.setScatterShape(ScatterChart.ScatterShape.CIRCLE)
                                diastolicSet.scatterShapeSize = 16f
                                fragment.context?.let { ctx ->
                                    diastolicSet.color = ctx.resolveThemeAttribute(
                                        R.attr.bp_diastolic
                                    )
                                }
                            } else {
                                // New sets carry the same labels the lookup above searches for, so
                                // the next update can find and refill them.
                                systolicSet = ScatterDataSet(systolicEntries, "systolic_blood_pressure")
                                diastolicSet = ScatterDataSet(diastolicEntries, "diastolic_blood_pressure")
                                systolicSet.setDrawValues(false)
                                systolicSet.setScatterShape(ScatterChart.ScatterShape.CIRCLE)
                                systolicSet.scatterShapeSize = 16f
                                fragment.context?.let { ctx ->
                                    systolicSet.color = ctx.resolveThemeAttribute(
                                        R.attr.bp_systolic
                                    )
                                }
                                diastolicSet.setDrawValues(false)
                                diastolicSet.setScatterShape(ScatterChart.ScatterShape.CIRCLE)
                                diastolicSet.scatterShapeSize = 16f
                                fragment.context?.let { ctx ->
                                    diastolicSet.color = ctx.resolveThemeAttribute(
                                        R.attr.bp_diastolic
                                    )
                                }
                            }
                            systolicSets.add(systolicSet)
                            diastolicSets.add(diastolicSet)
                            // Worked cases: yMin 60 gives a floor of 60, yMin 45 passes 35 to
                            // roundUpToMultiple, and yMin below 10 gives 0. yMin never exceeds 60
                            // because it starts there and only falls.
                            fragment.binding.chart.axisLeft.axisMinimum = when {
                                yMin >= 60 -> 60f
                                yMin >= 10 -> roundUpToMultiple((yMin - 10).toDouble(), 1).toFloat()
                                else -> 0f
                            }
                            when {
                                // The first matching range wins, so shared bounds take the larger
                                // maximum: yMax 215 gives 260, 195 gives 220 and 155 gives 180.
                                // Because yMax starts at 140, a week with no systolic above 140
                                // matches 140..155 and gets 160.
                                yMax in 215..255 -> fragment.binding.chart.axisLeft.axisMaximum = 260f
                                yMax in 195..215 -> fragment.binding.chart.axisLeft.axisMaximum = 220f
                                yMax in 175..195 -> fragment.binding.chart.axisLeft.axisMaximum = 200f
                                yMax in 155..175 -> fragment.binding.chart.axisLeft.axisMaximum = 180f
                                yMax in 140..155 -> fragment.binding.chart.axisLeft.axisMaximum = 160f
                                else -> fragment.binding.chart.axisLeft.axisMaximum = 140f
                            }
                            // All three axes hide their labels for this view.
                            fragment.binding.chart.axisLeft.setDrawLabels(false)
                            fragment.binding.chart.xAxis.setDrawLabels(false)
                            fragment.binding.chart.axisRight.setDrawLabels(false)
                            fragment.binding.chart.axisLeft.valueFormatter = ChartAxisFormatter(0)

                            // The x range is fixed at 0..8 instead of being fitted to the data,
                            // and the same 8 drives the ruler range and slider maxima further
                            // down.
                            fragment.binding.chart.xAxis.axisMinimum = 0f // Start axis range at 0
                            fragment.binding.chart.xAxis.axisMaximum = 8f

                            // Data is detached before the new CombinedData is attached; the month
                            // branch attaches without this step.
                            fragment.binding.chart.setData(null)
                            val combinedData = CombinedData()
                            val set1 = arrayOf(
                                systolicSet,
                                diastolicSet
                            )
                            // Both sets go into one ScatterData inside the CombinedData, so
                            // systolic and diastolic points are drawn together as scatter points.
                            combinedData.setData(ScatterData(*set1))
                            fragment.binding.chart.setData(combinedData)
                            // Highlighting is turned off on the data just attached, so tapping the
                            // chart selects no point.
                            fragment.binding.chart.data.setHighlightEnabled(false)
                            // The sliders and end time are shown only when there is data. In the
                            // empty case they become INVISIBLE rather than GONE, so they keep
                            // their space in the layout.
                            fragment.binding.seekBar.visibility = View.VISIBLE
                            fragment.binding.volumeBar.visibility = View.VISIBLE
                            fragment.binding.endTime.visibility = View.VISIBLE
                        } else {
                            fragment.binding.seekBar.visibility = View.INVISIBLE
                            fragment.binding.volumeBar.visibility = View.INVISIBLE
                            fragment.binding.endTime.visibility = View.INVISIBLE
                            fragment.binding.chart.setData(null)
                        }
                        // notifyDataSetChanged has the chart recompute from its current data and
                        // invalidate schedules a redraw; both run in the empty case too, so the
                        // cleared chart is redrawn.
                        fragment.binding.chart.notifyDataSetChanged()
                        fragment.binding.chart.invalidate()

                        // TimeRuler
                        // 检查当前日历是否为周一，并据此设置时间标尺的显示范围和对应的日期
                        if (fragment.viewModel.calendar.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
                            // On any day but Monday the custom week ruler is used, and
                            // weekStartIndex numbers the calendar's weekday with Tuesday as 2 up
                            // to Sunday as 7; a Wednesday calendar gives 3.
                            fragment.binding.rulerView.setRange(0f, 8f, RulerType.WEEK_CUSTOM_RULER)
                            when (fragment.viewModel.calendar.get(Calendar.DAY_OF_WEEK)) {
                                Calendar.SUNDAY -> fragment.binding.rulerView.weekStartIndex = 7
                                Calendar.TUESDAY -> fragment.binding.rulerView.weekStartIndex = 2
                                Calendar.WEDNESDAY -> fragment.binding.rulerView.weekStartIndex = 3
                                Calendar.THURSDAY -> fragment.binding.rulerView.weekStartIndex = 4
                                Calendar.FRIDAY -> fragment.binding.rulerView.weekStartIndex = 5
                                Calendar.SATURDAY -> fragment.binding.rulerView.weekStartIndex = 6
                                else -> fragment.binding.rulerView.weekStartIndex = 1
                            }
                        } else fragment.binding.rulerView.setRange(0f, 8f, RulerType.WEEK_RULER)
                        fragment.binding.rulerView.invalidate()
                        // fragment.scope still holds the previous update's scope here. The sliders
                        // are therefore reset when arriving from another scope or when the model
                        // has no data, and left alone when a week with data is refreshed. The
                        // maximum is 8 ruler units times 4 steps, 32, with progress zeroed first
                        // and then set to 4.
                        if (!(fragment.scope == TimeScale.WEEK && model.hasData)) {
                            fragment.binding.volumeBar.progress = 0
                            fragment.binding.seekBar.max = 8 * 4
                            fragment.binding.volumeBar.max = 8 * 4
                            fragment.binding.volumeBar.progress = 4
                        }
                        fragment.binding.dateLabel.text = formatWeekDateRange(model.date)
                    }

                    // Month view repeats the week logic with an x range of 0..6, a formatter
                    // argument of 1, the month ruler and a slider maximum of 6 * 4 = 24.
                    TimeScale.MONTH -> {

                        fragment.binding.setTitle(
                            (model.latest?.let { r -> IoUtils.toDisplayString(r) }) ?: ""
                        )
                        fragment.binding.subtitleView.text = fragment.context?.getString(R.string.average)

                        ChartStyler.configureCombinedChartHideRightAxis(fragment.binding.chart)
                        var xIndex = 1f
                        // The bounds are reset on each update and follow the same rules as the
                        // week branch.
                        var yMin = 60
                        var yMax = 140
                        if (!model.isLatestEmpty) {
                            val systolicEntries = ArrayList<Entry>()
                            val diastolicEntries = ArrayList<Entry>()
                            val systolicSets = ArrayList<ScatterDataSet>()
                            val diastolicSets = ArrayList<ScatterDataSet>()
                            // Each reading takes the next x slot whether or not it is plotted, as
                            // in the week branch.
                            for (entry in model.readings.entries) {
                                if (entry.value.systolic <= 0 || entry.value.diastolic <= 0) {
                                } else {
                                    fragment.dataMap[entry.key] = entry.value
                                    systolicEntries.add(Entry(xIndex, entry.value.systolic.toFloat()))
                                    diastolicEntries.add(Entry(xIndex, entry.value.diastolic.toFloat()))
                                }
                                if (entry.value.diastolic in 1..<yMin) {
                                    yMin = entry.value.diastolic
                                }
                                if (entry.value.systolic > yMax) {
                                    yMax = entry.value.systolic
                                }
                                xIndex += 1
                            }
                            val systolicSet: ScatterDataSet
                            val diastolicSet: ScatterDataSet
                            // The same reuse rule applies: both labelled sets must exist, matched
                            // ignoring case, or fresh sets are built.
                            if (fragment.binding.chart.data != null && fragment.binding.chart.data.dataSetCount > 0
                                && fragment.binding.chart.data.getDataSetByLabel("systolic_blood_pressure", true) != null && fragment.binding.chart.data.dataSetCount > 0
                                && fragment.binding.chart.data.getDataSetByLabel("diastolic_blood_pressure", true) != null
                            ) {
                                systolicSet =
                                    fragment.binding.chart.data.getDataSetByLabel("systolic_blood_pressure", true) as ScatterDataSet
                                diastolicSet =
                                    fragment.binding.chart.data.getDataSetByLabel("diastolic_blood_pressure", true) as ScatterDataSet
                                systolicSet.setValues(systolicEntries)
                                systolicSet.setDrawValues(false)
                                systolicSet.setScatterShape(ScatterChart.ScatterShape.CIRCLE)
                                systolicSet.scatterShapeSize = 16f
                                fragment.context?.let { ctx ->
                                    systolicSet.color = ctx.resolveThemeAttribute(
                                        R.attr.bp_systolic
                                    )
                                }
                                diastolicSet.setValues(diastolicEntries)
                                diastolicSet.setDrawValues(false)
                                diastolicSet.setScatterShape(ScatterChart.ScatterShape.CIRCLE)
                                diastolicSet.scatterShapeSize = 16f
                                fragment.context?.let { ctx ->
                                    diastolicSet.color = ctx.resolveThemeAttribute(
                                        R.attr.bp_diastolic
                                    )
                                }
                            } else {
                                systolicSet = ScatterDataSet(systolicEntries, "systolic_blood_pressure")
                                diastolicSet = ScatterDataSet(diastolicEntries, "diastolic_blood_pressure")
                                systolicSet.setDrawValues(false)
                                systolicSet.setScatterShape(ScatterChart.ScatterShape.CIRCLE)
                                systolicSet.scatterShapeSize = 16f
                                fragment.context?.let { ctx ->
                                    systolicSet.color = ctx.resolveThemeAttribute(
                                        R.attr.bp_systolic
                                    )
                                }
                                diastolicSet.setDrawValues(false)
                                diastolicSet.setScatterShape(ScatterChart.ScatterShape.CIRCLE)
                                diastolicSet.scatterShapeSize = 16f
                                fragment.context?.let { ctx ->
                                    diastolicSet.color = ctx.resolveThemeAttribute(
                                        R.attr.bp_diastolic
                                    )
                                }
                            }
                            systolicSets.add(systolicSet)
                            diastolicSets.add(diastolicSet)
                            // Floor and ceiling follow the week cases; for example, yMax 170 gives
                            // 180 and yMin 30 passes 20 to roundUpToMultiple.
                            fragment.binding.chart.axisLeft.axisMinimum = when {
                                yMin >= 60 -> 60f
                                yMin >= 10 -> roundUpToMultiple((yMin - 10).toDouble(), 1).toFloat()
                                else -> 0f
                            }
                            when {
                                yMax in 215..255 -> fragment.binding.chart.axisLeft.axisMaximum = 260f
                                yMax in 195..215 -> fragment.binding.chart.axisLeft.axisMaximum = 220f
                                yMax in 175..195 -> fragment.binding.chart.axisLeft.axisMaximum = 200f
                                yMax in 155..175 -> fragment.binding.chart.axisLeft.axisMaximum = 180f
                                yMax in 140..155 -> fragment.binding.chart.axisLeft.axisMaximum = 160f
                                else -> fragment.binding.chart.axisLeft.axisMaximum = 140f
                            }
                            fragment.binding.chart.axisLeft.setDrawLabels(false)
                            fragment.binding.chart.xAxis.setDrawLabels(false)
                            fragment.binding.chart.axisRight.setDrawLabels(false)
                            fragment.binding.chart.axisLeft.valueFormatter =
                                ChartAxisFormatter(1)

                            fragment.binding.chart.xAxis.axisMinimum = 0f // Start axis range at 0
                            // The x range is fixed at 0..6, matching the range given to the month
                            // ruler below.
                            fragment.binding.chart.xAxis.axisMaximum = 6f

                            // Unlike the week branch, the old data is not set to null first;
                            // setData replaces it directly.
                            val combinedData = CombinedData()
                            val set1 = arrayOf(
                                systolicSet,
                                diastolicSet
                            )
                            combinedData.setData(ScatterData(*set1))
                            fragment.binding.chart.setData(combinedData)
                            (fragment.binding.chart.data).setHighlightEnabled(false)
                            fragment.binding.seekBar.visibility = View.VISIBLE
                            fragment.binding.volumeBar.visibility = View.VISIBLE
                            fragment.binding.endTime.visibility = View.VISIBLE
                        } else {
                            fragment.binding.seekBar.visibility = View.INVISIBLE
                            fragment.binding.volumeBar.visibility = View.INVISIBLE
                            fragment.binding.endTime.visibility = View.INVISIBLE
                            fragment.binding.chart.setData(null)
                        }
                        fragment.binding.chart.notifyDataSetChanged()
                        fragment.binding.chart.invalidate()

                        // TimeRuler
                        fragment.binding.rulerView.setRange(0f, 6f, RulerType.MONTH_RULER)
                        // The month ruler always spans 0..6 and has no weekday offset, unlike the
                        // week ruler.
                        fragment.binding.rulerView.invalidate()
                        // Uses the same previous-scope check as the week branch, with a maximum of
                        // 24 and progress put back to 4.
                        if (!(fragment.scope == TimeScale.MONTH && model.hasData)) {
                            fragment.binding.volumeBar.progress = 0
                            fragment.binding.seekBar.max = 6 * 4
                            fragment.binding.volumeBar.max = 6 * 4
                            fragment.binding.volumeBar.progress = 4
                        }
                        fragment.binding.dateLabel.text = formatMonthName(model.date)
                    }

                    else -> {}
                }
                // The scope is recorded last, so the next update can tell a refresh of the same
                // scope from a change of scope.
                fragment.scope = model.scope
            }
            else -> {
                // For any non-zero index the value is a loading flag, and null is ignored.
                val loading = (it as Boolean?) ?: return
                // A true flag while the dialog is already showing is ignored, so repeated true
                // values never stack a second dialog.
                if (fragment.pickerHelper?.isDialogShowing == true && loading) {
                    return
                }
                if (loading) {
                    // Each accepted true flag builds a fresh dialog on the fragment's container
                    // and stores it in pickerHelper, replacing any earlier reference. With no
                    // context, pickerHelper becomes null and nothing is shown.
                    fragment.pickerHelper = fragment.context?.let { ctx ->
                        fragment.binding.container.let { layout ->
                            MultiTypeDialog(
                                ctx, layout, 2
                            )
                        }
                    }
                    // The dialog is shown with no title and with the processing string as its
                    // message.
                    fragment.pickerHelper?.setTitle(null)
                    fragment.context?.getString(R.string.processing)?.let { fragment.pickerHelper?.setMessage(it) }
                    fragment.pickerHelper?.showDialog()
                } else {
                    // A false flag dismisses whatever dialog pickerHelper holds, and does nothing
                    // when it is null.
                    fragment.pickerHelper?.dismissDialog()
                }
            }
        }
    }
}
