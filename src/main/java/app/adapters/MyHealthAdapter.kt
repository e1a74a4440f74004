/*
 * Builds the health dashboard list, with one card per DashboardMyHealth entry, all drawn from a
 * single data-bound layout. onCreateViewHolder inflates that layout into a BindingViewHolder.
 * onBindViewHolder resets the shared views, then switches on the entry's health type to set its
 * icon, a DashboardShortcutListener with a per-type index from 0 to 7, the value and date tiles
 * and a chart. The value tile text is mostly built by formatValue, which pairs a full-size number
 * with a smaller bold unit; sleep duration builds the same styling inline. Charts come from
 * per-type renderer classes, except SpO2, which fills a scatter chart inline.
 */
package app.adapters

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.format.DateFormat
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.bluetooth.comm.BluetoothCommManager
import app.callbacks.ChartAxisFormatter
import app.chart.ChartStyler
import app.chart2.BloodPressureChartRenderer
import app.chart2.DayChartStyler
import app.chart2.SleepChartRenderer
import app.chart2.TemperatureChartRenderer
import app.core.model.SportType
import app.dashboard.data.ReflexPreferences
import app.databinding.HealthChartBinding as AdapterMyHealthItemBinding
import app.fitness.DashboardMyHealth
import app.logging.Logger2
import app.media.StyledTypefaceSpan
import app.sync2.getSportIconRes
import app.sync2.getTimeOfDayLabel
import app.sync2.resolveThemeAttribute
import app.sync2.roundUpToMultiple
import app.util2.CommonUtils
import app.ui.BindingViewHolder
import com.github.mikephil.charting.charts.ScatterChart.ScatterShape
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.data.ScatterDataSet
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet
import com.titan.smartworld.R
import caldabex.reflex.Reflex
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.Objects

/**
 * The list is not copied: each bind reads the entry at its position and getItemCount reads its
 * current size, so the caller's list is exactly what the cards show. context is used for colours,
 * fonts, drawables and the chart renderers.
 */
class MyHealthAdapter(var context: Context, val dashboardMyHealth: ArrayList<DashboardMyHealth>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The stored band's product code, which names a sport for that band. This is read once when the
     * adapter is built, so a later band change is not seen by this adapter. It falls back to an
     * empty string when no band is stored or its code is null.
     */
    val defaultUnit: String = ReflexPreferences.reflexBand?.productCode ?: ""

    /**
     * There is a single view type, so viewType is not read and every holder wraps the same layout;
     * which card a holder shows is decided only at bind time.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The parent is passed so the layout gets its layout params, with attachToParent false
        // since RecyclerView adds the view itself.
        val viewDataBinding: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.adapter_my_health_item,
            parent,
            false
        )

        // The holder keeps the binding so onBindViewHolder can reach the views without looking
        // them up again.
        return BindingViewHolder(viewDataBinding)
    }


    /**
     * Binds one card per health type into the shared layout. The chart, summary and tile visibility
     * is reset first; otherwise a recycled holder keeps whatever text and visibility the previous
     * item left on views this branch does not touch. The string "-1"
     * in lastValue marks a type with no data: the empty state is shown and binding stops there.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on every holder coming from onCreateViewHolder above.
        val binding = (holder as BindingViewHolder).binding as AdapterMyHealthItemBinding
        val item = dashboardMyHealth[position]
        binding.chart.visibility = View.VISIBLE
        binding.cardSummary.visibility = View.GONE
        binding.tileSecondary.visibility = View.VISIBLE
        binding.tileExtra.visibility = View.VISIBLE
        binding.chartCard.visibility = View.VISIBLE
        Logger2.log("my health item card   ${item.timestamp}  ${item.lastValue}  ${item.lastRecordUnit}")
        // A branch that finds "-1" or ends with return skips the tileDate alpha line at the end;
        // types not listed fall into else and get nothing beyond the reset above.
        when (item.healthType) {
            DashboardMyHealth.HealthType.SLEEP -> {
                binding.icon.setImageResource(R.drawable.ic_sleep_summary)
                // Index 0 goes to the shortcut listener for sleep; each type below passes its own
                // index, so the listener can tell which card was tapped.
                binding.card.setOnClickListener(DashboardShortcutListener(this, 0))
                if (item.lastValue == "-1") {
                    binding.content.visibility = View.GONE
                    binding.emptyState.visibility = View.VISIBLE
                    return
                } else {
                    binding.chartCard.visibility = View.VISIBLE
                    binding.content.visibility = View.VISIBLE
                    binding.emptyState.visibility = View.GONE
                    // lastValue is parsed as a whole number of minutes; a value that is not an
                    // integer makes toInt throw, and zero or a negative count shows "--".
                    binding.tileValue.setText(
                        if (item.lastValue.toInt() <= 0) "--" else {

                            // Minutes split into hours and the remainder, for example 425 gives hr
                            // 7 and min 5.
                            val hr =
                                item.lastValue.toInt() / 60
                            val min =
                                item.lastValue.toInt() % 60

                            // The numbers keep full size while the unit spans below are drawn at
                            // half size, bold, in the alert text colour and the Oswald regular
                            // font, the same styling formatValue gives the other cards.
                            val span1 = SpannableString(hr.toString())
                            span1.setSpan(
                                RelativeSizeSpan(1.0f),
                                0,
                                span1.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            val unitSpan1 = SpannableString(" hr ")
                            unitSpan1.setSpan(
                                RelativeSizeSpan(0.5f),
                                0,
                                unitSpan1.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            unitSpan1.setSpan(StyleSpan(Typeface.BOLD), 0, unitSpan1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            unitSpan1.setSpan(
                                ForegroundColorSpan(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.colorAlertTextPrimary
                                    )
                                ),
                                0, unitSpan1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            unitSpan1.setSpan(
                                StyledTypefaceSpan(
                                    ResourcesCompat.getFont(
                                        context,
                                        R.font.oswald_regular
                                    )
                                ), 0, unitSpan1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            val span2 = SpannableString(min.toString())
                            span2.setSpan(
                                RelativeSizeSpan(1.0f),
                                0,
                                span2.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            val unitSpan2 = SpannableString(" min ")
                            unitSpan2.setSpan(
                                RelativeSizeSpan(0.5f),
                                0,
                                unitSpan2.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            unitSpan2.setSpan(StyleSpan(Typeface.BOLD), 0, unitSpan2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            unitSpan2.setSpan(
                                ForegroundColorSpan(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.colorAlertTextPrimary
                                    )
                                ),
                                0, unitSpan2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            unitSpan2.setSpan(
                                StyledTypefaceSpan(
                                    ResourcesCompat.getFont(
                                        context,
                                        R.font.oswald_regular
                                    )
                                ), 0, unitSpan2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )



                            // The parts shown depend on the split: 45 minutes gives "45 min ", 420
                            // gives "7 hr " with no minutes, and 425 gives "7 hr 5 min ".
                            if (hr == 0) TextUtils.concat(span2, unitSpan2)
                            else if (hr > 0 && min == 0) TextUtils.concat(span1, unitSpan1)
                            else TextUtils.concat(span1, unitSpan1, span2, unitSpan2)
                        }
                    )
                    // Sleep uses the literal "Today" for a timestamp on the current day, while the
                    // other cards show a relative time from timeAgo.
                    binding.tileDate.text =
                        if (CommonUtils.isToday(Date(item.timestamp))) "Today" else CommonUtils.dayMonthYearFormat().format(
                            item.timestamp
                        )
                    item.apply {
                        // The renderer gets the night's date and the whole entry before drawChart;
                        // the start and end times below are then read from the renderer, not from
                        // the entry.
                        val sleepChart = SleepChartRenderer(context, binding.chart)
                        sleepChart.selectedDate = Date(item.timestamp)
                        sleepChart.sleepData = item
                        sleepChart.drawChart()
                        // The 24-hour setting is taken from the application context; in 12-hour
                        // mode "hh:mm a" output such as "11:05 PM" is lowercased to "11:05 pm",
                        // using Locale.ROOT so the case change does not depend on the device
                        // language.
                        binding.tvStartTime.text = if (DateFormat.is24HourFormat(Reflex.Companion.getApplication())) {
                            SimpleDateFormat("HH:mm", Locale.getDefault()).format(sleepChart.startSleepTime)
                        } else {
                            SimpleDateFormat("hh:mm a", Locale.getDefault()).format(sleepChart.startSleepTime).lowercase(
                                Locale.ROOT
                            )
                        }
                        binding.tvEndTime.text = if (DateFormat.is24HourFormat(Reflex.Companion.getApplication())) {
                            SimpleDateFormat("HH:mm", Locale.getDefault()).format(sleepChart.endSleepTime)
                        } else {
                            SimpleDateFormat("hh:mm a", Locale.getDefault()).format(sleepChart.endSleepTime).lowercase(
                                Locale.ROOT
                            )
                        }
                        binding.tvStartTime.visibility = View.VISIBLE
                        binding.tvEndTime.visibility = View.VISIBLE
                    }
                }

            }

            DashboardMyHealth.HealthType.SPO2 -> {
                binding.icon.setImageResource(R.drawable.ic_spo2_dashboard)
                // Index 1 marks the SpO2 card for the shortcut listener.
                binding.card.setOnClickListener(DashboardShortcutListener(this, 1))
                if (item.lastValue == "-1") {
                    binding.content.visibility = View.GONE
                    binding.emptyState.visibility = View.VISIBLE
                    return
                } else {
                    binding.chartCard.visibility = View.VISIBLE
                    binding.content.visibility = View.VISIBLE
                    binding.emptyState.visibility = View.GONE
                    binding.tileValue.text = item.lastValue.toString()
                    item.apply {
                        // Inside apply, startTime and endTime are the entry's own strings and are
                        // shown as given.
                        binding.tvStartTime.text = startTime
                        binding.tvEndTime.text = endTime
                        binding.tvStartTime.visibility = View.VISIBLE
                        binding.tvEndTime.visibility = View.VISIBLE
                    }
                    binding.tileValue.text = formatValue(
                        item.lastValue, item.lastRecordUnit
                    )
                    // A reading from today shows a relative time via timeAgo; older ones show the
                    // day, month and year.
                    binding.tileDate.text =
                        if (CommonUtils.isToday(Date(item.timestamp))) CommonUtils.timeAgo(item.timestamp) else {
                            CommonUtils.dayMonthYearFormat().format(item.timestamp)
                        }
                    item.apply {
                        // Midnight of the reading's day is the origin of the per-minute grid built
                        // below.
                        val startDate = CommonUtils.startOfDay(Date(item.timestamp))
                        val positiveValues = LinkedHashMap<Int, Triple<Int, Int, Int>>()
                        val hashmap = LinkedHashMap<Int, Triple<Int, Int, Int>>()
                        val values2 = ArrayList<Int>()
                        val temp = LinkedHashMap<Int, Triple<Int, Int, Int>>()
                        // One slot per minute of the day, 0 where there is no reading
                        if (detailsMap.isNotEmpty()) {
                            // Each slot looks up detailsMap by the exact epoch millisecond of that
                            // minute, counting from midnight: slot 1 is 00:00 and slot 3 is 00:02.
                            // A key that is not on a whole minute from midnight is never read, and
                            // when detailsMap is empty no slots are made and the chart gets no
                            // points.
                            val cal = CommonUtils.toCalendar(startDate)
                            for (minute in 1..1440) {
                                val value = detailsMap[cal.timeInMillis]?.toInt() ?: 0
                                temp[minute] = Triple(value, 0, 0)
                                cal.add(Calendar.MINUTE, 1)
                                if (value > 0) values2.add(value)
                            }
                        }
                        hashmap.clear()
                        // Both maps are LinkedHashMaps, so the loop below visits minutes in the
                        // order 1 to 1440 in which they were added.
                        hashmap.putAll(temp)
                        values2.minOrNull()
                        values2.sort()
                        values2.maxOrNull()
                        // The shared combined-chart styling is applied first; the axis and offset
                        // settings below are set after it.
                        ChartStyler.configureCombinedChartAlt(binding.chart)
                        val scatterDataSets: ArrayList<IScatterDataSet> = ArrayList()
                        val values = ArrayList<Entry>()
                        // i is the x position and rises by one per slot in the same order as the
                        // minutes, so x equals the minute number. minValue starts at 90, so it
                        // only falls when a reading below 90 exists.
                        var minValue = 90
                        var i = 1f
                        hashmap.forEach { (minute, value) ->
                            values.add(Entry(i, value.first.toFloat()))
                            if (value.first > 0) positiveValues[minute] = value
                            // Every slot, including empty ones plotted at y 0, was added as an
                            // entry above; minValue ends as the lowest positive reading when that
                            // is below 90, so readings 96, 88 and 93 leave it at 88.
                            if (value.first > 0 && (minValue == 0 || minValue > value.first)) minValue = value.first
                            i += 1f
                        }
                        val set: ScatterDataSet
                        // A recycled chart may still hold a data set labelled "spo2", matched
                        // ignoring case; its values are then replaced instead of building a new
                        // set.
                        if (binding.chart.data != null && binding.chart.data.dataSetCount > 0 && binding.chart.data.getDataSetByLabel(
                                "spo2",
                                true
                            ) != null
                        ) {
                            set = binding.chart.data.getDataSetByLabel(
                                "spo2",
                                true
                            ) as ScatterDataSet
                            set.values = values
                        } else {
                            set = ScatterDataSet(
                                values,
                                "spo2"
                            )
                        }
                        // Points carry no value labels, each is a circle of size 16, and their
                        // colour comes from the theme attribute spo2_avg.
                        set.setDrawValues(false)
                        set.setScatterShape(ScatterShape.CIRCLE)
                        set.scatterShapeSize = 16f
                        set.color = context.resolveThemeAttribute(R.attr.spo2_avg)
                        scatterDataSets.add(set)
                        // The y floor is 90 when no reading is below 90, and 0 when the lowest is
                        // below 10. Otherwise it is ten below the lowest, passed through
                        // roundUpToMultiple with step 1, so a lowest reading of 88 passes 78 as
                        // the input.
                        binding.chart.axisLeft.axisMinimum =
                            if (minValue < 90) if (minValue < 10) 0f else roundUpToMultiple(
                                (minValue - 10).toDouble(),
                                1
                            ).toFloat() else 90f
                        // The y ceiling is fixed at 100 and the x range at slots 1 to 1440, so the
                        // whole day always spans the chart width however few minutes hold
                        // readings.
                        binding.chart.axisLeft.axisMaximum = 100f
                        binding.chart.xAxis.axisMinimum = 1f
                        binding.chart.xAxis.axisMaximum = 1440f
                        binding.chart.xAxis.setDrawAxisLine(false)
                        binding.chart.xAxis.setDrawGridLines(false)
                        binding.chart.xAxis.setDrawLabels(false)
                        binding.chart.axisLeft.setDrawGridLines(false)
                        // The left axis is switched off, so its labels are not drawn even though a
                        // formatter is set below.
                        binding.chart.axisLeft.setEnabled(false)
                        binding.chart.axisRight.setDrawGridLines(false)
                        binding.chart.axisLeft.valueFormatter = ChartAxisFormatter(10)

                        binding.chart.setExtraOffsets(0f, 0f, 0f, 0f)
                        // The chart's data is cleared before the new CombinedData is assigned;
                        // highlighting is then switched off on the data just set, and invalidate
                        // redraws the chart.
                        val data = CombinedData()
                        data.setData(ScatterData(scatterDataSets))
                        binding.chart.data = null
                        binding.chart.data = data
                        binding.chart.data.isHighlightEnabled = false

                        binding.chart.invalidate()
                    }
                    // SpO2 returns here, so the tileDate alpha line at the end is not reached for
                    // this card.
                    return
                }
            }

            DashboardMyHealth.HealthType.HR -> {
                binding.icon.setImageResource(R.drawable.ic_heart_rate_primary)
                // Index 2 marks the heart rate card.
                binding.card.setOnClickListener(DashboardShortcutListener(this, 2))
                if (item.lastValue == "-1") {
                    binding.content.visibility = View.GONE
                    binding.emptyState.visibility = View.VISIBLE
                    return
                } else {
                    binding.chartCard.visibility = View.VISIBLE
                    binding.content.visibility = View.VISIBLE
                    binding.emptyState.visibility = View.GONE
                    binding.tileValue.text = item.lastValue.toString()

                    binding.tvStartTime.visibility = View.VISIBLE
                    binding.tvEndTime.visibility = View.VISIBLE
                    binding.tvStartTime.text = item.startTime
                    binding.tvEndTime.text = item.endTime
                    binding.tileValue.text = formatValue(
                        item.lastValue, item.lastRecordUnit
                    )
                    binding.tileDate.text =
                        if (CommonUtils.isToday(Date(item.timestamp))) CommonUtils.timeAgo(item.timestamp) else {
                            CommonUtils.dayMonthYearFormat().format(item.timestamp)
                        }
                    item.apply {

                        // The day chart gets midnight of the reading's day and the values from
                        // detailsMap; renderDayChart is called only after both are set.
                        val dayChart = DayChartStyler(context, binding.chart)
                        dayChart.date = CommonUtils.startOfDay(Date(item.timestamp))
                        dayChart.values = detailsMap
                        dayChart.renderDayChart()
                    }


                }
            }

            DashboardMyHealth.HealthType.STRESS -> {

                binding.icon.setImageResource(R.drawable.ic_stress)
                // Index 3 marks the stress card. With data, only the raw lastValue is written,
                // with no unit styling, and the branch returns before any chart, time or date text
                // is set.
                binding.card.setOnClickListener(DashboardShortcutListener(this, 3))
                if (item.lastValue == "-1") {
                    binding.content.visibility = View.GONE
                    binding.emptyState.visibility = View.VISIBLE
                    return
                } else {
                    binding.chartCard.visibility = View.VISIBLE
                    binding.content.visibility = View.VISIBLE
                    binding.emptyState.visibility = View.GONE
                    binding.tileValue.text = item.lastValue.toString()
                    return
                }
            }

            DashboardMyHealth.HealthType.TEMPERATURE -> {

                binding.icon.setImageResource(R.drawable.ic_temperature)
                // Index 4 marks the temperature card.
                binding.card.setOnClickListener(DashboardShortcutListener(this, 4))
                if (item.lastValue == "-1") {
                    binding.content.visibility = View.GONE
                    binding.emptyState.visibility = View.VISIBLE
                    return
                } else {
                    binding.chartCard.visibility = View.VISIBLE
                    binding.content.visibility = View.VISIBLE
                    binding.emptyState.visibility = View.GONE

                    binding.tileValue.text = item.lastValue.toString()
                    binding.tvStartTime.visibility = View.VISIBLE
                    binding.tvEndTime.visibility = View.VISIBLE
                    binding.tvStartTime.text = item.startTime
                    binding.tvEndTime.text = item.endTime
                    binding.tileValue.text = formatValue(
                        item.lastValue, item.lastRecordUnit
                    )
                    binding.tileDate.text =
                        if (CommonUtils.isToday(Date(item.timestamp))) CommonUtils.timeAgo(item.timestamp) else {
                            CommonUtils.dayMonthYearFormat().format(item.timestamp)
                        }
                    item.apply {
                        // Inside apply, timestamp and detailsMap resolve to the entry's own
                        // fields; the renderer is given midnight of that day and the values before
                        // render is called.
                        val renderer = TemperatureChartRenderer(context, binding.chart)
                        renderer.date = CommonUtils.startOfDay(Date(timestamp))
                        renderer.values = detailsMap
                        renderer.render()
                    }

                }

            }

            DashboardMyHealth.HealthType.MULTISPORT -> {
                // Index 5 marks the multisport card. The generic multisport icon is set only in
                // the empty state, while a card with data uses an icon picked from the sport type
                // and name.
                binding.card.setOnClickListener(DashboardShortcutListener(this, 5))
                if (item.lastValue == "-1") {
                    binding.icon.setImageResource(R.drawable.ic_multi_sport)
                    binding.content.visibility = View.GONE
                    binding.emptyState.visibility = View.VISIBLE
                    return
                } else {
                    binding.content.visibility = View.VISIBLE
                    binding.emptyState.visibility = View.GONE


                    // The icon comes from the sport type id and the sport name, which falls back
                    // to defaultUnit when the entry has no name.
                    binding.icon.setImageDrawable(
                        ContextCompat.getDrawable(context,
                            getSportIconRes(
                                SportType.fromId(item.sportTypeId),
                                item.sportName ?: defaultUnit
                            )
                        )
                    )
                    binding.tileValue.text = item.lastValue.toString()
                    // This card swaps the chart for the text summary and hides the start and end
                    // times.
                    binding.chart.visibility = View.GONE
                    binding.cardSummary.visibility = View.VISIBLE
                    binding.tileValue.text = formatValue(
                        item.lastValue, item.lastRecordUnit
                    )
                    binding.tvStartTime.visibility = View.GONE
                    binding.tvEndTime.visibility = View.GONE
                    // requireNonNull throws a NullPointerException with this message when
                    // BluetoothCommManager.instance is null, so binding a multisport card with
                    // data needs the manager set up first.
                    val manager = Objects.requireNonNull(
                        BluetoothCommManager.instance,
                        "Communication manager is not initialized."
                    )
                    // The activity name comes from the manager using the same type id and name
                    // fallback as the icon.
                    val sport = manager!!.getActivityName(
                        item.sportTypeId,
                        item.sportName ?: defaultUnit
                    )
                    // A session from today shows "start - end"; an older one shows its formatted
                    // date, then " - ", then the start time.
                    binding.tileDate.text = if (CommonUtils.isToday(Date(item.timestamp))) {
                        "${item.startTime} - ${item.endTime}"
                    } else {
                        "${CommonUtils.dayMonthYearFormat().format(item.timestamp)} - ${item.startTime}"

                    }
                    // The hour of the session start is formatted by hourFormat and parsed as an
                    // integer, so that format must give digits only. The label for that hour is
                    // then put before the activity name in the summary.
                    val timeOfDay =
                        getTimeOfDayLabel(CommonUtils.hourFormat().format(Date(item.timestamp)).toInt())
                    binding.cardSummary.setText("$timeOfDay $sport")
                }
            }

            DashboardMyHealth.HealthType.BP -> {
                binding.icon.setImageResource(R.drawable.ic_blood_pressure_primary)
                // Index 6 marks the blood pressure card.
                binding.card.setOnClickListener(DashboardShortcutListener(this, 6))

                if (item.lastValue == "-1") {
                    binding.content.visibility = View.GONE
                    binding.emptyState.visibility = View.VISIBLE
                    return
                } else {
                    binding.content.visibility = View.VISIBLE
                    binding.emptyState.visibility = View.GONE
                    binding.chartCard.visibility = View.VISIBLE
                    binding.tvStartTime.visibility = View.VISIBLE
                    binding.tvEndTime.visibility = View.VISIBLE
                    binding.tileValue.text = item.lastValue.toString()
                    binding.tvStartTime.text = item.startTime
                    binding.tvEndTime.text = item.endTime
                    binding.tileValue.text = formatValue(
                        item.lastValue, item.lastRecordUnit
                    )
                    binding.tileDate.text =
                        if (CommonUtils.isToday(Date(item.timestamp))) CommonUtils.timeAgo(item.timestamp) else {
                            CommonUtils.dayMonthYearFormat().format(item.timestamp)
                        }

                    // The renderer takes midnight of the reading's day and the whole entry as its
                    // readings, then refreshChart draws it.
                    val bloodPressureRenderer = BloodPressureChartRenderer(context, binding.chart)
                    bloodPressureRenderer.selectedDate =
                        CommonUtils.startOfDay(Date(item.timestamp))
                    bloodPressureRenderer.readings = item
                    bloodPressureRenderer.refreshChart()
                }
            }

            // The cycle card has no "-1" check: lastValue, cycleSubtitle and cycleNote are shown
            // as they are. The secondary tiles, chart and time labels are hidden and the summary
            // is shown. Index 7 marks this card.
            DashboardMyHealth.HealthType.MY_CYCLE -> {
                System.out.print("Robin mycycle : ${item.lastValue} ${item.cycleSubtitle}  ${item.cycleNote}")
                binding.icon.setImageResource(R.drawable.ic_female)
                binding.card.setOnClickListener(DashboardShortcutListener(this, 7))
                binding.tileSecondary.visibility = View.GONE
                binding.tileExtra.visibility = View.GONE
                binding.chartCard.visibility = View.GONE
                binding.cardSummary.visibility = View.VISIBLE
                binding.tileValue.visibility = View.VISIBLE
                binding.tvStartTime.visibility = View.GONE
                binding.tvEndTime.visibility = View.GONE
                binding.tileValue.text = item.lastValue
                binding.cardSummary.text = item.cycleSubtitle
                binding.tileDate.text = item.cycleNote
                return
            }

            else -> return
        }
        // Only the sleep, heart rate, temperature, multisport and blood pressure cards with data
        // reach this line; every other path has already returned.
        binding.tileDate.alpha = 1f

    }


    /**
     * One card per list entry, whatever its type.
     */
    override fun getItemCount(): Int {
        return dashboardMyHealth.size
    }

     /**
      * Returns the value at full size followed directly by the units at half size, bold, in the
      * alert text colour and the Oswald regular font. No space is added between them, so "72" with
      * "bpm" gives "72bpm"; any gap must be part of units.
      */
     fun formatValue(value: String, units: String): CharSequence {
        // An empty value shows "--" and skips the styling. The "-1" marker never reaches here,
        // since every caller handles it first.
        if(TextUtils.isEmpty(value)) return "--"
        val valueSpan = SpannableString(value)
        valueSpan.setSpan(RelativeSizeSpan(1.0f), 0, valueSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val span3 = SpannableString(units)
        span3.setSpan(RelativeSizeSpan(0.5f), 0, span3.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span3.setSpan(StyleSpan(Typeface.BOLD), 0, span3.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span3.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    R.color.colorAlertTextPrimary
                )
            ),
            0, span3.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        span3.setSpan(
            StyledTypefaceSpan(
                ResourcesCompat.getFont(
                    context,
                    R.font.oswald_regular
                )
            ), 0, span3.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return TextUtils.concat(valueSpan,span3)
    }

}
