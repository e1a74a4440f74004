/*
 * Shows body temperature readings for a day, week or month. updateSummary renders the
 * TemperatureSummary held in summary: it fills the max, min and average fields, builds the chart,
 * ruler and date title for that summary's scope, and stores the scope in currentScope. The chart
 * builders refill dataMap with readings keyed by minute (day) or slot (week, month), and the two
 * seek bars read it. Dragging rulerSeekBar copies its progress to thumbSeekBar, whose listener
 * calls updateSeekBarThumb to render thumbView into a bitmap thumb. Readings are treated as
 * Celsius and converted when useCelsius is false, while popups are built on demand, released in
 * releaseResources, and screen and drag durations are logged through AnalyticsLogger.
 */
package caldabex.reflex.fragment

import app.adapters.HeartRateAdapter as IntroSlideAdapter
import app.adapters.TemperatureHistoryAdapter
import app.adapters.TouchHandler as TouchListeners
import app.logging.Analytics as AnalyticsLogger
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.format.DateFormat
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import app.dispatch.CallbackDispatcher as ActivityResultCallbacks
import app.chart.ChartStyler.configureCombinedChart as setupDayChart
import app.chart.ChartStyler.configureCombinedChartHideRightAxis as setupRangeChart
import app.camera2.Clock
import com.titan.smartworld.R
import app.callbacks.HeartRateFatBurnModel as IntroSlide
import app.callbacks.DismissListener as OnPopupDismissListener
import app.callbacks.Pausable as PopupContent
import app.callbacks.ChartAxisFormatter as TemperatureAxisFormatter
import app.callbacks.TemperatureClickListener
import app.callbacks.TemperatureFragmentObserver as TemperatureObserver
import conversion.celsiusToFahrenheit
import app.databinding.TemperatureFragmentBinding as FragmentTemperatureBinding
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
import caldabex.reflex.Reflex
import caldabex.reflex.viewmodel.TemperatureViewModel
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import kotlin.math.abs
import kotlin.math.round as rint
import caldabex.reflex.sync.TemperatureModel2 as TemperatureSummary
import app.settings.DialogCallback as PopupActionListener
import app.settings.AutoTemperatureDialog as TemperatureDetailPopup
import app.settings.TemperatureSettingsDialog as TemperatureGuidePopup
import app.settings.UnitSystemDialog2 as TemperatureSelectionPopup
import app.settings.MultiTypeDialog as TemperatureSummaryPopup
import app.dashboard.data.ReflexPreferences
import app.media.StyledTypefaceSpan as CustomTypefaceSpan
import app.sync.CommonUtils.secondsSince as elapsedSince
import app.model.RulerType
import app.model.TimeScale as Scope
import app.model.SummaryRangeListener as ScopeChangeListener
import app.sync2.withOrdinalSuffix as dayWithSuffix
import app.sync2.ordinalSuffix as daySuffix
import app.sync2.formatRelativeDay as formatDayTitle
import app.sync2.formatTimeInterval as formatMinuteOfDay
import app.sync2.formatMonthName as formatMonthTitle
import app.sync2.formatWeekDateRange as formatWeekTitle
import app.sync2.isOutsideCurrentScope as hasNextPeriod
import app.sync2.isBeforeScope as hasPreviousPeriod
import util.localizeNumber
import app.sync2.runWhenShown as onLayoutReady
import app.sync2.resolveThemeAttribute as resolveColorAttr
import util.roundTo
import app.sync2.padNumberLeft as zeroPad
import contracts.ResultContract

/**
 * The binding type comes from BaseFragment. initView wires the listeners and observers, and the
 * page callbacks onPageVisible and onPageHidden bracket the on-screen time that logSummaryDuration
 * reports.
 */
class TemperatureFragment: BaseFragment<FragmentTemperatureBinding>() {

    /**
     * Scoped to this fragment. Its period, weekDate, monthDate and currentDate() decide which
     * scope the listeners and thumbs work in. Its temperatureData and summaryData are observed
     * from initView.
     */
    val viewModel: TemperatureViewModel by viewModels()

    /**
     * The scope that updateSummary last rendered. It is compared with the next summary's scope, so
     * the week and month seek bars are reset only on a scope change or a non-refresh load.
     */
    var currentScope = Scope.DAY
    /**
     * Readings of the current chart, in insertion order. Keys are the 1-based minute of day in the
     * day view and the slot number in the week and month views. Only entries whose first value is
     * above 0 are stored, so a missing key means no reading. Week and month views draw first,
     * second and third as the high, average and low lines; the day view uses first only.
     */
    val dataMap = linkedMapOf<Int, Triple<Float, Float, Float>>()
    @JvmField var summaryHelper: TemperatureSummaryPopup? = null
    /**
     * Set by popupListener to the unit sheet's lifecycleCallbacks or to the detail sheet's
     * timeTracker, whichever opened last.
     */
    var popupContent: PopupContent? = null
    /**
     * Recreated on every popupListener.onCancel; dismissed and cleared in releaseResources.
     */
    var detailPopup: TemperatureDetailPopup? = null
    /**
     * Recreated on every popupListener.onConfirm. Its unitLiveData is observed with popupObserver
     * until releaseResources removes that observer.
     */
    var selectionPopup: TemperatureSelectionPopup? = null
    /**
     * Backing field for settingsDialog; releaseResources closes it with dismissAndReport and
     * clears it.
     */
    var guidePopup: TemperatureGuidePopup? = null
    /**
     * The latest summary to draw; updateSummary returns at once while this is null.
     */
    var summary: TemperatureSummary? = null
    @JvmField var useCelsius = ReflexPreferences.isWeatherPreference
    /**
     * Detached thumb layout, inflated once in onCreateView. Each thumb render rewrites its texts
     * and draws it into a fresh bitmap, so it always holds the texts of the last thumb drawn.
     */
    var thumbView: View? = null

    /**
     * Lazy, so getString first runs when initView reads the value and the fragment has a context,
     * not at construction. It holds two slides with the same title.
     */
    val pagerAdapter = lazy {
        val list = ArrayList<IntroSlide>()
        list.add(IntroSlide(getString(R.string.temperature), getString(R.string.body_temperature_first_slide)))
        list.add(IntroSlide(getString(R.string.temperature), getString(R.string.body_temperature_second_slide)))
        IntroSlideAdapter(list)
    }
    /**
     * Lazy like pagerAdapter. It yields null if there is no context at first access, and Kotlin's
     * lazy then keeps returning that null.
     */
    val rulerAdapter = lazy {
        context?.let {
            TemperatureHistoryAdapter(it)
        }
    }

    companion object{
        /**
         * Static, so listeners pass the fragment in. In the day view index is the 0-based seek
         * progress; in the week and month views it is the slot number (progress / 4). Each branch
         * writes text into thumbView, renders it to a bitmap and sets that bitmap as
         * thumbSeekBar's thumb. Any other period leaves the thumb unchanged.
         */
        @JvmStatic
        fun updateSeekBarThumb(fragment: TemperatureFragment, index: Int) {
            // The unit string, appended after every formatted number below.
            val format = when {
                fragment.useCelsius -> {
                    fragment.context?.getString(R.string.celsius_temperature)
                }
                else -> {
                    fragment.context?.getString(R.string.fahrenheit_temperature)
                }
            }
            when (fragment.viewModel.period) {
                Scope.DAY -> {
                    // Day keys are 1-based, so progress 0 reads key 1 and progress 600 reads key
                    // 601. With no reading there, the top text shows --.
                    val value = if (fragment.dataMap.containsKey(index + 1)) {
                        "%.1f$format".format(fragment.toDisplayTemperature(fragment.dataMap[index + 1]?.first ?: 0.0f))
                    } else {
                        "--"
                    }
                    val time = fragment.binding.thumbSeekBar
                    // The bottom text is the progress turned into a time label by
                    // formatMinuteOfDay.
                    val time24Hour: String = formatMinuteOfDay(index, 0)
                    (fragment.thumbView?.findViewById<TextView>(R.id.top_text) as TextView).text = value
                    (fragment.thumbView?.findViewById<TextView>(R.id.bottom_text) as TextView).text = time24Hour
                    (fragment.thumbView?.findViewById<LinearLayout>(R.id.container) as LinearLayout).background = fragment.context?.let {
                        ContextCompat.getDrawable(it, R.drawable.background_summary_spindle_normal)
                    }
                    (fragment.thumbView?.findViewById<TextView>(R.id.goal_text) as TextView).visibility = View.GONE
                    // The detached view has never been laid out. Measuring with UNSPECIFIED sizes
                    // it to its content, and layout gives it those bounds, so draw fills a bitmap
                    // of exactly that size. This branch renders by hand because the day thumb
                    // hides goal_text, which createThumbDrawable would make visible.
                    fragment.thumbView?.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                    val bitmap = Bitmap.createBitmap(fragment.thumbView?.measuredWidth ?: 0, fragment.thumbView?.measuredHeight ?: 0, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    fragment.thumbView?.layout(0, 0, fragment.thumbView?.measuredWidth ?: 0, fragment.thumbView?.measuredHeight ?: 0)
                    fragment.thumbView?.draw(canvas)
                    val thumbDrawable = BitmapDrawable(fragment.resources, bitmap)
                    time.thumb = thumbDrawable
                }
                Scope.WEEK -> {
                    // Slot 1 is weekDate itself. Index 3 adds two days, so a week that starts on
                    // the 10th labels slot 3 with the 12th.
                    val calendar = CommonUtils.toCalendar(fragment.viewModel.weekDate.time).apply {
                        add(Calendar.DAY_OF_YEAR, index - 1)
                    }
                    val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
                    val dateStr = localizeNumber("$dayOfMonth") + daySuffix(dayOfMonth)
                    // The top text is the average (second) followed by an avg label. circle holds
                    // high/low from first and third, for example 37.2°C/36.1°C.
                    val value = if (fragment.dataMap.containsKey(index)) {
                        "%.1f".format(fragment.toDisplayTemperature(fragment.dataMap[index]?.second ?: 0.0f)) + format + " " + fragment.getString(R.string.avg)
                    } else {
                        "--"
                    }

                    val circle = if (fragment.dataMap.containsKey(index)) {
                        "%.1f".format(fragment.toDisplayTemperature(fragment.dataMap[index]?.first ?: 0.0f)) + format +
                                "/" + "%.1f".format(fragment.toDisplayTemperature(fragment.dataMap[index]?.third ?: 0.0f)) + format
                    } else {
                        "--"
                    }

                    val drawable = fragment.createThumbDrawable(value, circle, dateStr)
                    fragment.binding.thumbSeekBar.thumb = drawable
                }
                Scope.MONTH -> {

                    // Month slots 1 to 5 are fixed day ranges of monthDate, shown in the bottom
                    // text through dayStr.
                    val date = fragment.viewModel.monthDate
                    val value = if (fragment.dataMap.containsKey(index)) {
                        "%.1f".format(fragment.toDisplayTemperature(fragment.dataMap[index]?.second ?: 0.0f)) + format + " " + fragment.getString(R.string.avg)
                    } else {
                        "--"
                    }
                    val goal = if (fragment.dataMap.containsKey(index)) {
                        "%.1f".format(fragment.toDisplayTemperature(fragment.dataMap[index]?.first ?: 0.0f)) + format + "/" +
                                "%.1f".format(fragment.toDisplayTemperature(fragment.dataMap[index]?.third ?: 0.0f)) + format
                    } else {
                        "--"
                    }
                    // Slot 5 gets a label only when the month has more than 28 days. Its range
                    // then runs from the 29th to the month's last day.
                    val numOfWeek =
                        if (date.getActualMaximum(Calendar.DAY_OF_MONTH) <= 28) 4 else 5
                    // Slots outside 1 to 5 get an empty label.
                    val dayStr = when {
                        index == 1 -> "01st-07th"
                        index == 2 -> "08th-14th"
                        index == 3 -> "15th-21st"
                        index == 4 -> "22nd-28th"
                        index == 5 -> if (numOfWeek == 4) "" else "29th- ${
                            dayWithSuffix(
                                date.getActualMaximum(
                                    Calendar.DAY_OF_MONTH
                                )
                            )
                        }"
                        else -> ""
                    }

                    val drawable = fragment.createThumbDrawable(value, goal, dayStr)
                    fragment.binding.thumbSeekBar.thumb = drawable
                }
                else -> {
                }
            }
        }

        /**
         * Writes value plus unit into view. A value that fails to parse, or parses to 0, shows --
         * with no unit. Otherwise the number keeps full size, and " type" is shrunk to 35% and set
         * in the oswald_light font. For value "36.6" and type "°C", the text reads 36.6 °C with a
         * small unit.
         */
        @JvmStatic
        fun setTemperatureText(view: TextView, value: String, type: String) {
            val spannableBuilder: CharSequence = if ((value.toDoubleOrNull() ?: 0.0) == 0.0){
                TextUtils.concat(SpannableString("--").apply {
                    setSpan(RelativeSizeSpan(1f), 0, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                })
            }else{
                 val number: Spannable = SpannableString(value).apply {
                    this.setSpan(RelativeSizeSpan(1f), 0, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                val unit: Spannable = SpannableString(" $type").apply {
                    this.setSpan(RelativeSizeSpan(0.35f), 0, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    this.setSpan(
                        CustomTypefaceSpan(ResourcesCompat.getFont(view.context, R.font.oswald_light)),
                        0,
                        this.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                TextUtils.concat(number, unit)
            }
            view.text = spannableBuilder
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigned to BaseFragment's binding, which every method below reads.
        binding = FragmentTemperatureBinding.inflate(inflater, container, false)
        // Inflated with no parent, so it never appears on screen; it exists only to be measured
        // and drawn into thumb bitmaps.
        thumbView = (LayoutInflater.from(context).inflate(R.layout.layout_seekbar_thumb, null, false))
        binding.root.setOnTouchListener(TouchListeners.ROOT_TOUCH_LISTENER)
        return binding.root
    }

    /**
     * Undoes what initView and popupListener set up. It removes the three observers, then
     * dismisses and clears each popup, so later calls build fresh ones.
     */
    override fun releaseResources() {
        selectionPopup?.unitLiveData?.removeObserver(popupObserver)
        viewModel.temperatureData.removeObserver(dataObserver)
        viewModel.summaryData.removeObserver(summaryObserver)
        detailPopup?.dismiss2()
        detailPopup = null
        selectionPopup?.closeDialog()
        selectionPopup = null
        guidePopup?.dismissAndReport()
        guidePopup = null
    }

    override fun initView() {
        // The chart's side offsets are fractions of the root width, which is known only after
        // layout: a 1080 px root gives 162 px on the left and 86.4 px on the right.
        // selectDate(Date()) for today is deferred to the same point, so the first data arrives
        // with the offsets in place.
        binding.root.onLayoutReady {
            binding.chart.setExtraOffsets(
                binding.root.width * 0.15f,
                20f,
                binding.root.width * 0.08f,
                20f
            )
            viewModel.selectDate(Date())
        }
        viewModel.summaryData.observe(this, summaryObserver)
        // Max, min and average start blank until a summary is rendered.
        binding.setMaxValue("")
        binding.setMinValue("")
        binding.setAvgValue("")
        // Sets the unit labels to match useCelsius before any data is shown.
        updateUnit(useCelsius)
        viewModel.temperatureData.observe(this, dataObserver)
        binding.viewPager.adapter = pagerAdapter.value
        binding.pageIndicator.setViewPager2(binding.viewPager)
        // A vertical list backed by rulerAdapter, which may be null without a context.
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = rulerAdapter.value
        }
        // The page opens in the day scope, matching currentScope's initial value.
        binding.setScope(Scope.DAY)
        // rulerSeekBar tracks the user's drag. Its listener copies the progress to thumbSeekBar,
        // whose own listener redraws the thumb.
        binding.rulerSeekBar.setOnSeekBarChangeListener(rulerSeekListener)
        binding.thumbSeekBar.setOnSeekBarChangeListener(daySeekListener)
        binding.thumbSeekBar.setOnTouchListener(TouchListeners.SEEK_BAR_TOUCH_LISTENER)
        // All buttons share TemperatureClickListener and are told apart by the number passed with
        // the fragment.
        binding.backButton.setOnClickListener(TemperatureClickListener(this, 1))
        binding.previousButton.setOnClickListener(TemperatureClickListener(this, 2))
        binding.nextArrow.setOnClickListener(TemperatureClickListener(this, 3))
        binding.unitButton.setOnClickListener(TemperatureClickListener(this, 4))
        binding.scopeSelector.setListener(scopeChangeListener)
        binding.infoButton.setOnClickListener(TemperatureClickListener(this, 0))
    }

    /**
     * When the page is left, logs the time on screen for the current scope.
     */
    override fun onPageHidden() {
        logSummaryDuration()
    }

    /**
     * Refreshes the arrows for the current date and restarts the on-screen timer from now.
     */
    override fun onPageVisible() {
        updateNavigationButtons()
        startTime = Date().time
    }

    /**
     * INVISIBLE rather than GONE keeps each arrow's space in the layout when there is no
     * neighbouring period.
     */
    fun updateNavigationButtons() {
        if (hasNextPeriod(viewModel.currentDate(), viewModel.period)) {
            binding.nextArrow.visibility = View.VISIBLE
        } else {
            binding.nextArrow.visibility = View.INVISIBLE
        }

        if (hasPreviousPeriod(viewModel.currentDate(), viewModel.period)) {
            binding.previousButton.visibility = View.VISIBLE
        } else {
            binding.previousButton.visibility = View.INVISIBLE
        }
    }

    /**
     * The unit label and the binding's unit variable take the same resource string. Only the
     * labels change here; values already shown are not converted.
     */
    fun updateUnit(isCelsius: Boolean) {
        if (isCelsius) {
            binding.unitText.text = context?.getString(R.string.celsius_temperature)
            binding.setUnit(context?.getString(R.string.celsius_temperature))
        } else {
            binding.unitText.text = context?.getString(R.string.fahrenheit_temperature)
            binding.setUnit(context?.getString(R.string.fahrenheit_temperature))
        }
    }

    /**
     * Logs the time since startTime under an event named for the current period, then restarts the
     * timer so the next log counts from now. A startTime of 0 skips the log but still restarts the
     * timer. A period other than the three returns without touching startTime.
     */
    fun logSummaryDuration() {
        when (viewModel.period) {
            Scope.DAY ->{
                if (startTime > 0) AnalyticsLogger.logDuration(startTime, "body_temperature_summary_day", elapsedSince(startTime))
            }
            Scope.WEEK ->{
                if (startTime > 0) AnalyticsLogger.logDuration(startTime, "body_temperature_summary_week", elapsedSince(startTime))
            }
            Scope.MONTH ->{
                if (startTime > 0) AnalyticsLogger.logDuration(startTime, "body_temperature_summary_month", elapsedSince(startTime))
            }
            else -> return
        }
        startTime = Date().time
    }

    /**
     * Renders the three-text thumb used by the week and month views: string1 on top, string2 in
     * goal_text (made visible here) and string3 at the bottom. Measure, layout and draw run in the
     * same order as in the day branch of updateSeekBarThumb, and every call makes a new bitmap.
     */
    fun createThumbDrawable(string1: String, string2: String, string3: String): BitmapDrawable {
        (thumbView?.findViewById<TextView>(R.id.top_text) as TextView).text = string1
        (thumbView?.findViewById<TextView>(R.id.goal_text) as TextView).text = string2
        (thumbView?.findViewById<TextView>(R.id.bottom_text) as TextView).text = string3
        (thumbView?.findViewById<LinearLayout>(R.id.container) as LinearLayout).background =
            context?.let { ContextCompat.getDrawable(it, R.drawable.background_summary_spindle_normal) }
        (thumbView?.findViewById<TextView>(R.id.goal_text) as TextView).visibility =
            View.VISIBLE
        thumbView?.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        val bitmap = Bitmap.createBitmap(
            thumbView?.measuredWidth ?: 0,
            thumbView?.measuredHeight ?: 0,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        thumbView?.layout(
            0,
            0,
            thumbView?.measuredWidth ?: 0,
            thumbView?.measuredHeight ?: 0
        )
        thumbView?.draw(canvas)
        return BitmapDrawable(resources, bitmap)
    }

    /**
     * Draws one day as a scatter plot and refills dataMap for the day thumb. Each reading's x is
     * its position in readings (1 for the first), not its key, and y is its first value in the
     * display unit. It also sets the axis ranges, the 0 to 1440 seek range and the hour ruler,
     * and, unless the summary is a refresh, where the ruler seek bar sits.
     */
    fun showDayChart(nonNullordDate: TemperatureSummary) {
        val chart = binding.chart
        setupDayChart(chart)

        // Seek position used for days other than today: key - 1 of the last reading above 0, or 0
        // if there is none.
        var lastIndex = 0
        if(!nonNullordDate.isEmpty()) {
            val dataSets = ArrayList<Entry>()

            val linesDataSets = ArrayList<IScatterDataSet>()
            // Advances for every reading, zero ones included, so each x keeps the reading's
            // position even across gaps.
            var count = 1f
            var tempMin = 0f
            var tempMax = 0f

            nonNullordDate.readings.forEach {
                // Zero readings are plotted but kept out of dataMap, so the thumb shows -- for
                // them.
                if (it.value.first > 0) {
                    dataMap[it.key] = it.value
                }

                // tempMin ignores empty readings: in Celsius a value must be above 0 to count, and
                // in Fahrenheit the converted value must be above 32.
                if (useCelsius) {
                    dataSets.add(Entry(count, it.value.first))
                    if (it.value.first > 0 && (tempMin == 0f || tempMin > it.value.first)) {
                        tempMin = it.value.first
                    }
                } else {
                    dataSets.add(
                        Entry(
                            count,
                            celsiusToFahrenheit(it.value.first)
                        )
                    )
                    val fahrenheit = celsiusToFahrenheit(it.value.first)
                    if (fahrenheit > 32 && (tempMin == 0f || tempMin > fahrenheit)) {
                        tempMin = fahrenheit
                    }
                }

                // tempMax is the largest value in the display unit. It stays 0 when every reading
                // is 0.
                if (useCelsius) {
                    if (it.value.first > tempMax) {
                        tempMax = it.value.first
                    }
                } else {
                    val fahrenheit = celsiusToFahrenheit(it.value.first)
                    if (fahrenheit > tempMax) {
                        tempMax = fahrenheit
                    }
                }

                // Each reading above 0 overwrites lastIndex, so after the loop it points at the
                // last one in iteration order.
                if (it.value.first > 0) {
                    lastIndex = (it.key - 1)
                }

                count++
            }

            // If the chart already has a dataset labelled temperature (case ignored), that dataset
            // is reused and its entries are swapped; otherwise a new one is built. Both get the
            // same style: circles of size 16, no horizontal highlight line, and the colour of the
            // temperature_average theme attribute.
            val set = if (chart.data != null && (chart.data as CombinedData).dataSetCount > 0 && (chart.data as CombinedData).getDataSetByLabel("temperature", true) != null) {
                ((chart.data as CombinedData).getDataSetByLabel(
                    "temperature",
                    true
                ) as ScatterDataSet).apply {
                    this.setEntries(dataSets)
                    this.setDrawHorizontalHighlightIndicator(false)
                    this.setScatterShape(ScatterChart.ScatterShape.CIRCLE)
                    this.scatterShapeSize = 16f
                    context?.let {
                        this.setColor(resolveColorAttr(it, R.attr.temperature_average))
                    }
                }
            } else {
                ScatterDataSet(dataSets, "temperature").apply {
                    this.setDrawHorizontalHighlightIndicator(false)
                    this.setScatterShape(ScatterChart.ScatterShape.CIRCLE)
                    this.scatterShapeSize = 16f
                    context?.let {
                        this.setColor(resolveColorAttr(it, R.attr.temperature_average))
                    }
                }
            }

            // The day chart has this one dataset.
            linesDataSets.add(set)

            // Celsius axis minimum: below 10 gives 0, from 10 up to 33 gives roundTo(tempMin - 10,
            // 1), and 33 or more gives 32. So tempMin 36.2 gives 32 and tempMin 20 gives
            // roundTo(10, 1). Maximum: tempMax 45–50 gives 55, 40–45 gives 50, 38–40 gives 40, and
            // anything else (including above 50) gives 38. Because the higher bands are checked
            // first, 45 gives 55 and 40 gives 50; a high of 37.1 gives 38.
            if (useCelsius) {
                chart.axisLeft.setAxisMinimum(if (tempMin < 33) if (tempMin < 10) 0f else roundTo(
                    (tempMin - 10),
                    1
                ) else 32f)
                if (45 <= tempMax && tempMax <= 50) {
                    chart.axisLeft.setAxisMaximum(55f)
                } else if (40 <= tempMax && tempMax <= 45) {
                    chart.axisLeft.setAxisMaximum(50f)
                } else if (38 <= tempMax && tempMax <= 40) {
                    chart.axisLeft.setAxisMaximum(40f)
                } else {
                    chart.axisLeft.setAxisMaximum(38f)
                }
            } else {
                // Fahrenheit has the same shape. Minimum: 0 below 10, roundTo(tempMin - 10, 1)
                // from 10 up to 92, otherwise 90. Maximum: 120 for 105–115, 110 for 100–105 (105
                // itself gives 120), otherwise 100. A low of 97.5 gives 90 and a high of 99.1
                // gives 100.
                chart.axisLeft.setAxisMinimum(if (tempMin < 92) if (tempMin < 10) 0f else roundTo(
                    (tempMin - 10),
                    1
                ) else 90f)
                if (105 <= tempMax && tempMax <= 115) {
                    chart.axisLeft.setAxisMaximum(120f)
                } else if (100 <= tempMax && tempMax <= 105) {
                    chart.axisLeft.setAxisMaximum(110f)
                } else {
                    chart.axisLeft.setAxisMaximum(100f)
                }
            }

            // The x axis spans 1 to 1440, the same count as the seek bars' max, so one x unit
            // lines up with one seek step.
            chart.xAxis.setAxisMinimum(1f)
            chart.xAxis.setAxisMaximum((60 * 24).toFloat())
            chart.axisLeft.valueFormatter = TemperatureAxisFormatter(12)

            // The combined data holds scatter data only.
            val data = CombinedData().apply {
                this.setData(ScatterData(linesDataSets))
            }

            // Values are not drawn beside the points. notifyDataSetChanged makes the chart
            // recompute its ranges from the new data.
            chart.data = data
            (chart.data as CombinedData).setDrawValues(false)
            chart.notifyDataSetChanged()
            // Both seek bars span 0 to 1440. Thumb progress p shows dataMap key p + 1.
            binding.thumbSeekBar.max = 24 * 60
            binding.rulerSeekBar.max = 24 * 60
            binding.thumbSeekBar.visibility = View.VISIBLE
            binding.rulerSeekBar.visibility = View.VISIBLE
        } else {
            // An empty summary hides both seek bars and clears the chart. dataMap stays empty, as
            // updateSummary cleared it.
            binding.thumbSeekBar.visibility = View.INVISIBLE
            binding.rulerSeekBar.visibility = View.INVISIBLE
            binding.chart.data = null
        }
        binding.chart.notifyDataSetChanged()
        binding.chart.invalidate()

        // Hour labels 0 to 24 for the ruler. In 12-hour format: 0 gives 12 am, 12 gives 12 pm, 1
        // to 11 stay as they are, 13 to 23 lose 12 (15 gives 3), and 24 is blank. In 24-hour
        // format each hour is zero-padded to two digits (7 gives 07) and 24 is blank.
        val list = ArrayList<Pair<String, Boolean>>()
        for (it in 0..24) {
            val string = if (!DateFormat.is24HourFormat(Reflex.getAppContext())) {
                when {
                    it == 0 -> "12 am"
                    it == 12 && it < 13 -> "12 pm"
                    it < 13 -> "$it"
                    it == 24 -> ""
                    else -> "${(it-12)}"
                }
            } else {
                if(it == 24) "" else zeroPad(it, 2)
            }
            list.add(Pair(string, true))
        }

        binding.rulerView.apply {
            // The ruler spans the same 24 hours as the x axis.
            this.setRange(0.0f, 24f, RulerType.TWENTY_FOUR_HR_TIME_RULER)
            this.labels = list
            this.invalidate()
        }

        // A refresh keeps the seek bar where the user left it; only a fresh load moves it.
        if (nonNullordDate.isRefresh) return

        // Today jumps to the current minute of the day; any other day goes to lastIndex. Setting
        // progress fires rulerSeekListener, which moves thumbSeekBar and so redraws the thumb.
        binding.rulerSeekBar.progress =
            if (CommonUtils.isToday(nonNullordDate.date)) CommonUtils.dateMinutesOfDay(Date()) else lastIndex
    }

    /**
     * Draws high, average and low lines for a month and refills dataMap with the slots that have
     * readings. Readings whose first value is above 0 are grouped into runs. A reading with first
     * at 0 or below closes the open runs, so each run becomes its own line and the lines break at
     * missing slots.
     */
    fun showMonthChart(summary: TemperatureSummary) {
        setupRangeChart(binding.chart)

        if(!summary.isEmpty()){
            var count = 1f
            var tempMinRef = 0f
            var tempMaxRef = 0f

            val dataSetsHighEntries = arrayListOf<ArrayList<Entry>>()
            val dataSetsAvgEntries = arrayListOf<ArrayList<Entry>>()
            val dataSetsLowEntries = arrayListOf<ArrayList<Entry>>()

            // The open run for each line. It is null between runs and created at the first reading
            // after a gap.
            var currentAvgEntries: ArrayList<Entry>? = null
            var currentHighEntries: ArrayList<Entry>? = null
            var currentLowEntries: ArrayList<Entry>? = null

            // Example: first values 36.5, 0, 36.7, 36.8 at x 1 to 4 give each line two runs, [1]
            // and [3, 4].
            summary.readings.forEach {
                if (it.value.first > 0) {

                    if (currentHighEntries == null) {
                        currentHighEntries = arrayListOf()
                    }
                    if (currentAvgEntries == null) {
                        currentAvgEntries = arrayListOf()
                    }
                    if (currentLowEntries == null) {
                        currentLowEntries = arrayListOf()
                    }
                    dataMap[it.key] = it.value

                    if (useCelsius) {
                        currentHighEntries?.add(Entry(count, it.value.first))
                        currentAvgEntries?.add(Entry(count, it.value.second))
                        currentLowEntries?.add(Entry(count, it.value.third))
                    } else {
                        currentHighEntries?.add(
                            Entry(
                                count,
                                celsiusToFahrenheit(it.value.first)
                            )
                        )
                        currentAvgEntries?.add(
                            Entry(
                                count,
                                celsiusToFahrenheit(it.value.second)
                            )
                        )
                        currentLowEntries?.add(
                            Entry(
                                count,
                                celsiusToFahrenheit(it.value.third)
                            )
                        )
                    }
                } else {
                    // A gap stores the open runs and clears them; consecutive gaps store nothing
                    // more.
                    if (currentHighEntries != null) {
                        dataSetsHighEntries.add(currentHighEntries!!)
                    }
                    if (currentAvgEntries != null) {
                        dataSetsAvgEntries.add(currentAvgEntries!!)
                    }
                    if (currentLowEntries != null) {
                        dataSetsLowEntries.add(currentLowEntries!!)
                    }
                    currentAvgEntries = null
                    currentHighEntries = null
                    currentLowEntries = null
                }

                // tempMinRef is the lowest third value above 0, compared in the display unit.
                // tempMaxRef is the highest first value.
                val lowRef = if (useCelsius) it.value.third else celsiusToFahrenheit(it.value.third)
                if (it.value.third > 0 && (tempMinRef == 0f || tempMinRef > lowRef)) {
                    tempMinRef = lowRef
                }

                if (useCelsius) {
                    if (it.value.first > tempMaxRef) {
                        tempMaxRef = it.value.first
                    }
                } else {
                    val fahrenheit = celsiusToFahrenheit(it.value.first)
                    if (fahrenheit > tempMaxRef) {
                        tempMaxRef = fahrenheit
                    }
                }

                // Advances for gap readings too, so x stays the reading's position in readings.
                count++
            }

            // The run still open at the end has not been stored yet, because runs are stored only
            // when a gap closes them.
            if (currentAvgEntries != null && !dataSetsAvgEntries.contains(currentAvgEntries)) {
                dataSetsAvgEntries.add(
                    currentAvgEntries!!
                )
            }

            if (currentHighEntries != null && !dataSetsHighEntries.contains(currentHighEntries)) {
                dataSetsHighEntries.add(
                    currentHighEntries!!
                )
            }

            if (currentLowEntries != null && !dataSetsLowEntries.contains(currentLowEntries)) {
                dataSetsLowEntries.add(
                    currentLowEntries!!
                )
            }

            val linesDataSets = ArrayList<ILineDataSet>()

            if (useCelsius) {
                binding.chart.axisLeft.setAxisMinimum(if (tempMinRef < 33) if (tempMinRef < 10) 0f else roundTo(
                    (tempMinRef - 10),
                    1
                ) else 32f)
                if (45 <= tempMaxRef && tempMaxRef <= 50) {
                    binding.chart.axisLeft.setAxisMaximum(55f)
                } else if (40 <= tempMaxRef && tempMaxRef <= 45) {
                    binding.chart.axisLeft.setAxisMaximum(50f)
                } else if (38 <= tempMaxRef && tempMaxRef <= 40) {
                    binding.chart.axisLeft.setAxisMaximum(40f)
                } else {
                    binding.chart.axisLeft.setAxisMaximum(38f)
                }
            } else {
                binding.chart.axisLeft.setAxisMinimum(if (tempMinRef < 92) if (tempMinRef < 10) 0f else roundTo(
                    (tempMinRef - 10),
                    1
                ) else 90f)
                if (105 <= tempMaxRef && tempMaxRef <= 115) {
                    binding.chart.axisLeft.setAxisMaximum(120f)
                } else if (100 <= tempMaxRef && tempMaxRef <= 105) {
                    binding.chart.axisLeft.setAxisMaximum(110f)
                } else {
                    binding.chart.axisLeft.setAxisMaximum(100f)
                }
            }

            binding.chart.axisLeft.isGranularityEnabled = false
            binding.chart.xAxis.isGranularityEnabled = false
            binding.chart.axisRight.isGranularityEnabled = false

            binding.chart.axisLeft.valueFormatter = TemperatureAxisFormatter(12)
            // The x axis spans 0 to 6, with slots starting at 1. The month seek bar's 24 steps
            // cover the same range times 4, so slot n sits at progress 4n.
            binding.chart.xAxis.setAxisMinimum(0f)
            binding.chart.xAxis.setAxisMaximum(6f)

            // One LineDataSet per run: high lines first, then low, then average. Each is coloured
            // from its theme attribute and drawn as a smooth cubic curve with circles, so the
            // average sets are added last.
            dataSetsHighEntries.forEach {
                linesDataSets.add(
                    LineDataSet(
                        it,
                        ""
                    ).apply {
                        context?.let { context ->
                            this.setColor(resolveColorAttr(context, R.attr.temperature_high))
                            this.setCircleColor(resolveColorAttr(context, R.attr.temperature_high))
                            this.circleHoleColor = resolveColorAttr(context, R.attr.temperature_high)
                        }
                        this.mode =
                            LineDataSet.Mode.CUBIC_BEZIER
                        this.setDrawFilled(false)
                        this.setDrawCircles(true)
                        this.setCubicIntensity(0.1f)
                        this.lineWidth = 2f
                        this.setDrawHorizontalHighlightIndicator(false)
                    }
                )
            }

            dataSetsLowEntries.forEach {
                linesDataSets.add(
                    LineDataSet(it, "").apply {
                        context?.let { context ->
                            this.setColor(resolveColorAttr(context, R.attr.temperature_low))
                            this.setCircleColor(resolveColorAttr(context, R.attr.temperature_low))
                            this.circleHoleColor = resolveColorAttr(context, R.attr.temperature_low)
                        }
                        this.mode =
                            LineDataSet.Mode.CUBIC_BEZIER
                        this.setDrawFilled(false)
                        this.setDrawCircles(true)
                        this.setCubicIntensity(0.1f)
                        this.lineWidth = 2f
                        this.setDrawHorizontalHighlightIndicator(false)
                    }
                )
            }

            dataSetsAvgEntries.forEach {
                linesDataSets.add(
                    LineDataSet(it, "").apply {
                        context?.let { context ->
                            this.setColor(resolveColorAttr(context, R.attr.temperature_average))
                            this.setCircleColor(resolveColorAttr(context, R.attr.temperature_average))
                            this.circleHoleColor = resolveColorAttr(context, R.attr.temperature_average)
                        }
                        // Average lines are solid.
                        this.disableDashedLine()
                        this.mode =
                            LineDataSet.Mode.CUBIC_BEZIER
                        this.setDrawFilled(false)
                        this.setDrawCircles(true)
                        this.setCubicIntensity(0.1f)
                        this.lineWidth = 2f
                        this.setDrawHorizontalHighlightIndicator(false)
                    }
                )
            }

            val data = CombinedData().apply {
                this.setData(LineData(linesDataSets))
            }
            binding.chart.data = data


            (binding.chart.data as CombinedData).setDrawValues(false)
            binding.thumbSeekBar.visibility = View.VISIBLE
            binding.rulerSeekBar.visibility = View.VISIBLE
        } else {
            // With no data both seek bars hide and the chart clears; the ruler still gets its
            // month range below.
            binding.thumbSeekBar.visibility = View.INVISIBLE
            binding.rulerSeekBar.visibility = View.INVISIBLE
            binding.chart.data = null
        }
        binding.chart.notifyDataSetChanged()
        binding.chart.invalidate()

        // The ruler spans the same 0 to 6 range as the x axis.
        binding.rulerView.apply {
            this.setRange(0.0f, 6f, RulerType.MONTH_RULER)
            this.invalidate()
        }
    }

    /**
     * Converts a Celsius value for display: 37 stays 37 in Celsius and becomes 37 × 1.8 + 32 =
     * 98.6 in Fahrenheit.
     */
    fun toDisplayTemperature(value: Float): Float {
        return if (useCelsius) value else ((value.times(1.8f)) + 32)
    }

    /**
     * Renders summary. It fills the max, min and average fields (each shows -- when not above 0),
     * then the chart, ruler, seek bars and date title for the summary's own scope, and finally
     * stores that scope in currentScope. dataMap is cleared first and refilled by the chart code,
     * so the thumbs only see the current summary's readings.
     */
    fun updateSummary(){
        val current = summary ?: return

        dataMap.clear()
        dataMap.apply {
            val fahrenheitFormat = "%.1f"
            val celsiusFormat = "%.1f"

            if (useCelsius) {
                binding.unitText.text =
                    context?.getString(R.string.celsius_temperature)

                if (current.max > 0) {
                    binding.setMaxValue(
                        celsiusFormat.format(
                            current.max
                        )
                    )
                } else {
                    binding.setMaxValue(
                        "--"
                    )
                }

                if (current.min > 0) {
                    binding.setMinValue(
                        celsiusFormat.format(
                            current.min
                        )
                    )
                } else {
                    binding.setMinValue(
                        "--"
                    )
                }

                if (current.average > 0) {
                    binding.setAvgValue(
                        celsiusFormat.format(
                            current.average
                        )
                    )
                } else {
                    binding.setAvgValue(
                        "--"
                    )
                }
            } else {
                binding.unitText.text =
                    context?.getString(R.string.fahrenheit_temperature)

                // The same above-0 tests run on the Celsius value; only the displayed number is
                // converted.
                if (current.max > 0) {
                    binding.setMaxValue(
                        fahrenheitFormat.format(
                            celsiusToFahrenheit(
                                current.max
                            )
                        )
                    )
                } else {
                    binding.setMaxValue(
                        "--"
                    )
                }

                if (current.min > 0) {
                    binding.setMinValue(
                        fahrenheitFormat.format(
                            celsiusToFahrenheit(
                                current.min
                            )
                        )
                    )
                } else {
                    binding.setMinValue(
                        "--"
                    )
                }

                if (current.average > 0) {
                    binding.setAvgValue(
                        fahrenheitFormat.format(
                            celsiusToFahrenheit(
                                current.average
                            )
                        )
                    )
                } else {
                    binding.setAvgValue(
                        "--"
                    )
                }
            }

            // The branch is chosen by the summary's scope, not by viewModel.period.
            when (current.scope) {
                Scope.DAY -> {

                    when {
                        useCelsius -> {
                            // In the day view this value replaces the average field. Today shows
                            // the latest reading, labelled latest; other days show the average,
                            // labelled average. It shows -- only when both latest and average are
                            // 0 or below. Example: yesterday with average 36.4 shows 36.4 under
                            // average.
                            if (current.latest > 0 || current.average > 0) {
                                if (CommonUtils.isToday(current.date)) {
                                    binding.setAvgValue(
                                        celsiusFormat.format(
                                            current.latest
                                        )
                                    )
                                } else {
                                    binding.setAvgValue(
                                        celsiusFormat.format(
                                            current.average
                                        )
                                    )
                                }
                            } else {
                                binding.setAvgValue(
                                    "--"
                                )
                            }
                            binding.valueLabel.text =
                                if (CommonUtils.isToday(current.date)) context?.getString(R.string.latest) else context?.getString(R.string.average)
                        }
                        else -> {
                            if (current.latest > 0 || current.average > 0) {
                                if (CommonUtils.isToday(current.date)) {
                                    binding.setAvgValue(
                                        fahrenheitFormat.format(
                                            celsiusToFahrenheit(
                                                current.latest
                                            )
                                        )
                                    )
                                } else {
                                    binding.setAvgValue(
                                        fahrenheitFormat.format(
                                            celsiusToFahrenheit(
                                                current.average
                                            )
                                        )
                                    )
                                }
                            } else {
                                binding.setAvgValue(
                                    "--"
                                )
                            }
                            binding.valueLabel.text =
                                if (CommonUtils.isToday(current.date)) context?.getString(R.string.latest) else context?.getString(R.string.average)
                        }
                    }
                    // Min and max are hidden in the day view, which shows a single value.
                    binding.minMaxLayout.visibility = View.GONE
                    // showDayChart also refills dataMap and places the seek bars.
                    showDayChart(current)
                    // Each scope titles the page from the summary's date with its own formatter.
                    binding.dateText.text = formatDayTitle(current.date)
                }
                // The week view builds its chart inline, with the same run splitting, axis rules
                // and line styling as showMonthChart. Only the x range and the ruler differ.
                Scope.WEEK -> {
                    binding.valueLabel.text =
                        context?.getString(R.string.average)
                    binding.minMaxLayout.visibility = View.VISIBLE

                    setupRangeChart(binding.chart)

                    if(!current.isEmpty()) {

                        val dataSetsHighEntries = arrayListOf<ArrayList<Entry>>()
                        val dataSetsAvgEntries = arrayListOf<ArrayList<Entry>>()
                        val dataSetsLowEntries = arrayListOf<ArrayList<Entry>>()

                        var currentAvgEntries: ArrayList<Entry>? = null
                        var currentHighEntries: ArrayList<Entry>? = null
                        var currentLowEntries: ArrayList<Entry>? = null

                        var count = 1f
                        var tempMinRef = 0f
                        var tempMaxRef = 0f
                        // Days with first above 0 extend the open runs and go into dataMap. A day
                        // without one closes the runs, so each line breaks at missing days.
                        current.readings.forEach {
                            if (it.value.first > 0) {
                                if(currentHighEntries == null){
                                    currentHighEntries = arrayListOf()
                                }
                                if(currentAvgEntries == null){
                                    currentAvgEntries = arrayListOf()
                                }
                                if(currentLowEntries == null){
                                    currentLowEntries = arrayListOf()
                                }
                                dataMap[it.key] = it.value

                                when {
                                    useCelsius -> {
                                        currentHighEntries?.add(Entry(count, it.value.first))
                                        currentAvgEntries?.add(Entry(count, it.value.second))
                                        currentLowEntries?.add(Entry(count, it.value.third))
                                    }
                                    else -> {
                                        currentHighEntries?.add(
                                            Entry(
                                                count,
                                                celsiusToFahrenheit(it.value.first)
                                            )
                                        )
                                        currentAvgEntries?.add(
                                            Entry(
                                                count,
                                                celsiusToFahrenheit(it.value.second)
                                            )
                                        )
                                        currentLowEntries?.add(
                                            Entry(
                                                count,
                                                celsiusToFahrenheit(it.value.third)
                                            )
                                        )
                                    }
                                }
                            }else{
                                if (currentHighEntries != null) {
                                    dataSetsHighEntries.add(currentHighEntries!!)
                                }
                                if (currentAvgEntries != null) {
                                    dataSetsAvgEntries.add(currentAvgEntries!!)
                                }
                                if (currentLowEntries != null) {
                                    dataSetsLowEntries.add(currentLowEntries!!)
                                }
                                currentAvgEntries = null
                                currentHighEntries = null
                                currentLowEntries = null
                            }

                            val lowRef = if (useCelsius) it.value.third else celsiusToFahrenheit(it.value.third)
                            if (it.value.third > 0 && (tempMinRef == 0f || tempMinRef > lowRef)) {
                                tempMinRef =
                                    lowRef
                            }

                            if (useCelsius) {
                                if (it.value.first > tempMaxRef) {
                                    tempMaxRef = it.value.first
                                }
                            } else {
                                val fahrenheit = celsiusToFahrenheit(it.value.first)
                                if (fahrenheit > tempMaxRef) {
                                    tempMaxRef = fahrenheit
                                }
                            }

                            count++
                        }
                        // Stores the runs still open after the last day.
                        if(currentAvgEntries != null && !dataSetsAvgEntries.contains(currentAvgEntries)) {
                            dataSetsAvgEntries.add(
                                currentAvgEntries!!
                            )
                        }

                        if(currentHighEntries != null && !dataSetsHighEntries.contains(currentHighEntries)) {
                            dataSetsHighEntries.add(
                                currentHighEntries!!
                            )
                        }

                        if(currentLowEntries != null && !dataSetsLowEntries.contains(currentLowEntries)) {
                            dataSetsLowEntries.add(
                                currentLowEntries!!
                            )
                        }

                        val linesDataSets = ArrayList<ILineDataSet>()

                        if (useCelsius) {
                            binding.chart.axisLeft.setAxisMinimum(if (tempMinRef < 33) if (tempMinRef < 10) 0f else roundTo(
                                (tempMinRef - 10),
                                1
                            ) else 32f)
                            if (45 <= tempMaxRef && tempMaxRef <= 50) {
                                binding.chart.axisLeft.setAxisMaximum(55f)
                            } else if (40 <= tempMaxRef && tempMaxRef <= 45) {
                                binding.chart.axisLeft.setAxisMaximum(50f)
                            } else if (38 <= tempMaxRef && tempMaxRef <= 40) {
                                binding.chart.axisLeft.setAxisMaximum(40f)
                            } else {
                                binding.chart.axisLeft.setAxisMaximum(38f)
                            }
                        } else {
                            binding.chart.axisLeft.setAxisMinimum(if (tempMinRef < 92) if (tempMinRef < 10) 0f else roundTo(
                                (tempMinRef - 10),
                                1
                            ) else 90f)
                            if (105 <= tempMaxRef && tempMaxRef <= 115) {
                                binding.chart.axisLeft.setAxisMaximum(120f)
                            } else if (100 <= tempMaxRef && tempMaxRef <= 105) {
                                binding.chart.axisLeft.setAxisMaximum(110f)
                            } else {
                                binding.chart.axisLeft.setAxisMaximum(100f)
                            }
                        }

                        binding.chart.axisLeft.isGranularityEnabled = false
                        binding.chart.xAxis.isGranularityEnabled = false
                        binding.chart.axisRight.isGranularityEnabled = false

                        binding.chart.axisLeft.valueFormatter = TemperatureAxisFormatter(12)
                        binding.chart.xAxis.setAxisMinimum(0f)
                        // The x axis spans 0 to 8. With a seek max of 32, day n sits at progress
                        // 4n, from 4 for the first day to 28 for the seventh.
                        binding.chart.xAxis.setAxisMaximum(8f)

                        dataSetsHighEntries.forEach {
                            linesDataSets.add(
                                LineDataSet(
                                    it,
                                    ""
                                ).apply {
                                    context?.let { context ->
                                        this.setColor(resolveColorAttr(context, R.attr.temperature_high))
                                        this.setCircleColor(resolveColorAttr(context, R.attr.temperature_high))
                                        this.circleHoleColor = resolveColorAttr(context, R.attr.temperature_high)
                                    }
                                    this.mode =
                                        LineDataSet.Mode.CUBIC_BEZIER
                                    this.setDrawFilled(false)
                                    this.setDrawCircles(true)
                                    this.setCubicIntensity(0.1f)
                                    this.lineWidth = 2f
                                    this.setDrawHorizontalHighlightIndicator(false)
                                }
                            )
                        }

                        dataSetsLowEntries.forEach {
                            linesDataSets.add(
                                LineDataSet(it, "").apply {
                                    context?.let { context ->
                                        this.setColor(resolveColorAttr(context, R.attr.temperature_low))
                                        this.setCircleColor(resolveColorAttr(context, R.attr.temperature_low))
                                        this.circleHoleColor = resolveColorAttr(context, R.attr.temperature_low)
                                    }
                                    this.mode =
                                        LineDataSet.Mode.CUBIC_BEZIER
                                    this.setDrawFilled(false)
                                    this.setDrawCircles(true)
                                    this.setCubicIntensity(0.1f)
                                    this.lineWidth = 2f
                                    this.setDrawHorizontalHighlightIndicator(false)
                                }
                            )
                        }

                        dataSetsAvgEntries.forEach {
                            linesDataSets.add(
                                LineDataSet(it, "").apply {
                                    context?.let { context ->
                                        this.setColor(resolveColorAttr(context, R.attr.temperature_average))
                                        this.setCircleColor(resolveColorAttr(context, R.attr.temperature_average))
                                        this.circleHoleColor = resolveColorAttr(context, R.attr.temperature_average)
                                    }
                                    this.disableDashedLine()
                                    this.mode =
                                        LineDataSet.Mode.CUBIC_BEZIER
                                    this.setDrawFilled(false)
                                    this.setDrawCircles(true)
                                    this.setCubicIntensity(0.1f)
                                    this.lineWidth = 2f
                                    this.setDrawHorizontalHighlightIndicator(false)
                                }
                            )
                        }

                        val data = CombinedData().apply {
                            this.setData(LineData(linesDataSets))
                        }
                        binding.chart.data = data


                        (binding.chart.data as CombinedData).setDrawValues(false)
                        // The empty case matches the month view.
                        binding.thumbSeekBar.visibility = View.VISIBLE
                        binding.rulerSeekBar.visibility = View.VISIBLE
                    }else{
                        binding.thumbSeekBar.visibility = View.INVISIBLE
                        binding.rulerSeekBar.visibility = View.INVISIBLE
                        binding.chart.data = null
                    }
                    binding.chart.notifyDataSetChanged()
                    binding.chart.invalidate()

                    binding.rulerView.apply {
                        // Calendar.MONDAY is 2. A week starting on Monday uses the plain week
                        // ruler; any other start day uses the custom ruler, with startDayOffset
                        // running from 2 for Tuesday to 7 for Sunday.
                        if(viewModel.weekDate.get(Calendar.DAY_OF_WEEK) != 2){
                            this.setRange(0.0f, 8f, RulerType.WEEK_CUSTOM_RULER)
                            this.startDayOffset = when(viewModel.weekDate.get(Calendar.DAY_OF_WEEK)){
                                Calendar.TUESDAY -> 2
                                Calendar.WEDNESDAY -> 3
                                Calendar.THURSDAY -> 4
                                Calendar.FRIDAY -> 5
                                Calendar.SATURDAY -> 6
                                Calendar.SUNDAY -> 7
                                else -> 1
                            }
                        } else{
                            this.setRange(0.0f, 8f, RulerType.WEEK_RULER)
                        }
                        this.invalidate()
                    }

                    // Resets the seek bars on a scope change or a non-refresh load. Progress goes
                    // to 0 first, so it changes and the listeners run even if it was already 4.
                    // The max of 32 gives 4 steps per slot, and 4 selects the first day.
                    if (currentScope != Scope.WEEK || !current.isRefresh) {
                        binding.rulerSeekBar.progress = 0
                        binding.thumbSeekBar.max = 32
                        binding.rulerSeekBar.max = 32
                        binding.rulerSeekBar.progress = 4
                    }
                    binding.dateText.text = formatWeekTitle(current.date)
                }
                // The month view uses the average label, shows min and max, and gets its chart
                // from showMonthChart.
                Scope.MONTH -> {
                    binding.valueLabel.text =
                        context?.getString(R.string.average)
                    binding.minMaxLayout.visibility = View.VISIBLE

                    showMonthChart(current)

                    // The same reset as the week view, with max 24: slots 1 to 5 sit at progress 4
                    // to 20, starting on the first week.
                    if (currentScope != Scope.MONTH || !current.isRefresh) {
                        binding.rulerSeekBar.progress = 0
                        binding.thumbSeekBar.max = 24
                        binding.rulerSeekBar.max = 24
                        binding.rulerSeekBar.progress = 4
                    }
                    binding.dateText.text = formatMonthTitle(current.date)
                }
                else -> {
                }
            }
            // Stored last, so the checks above compare against the scope drawn before this call.
            currentScope = current.scope
        }
    }

    /**
     * Turns thumbSeekBar progress into a thumb image. The day view passes the progress on as is.
     * The week and month views redraw only on multiples of 4 and pass progress / 4 as the slot.
     * Both unit branches make the same call, since updateSeekBarThumb reads useCelsius itself.
     * Progress 13 in the week view redraws nothing, so the thumb keeps the image of the last whole
     * slot.
     */
    val daySeekListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekbar: SeekBar, progress: Int, fromUser: Boolean) {
            when (viewModel.period) {
                Scope.DAY -> {
                    when {
                        useCelsius -> {
                            updateSeekBarThumb(this@TemperatureFragment, progress)
                        }
                        else -> {
                            updateSeekBarThumb(this@TemperatureFragment, progress)
                        }
                    }
                }
                Scope.WEEK -> {
                    if (progress % 4 == 0) {
                        when {
                            useCelsius -> {
                                updateSeekBarThumb(this@TemperatureFragment, progress / 4)
                            }
                            else -> {
                                updateSeekBarThumb(this@TemperatureFragment, progress / 4)
                            }
                        }
                    }
                }
                Scope.MONTH -> {
                    if (progress % 4 == 0) {
                        when {
                            useCelsius -> {
                                updateSeekBarThumb(this@TemperatureFragment, progress / 4)
                            }
                            else -> {
                                updateSeekBarThumb(this@TemperatureFragment, progress / 4)
                            }
                        }
                    }
                }
                else -> {
                }
            }
        }

        override fun onStartTrackingTouch(seekbar: SeekBar) {
        }

        override fun onStopTrackingTouch(seekbar: SeekBar) {
        }
    }

    /**
     * Listener on the ruler bar the user drags. Every change is copied to thumbSeekBar, and week
     * and month positions are kept off the end slots. On release the bar snaps to a reading (day)
     * or to a whole slot (week, month).
     */
    val rulerSeekListener = object : SeekBar.OnSeekBarChangeListener {

        // Start of the current drag in milliseconds. It is 0 when there is no drag, so a release
        // without a start logs nothing.
        var touchStartTime = 0L
        override fun onProgressChanged(seekbar: SeekBar, progress: Int, fromUser: Boolean) {
            // Setting thumbSeekBar's progress fires daySeekListener, which redraws the thumb.
            binding.thumbSeekBar.progress = progress

            when (viewModel.period) {
                Scope.DAY -> {
                    // Setting the same progress again changes nothing; the day view accepts every
                    // position.
                    seekbar.progress = progress
                }
                Scope.WEEK -> {
                    // round sends halves to the even neighbour. Progress 2 gives 0.5, rounds to 0
                    // and is pushed to 4; progress 30 gives 7.5, rounds to 8 and is pulled back to
                    // 28; progress 6 gives 1.5, rounds to 2 and stays. Each push sets progress
                    // again, which re-enters this method with the new value.
                    val updatedProgress = rint(progress.toFloat() / 4).toInt()

                    // Keep the week selection inside the first and last day slots
                    when (updatedProgress) {
                        0 -> seekbar.progress = 4
                        8 -> seekbar.progress = 28
                    }
                }
                Scope.MONTH -> {

                    // Month ends: rounded slot 0 goes to 4 and slot 6 goes to 20. For example,
                    // progress 22 gives 5.5, rounds to 6 and becomes 20; progress 23 gives 5.75,
                    // rounds to 6 and also becomes 20.
                    val updatedProgress = rint(progress.toFloat() / 4).toInt()

                    // Keep the month selection inside the first and last week slots
                    when (updatedProgress) {
                        0 -> seekbar.progress = 4
                        6 -> seekbar.progress = 20
                    }
                }
                else -> {
                }
            }
        }

        // Drag start time, used for the spindle duration log on release.
        override fun onStartTrackingTouch(seekbar: SeekBar) {
            touchStartTime = Date().time
        }

        override fun onStopTrackingTouch(seekbar: SeekBar) {
            if (touchStartTime > 0) {
                // Logged with the current clock time and elapsedSince(touchStartTime); the start
                // is then reset to 0.
                AnalyticsLogger.logDuration(Clock.now(), "body_temperature_spindle", elapsedSince(touchStartTime))
            }
            touchStartTime = 0L
            when (viewModel.period) {
                Scope.DAY -> {
                    // The target key is progress + 1, because day keys are 1-based. If no reading
                    // sits there, the sorted keys are walked to find the nearest one. A target
                    // before the first key takes the first key, one after the last key takes the
                    // last, and one between two keys takes the closer of them, with ties going to
                    // the later key. With keys {100, 130} and progress 114, target 115 is 15 from
                    // each, so 130 wins.
                    var lastUpdatedIndex = seekbar.progress + 1

                    // Snap to the nearest minute that has a reading
                    if (!dataMap.keys.contains(lastUpdatedIndex)) {
                        var lastIndex = -1
                        var resolved = false

                        for (key in dataMap.keys.sorted()) {
                            if (lastIndex == -1) {
                                if (key > lastUpdatedIndex) {
                                    lastUpdatedIndex = key
                                    resolved = true
                                    break
                                }
                                lastIndex = key
                                continue
                            }
                            val prevDiff = lastUpdatedIndex.minus(lastIndex)
                            val nextDiff = key.minus(lastUpdatedIndex)

                            // A key that is not past the target only advances lastIndex; the first
                            // key past the target ends the walk.
                            if (prevDiff <= 0 || nextDiff <= 0) {
                                lastIndex = key
                                continue
                            }
                            lastUpdatedIndex = if (prevDiff >= nextDiff) key else lastIndex
                            resolved = true
                            break
                        }

                        // The target lies after every key, so the last key is taken. With an empty
                        // dataMap nothing changes and the bar stays put.
                        if (!resolved && lastIndex != -1) {
                            lastUpdatedIndex = lastIndex
                        }
                    }

                    val previousIndex = lastUpdatedIndex - 1
                    // The bar moves only when the chosen reading sits at a different position
                    // fewer than 60 steps away. In the example, progress moves from 114 to 129. A
                    // reading 60 or more steps off leaves the bar where it was released.
                    if (previousIndex - seekbar.progress != 0 && abs(previousIndex - seekbar.progress) < 60) {
                        binding.rulerSeekBar.progress = previousIndex
                    }
                }
                Scope.WEEK -> {
                    // Rounds to the nearest multiple of 4, so the bar rests on a whole slot: 13
                    // gives 3.25, rounds to 3 and becomes 12. The change feeds back into
                    // onProgressChanged and so redraws the thumb.
                    seekbar.progress =
                        rint(seekbar.progress.toFloat() / 4).toInt() * 4
                }
                Scope.MONTH -> {
                    seekbar.progress =
                        rint(seekbar.progress.toFloat() / 4).toInt() * 4
                }
                else -> {
                }
            }
        }

    }

    /**
     * Scope tabs. After the old scope's time is logged, the binding shows the new scope. A
     * different scope sets viewModel.period and reloads; picking the current scope again skips the
     * reload. The arrows are refreshed either way.
     */
    val scopeChangeListener = object : ScopeChangeListener {
        override fun onRangeSelected(scope: Scope) {
            // Logged before the scope changes, because logSummaryDuration reads viewModel.period to
            // pick the event name.
            logSummaryDuration()
            binding.setScope(scope)
            val vm = viewModel
            if (vm.period != scope) {
                vm.period = scope
                vm.loadData()
            }
            updateNavigationButtons()
        }

    }

    /**
     * Registered in a property initializer, so it exists before the fragment is created, as the
     * Activity Result API requires. Results go to ActivityResultCallbacks together with this
     * fragment.
     */
    var resultLauncher = registerForActivityResult(ResultContract(), ActivityResultCallbacks(this, 27))

    /**
     * After a sheet closes, the on-screen timer restarts only if it was 0; a running timer keeps
     * its start time.
     */
    val dismissListener = object : OnPopupDismissListener {
        override fun onDismiss() {
            if (startTime == 0L) startTime = Clock.now()
        }
    }

    /**
     * Observer for the unit sheet's LiveData; attached in onConfirm and removed in
     * releaseResources.
     */
    val popupObserver = TemperatureObserver(this, 0)

    /**
     * Handed out as settingsChangeListener. Each choice closes any open sheet of its kind, builds
     * a new one over binding.container, records its session in popupContent, gives it
     * dismissListener and shows it. With no context the popup stays null and nothing opens.
     */
    val popupListener = object : PopupActionListener {
        override fun onConfirm() {
            selectionPopup?.closeDialog()
            selectionPopup = context?.let { TemperatureSelectionPopup(it, binding.container) }
            popupContent = selectionPopup?.lifecycleCallbacks
            selectionPopup?.dismissListener = dismissListener
            selectionPopup?.bottomSheetBuilder?.show()
            // Observed with the fragment as lifecycle owner; a new observation is added each time
            // the unit sheet is rebuilt.
            selectionPopup?.unitLiveData?.observe(this@TemperatureFragment, popupObserver)
        }

        override fun onCancel() {
            detailPopup?.dismiss2()
            detailPopup = context?.let { TemperatureDetailPopup(it, binding.container) }
            // The detail sheet's session is its timeTracker, not its lifecycle callbacks.
            popupContent = detailPopup?.timeTracker
            detailPopup?.dismissListener = dismissListener
            detailPopup?.bottomSheetBuilder?.show()
        }
    }

    /**
     * Observer for viewModel.temperatureData; attached in initView and removed in
     * releaseResources.
     */
    val dataObserver = TemperatureObserver(this, 1)

    /**
     * Observer for viewModel.summaryData; attached in initView and removed in releaseResources.
     */
    val summaryObserver = TemperatureObserver(this, 2)

    /** When the current span of this page on screen began (BaseFragment's screenStartTime); 0: none. */
    var startTime: Long
        get() = screenStartTime
        set(value) {
            screenStartTime = value
        }

    /** The settings sheet that TemperatureClickListener (action 0) opens: the guide popup. */
    var settingsDialog: TemperatureGuidePopup?
        get() = guidePopup
        set(value) {
            guidePopup = value
        }

    /** The open sheet's time-on-screen session. */
    var activePopupSession: PopupContent?
        get() = popupContent
        set(value) {
            popupContent = value
        }

    /** The listeners the settings sheet is given: its dismissal and its two choices. */
    val popupDismissListener: OnPopupDismissListener
        get() = dismissListener
    val settingsChangeListener: PopupActionListener
        get() = popupListener

    /** Shows the previous and next arrows where a neighbouring period exists. */
    fun updateMinMaxVisibility() = updateNavigationButtons()
}
