/*
 * Shows a heart rate chart for a day, week or month, with a draggable timeline thumb that labels
 * the value under it. The view model supplies the data and the period; week and month graphs go
 * through renderWeekChart or renderMonthChart, which draw one line per day, fill dataMap with
 * averages and reset dayOffset. Three seek bars cooperate: the user drags the timeline bar, its
 * listener copies the position onto the touch-blocked thumb bar, and that bar's listener redraws
 * the thumb bitmap through updateSeekThumb. In day mode, holding the thumb at an edge steps the
 * range bar, which shifts a 360-unit chart window. Time spent on each period and on each drag is
 * logged as an analytics duration.
 */
package caldabex.reflex.fragment

import app.adapters.HeartRateAdapter
import app.logging.Analytics
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import base.BaseFragment
import app.chart.ChartStyler
import app.camera2.Clock as TimeProvider
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.google.firebase.analytics.FirebaseAnalytics
import com.titan.smartworld.R
import app.databinding.ChartDashboardBinding
import app.util2.toCalendar
import device.DeviceType
import caldabex.reflex.viewmodel.HeartViewModel
import caldabex.reflex.sync.HeartRateGraphModel
import app.settings.MultiTypeDialog as DetailsDialog
import app.callbacks.Pausable
import app.callbacks.HeartRateNavigationListener
import app.callbacks.HeartRateObserver
import app.settings.HeartRateSettingsSheet
import app.dashboard.data.ReflexPreferences
import app.model.RulerType
import app.model.SummaryRangeListener
import app.model.TimeScale
import app.sync.CommonUtils
import app.callbacks.ChartAxisFormatter
import app.callbacks.DismissListener
import app.settings.PermissionDialog as InfoPopup
import app.callbacks.HeartRateFatBurnModel as ZoneDescriptionProvider
import app.sync2.formatTimeInterval
import app.sync2.resolveThemeAttribute as getAttributeColor
import app.sync2.isBeforeScope as isBeforeCurrentScope
import app.sync2.isOutsideCurrentScope
import app.sync2.ordinalSuffix
import app.sync2.padStringTo2
import app.sync2.runWhenShown
import app.sync2.withOrdinalSuffix
import app.media.HeartRateZone
import app.media.HeartRateZones
import app.media.StyledTypefaceSpan
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import kotlin.math.abs
import kotlin.math.round
import androidx.activity.result.contract.ActivityResultContracts

class HeartRateFragment : BaseFragment<ChartDashboardBinding>() {


    /**
     * Any result from an activity launched through this launcher reloads the view model's data,
     * whatever the result code.
     */
    @JvmField var resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.reload()
    }
    /**
     * Bound to the main looper, so the edge-step runnable changes the range bar on the UI thread.
     * The same handler also cancels steps that are still pending.
     */
    val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * The x value at the left edge of the day window, (range progress − 1) × 15; the value under
     * the thumb is dayOffset plus the timeline progress. The week and month renderers reset it to
     * 0, so in those modes the timeline slot index is used on its own.
     */
    private var dayOffset: Int = 0
    /**
     * The top of the chart's y axis. The zone colour table also ends at 220, so the gradient and
     * the axis share the same top value.
     */
    val maxHeartRate = 220

    /**
     * Lookup for the thumb label. In day mode it is keyed by x + 1, as updateSeekThumb reads it;
     * in week mode by day index 1..7; in month mode by week index 1..5, each holding an average.
     * Insertion order matters to the snap search in onStopTrackingTouch.
     */
    @JvmField val dataMap = LinkedHashMap<Int, Int>()
    @JvmField var timeScope = TimeScale.DAY
    /** The processing dialog HeartRateObserver (kind 1) shows while the period loads. */
    @JvmField var chartHelper: DetailsDialog? = null
    /**
     * Product code of the paired band, or an empty key when there is none. Only
     * DeviceType.isSupported reads it, to show or hide the settings control.
     */
    private val userKey = ReflexPreferences.reflexBand?.productCode ?: ""
    /**
     * clearObservers pauses it and then clears it.
     */
    @JvmField var subscription: Pausable? = null
    /** The settings sheet the settings control opens (HeartRateNavigationListener type 0); one at a time. */
    @JvmField var settingsSheet: HeartRateSettingsSheet? = null
    private var detailsDialog: DetailsDialog? = null
    private var infoPopup: InfoPopup? = null

    /**
     * True while edge scrolling moves back toward earlier x values, false when it moves forward.
     * hideRunnable reads it on each step.
     */
    var isScrubbing = false
        private set
    /**
     * Inflated once in onCreateView without a parent and reused by createThumbDrawable for every
     * thumb image. Each call overwrites its texts before it is rendered to a bitmap.
     */
    private var thumbView: View? = null

    // Moves the visible day range one step back or forward while the thumb rests at an edge
    val hideRunnable = Runnable {
        // Each run moves the range bar by a single step. Setting its progress fires
        // daySeekListener, which shifts the chart window and relabels the thumb. A further step
        // comes only from another postScroll.
        val rangeSeekBar = binding.rangeSeekBar
        rangeSeekBar.progress =
            if (isScrubbing) rangeSeekBar.progress - 1 else rangeSeekBar.progress + 1
    }


    /**
     * Built on first use, by either buildZoneColors or getHeartRateZones.
     */
    private val zoneCalculatorLazy = lazy { HeartRateZones() }

    val viewModel: HeartViewModel by viewModels()

    /**
     * Six pages, five zones followed by a note, feed the zone description pager that the info
     * button shows or hides.
     */
    private val pagerAdapterLazy = lazy {
        HeartRateAdapter(
            arrayListOf(
                ZoneDescriptionProvider(
                    getString(R.string.warm_up_zone),
                    getString(R.string.warm_up_zone_desc)
                ),
                ZoneDescriptionProvider(
                    getString(R.string.fat_burning_zone),
                    getString(R.string.fat_burning_zone_desc)
                ),
                ZoneDescriptionProvider(
                    getString(R.string.aerobic_zone),
                    getString(R.string.aerobic_zone_desc)
                ),
                ZoneDescriptionProvider(
                    getString(R.string.anaerobic_zone),
                    getString(R.string.anaerobic_zone_desc)
                ),
                ZoneDescriptionProvider(
                    getString(R.string.extreme_zone),
                    getString(R.string.extreme_zone_desc)
                ),
                ZoneDescriptionProvider(
                    getString(R.string.hr_zone_note),
                    getString(R.string.hr_zone_note_desc)
                )
            )
        )

    }

    private val pagerAdapter: HeartRateAdapter by pagerAdapterLazy
    /**
     * Clears dataMap before rendering, so averages from an earlier period do not survive. This
     * observer renders only week and month graphs.
     */
    private val rateObserver = Observer<HeartRateGraphModel> { graph ->
        dataMap.clear()
        when (viewModel.period) {
            TimeScale.WEEK -> renderWeekChart(graph)
            TimeScale.MONTH -> renderMonthChart(graph)
            else -> {}
        }
    }

    /**
     * Any change to summaryData only refreshes the previous and next arrows; the payload itself is
     * ignored.
     */
    private val summaryObserver = Observer<Any?> {
        updateArrowVisibility()
    }

    private val scopeListener = object : SummaryRangeListener {
        // trackSummaryDuration runs before the period changes, because it reads viewModel.period
        // and must log the outgoing scope.
        override fun onRangeSelected(scope: TimeScale) {

            trackSummaryDuration()
            binding.setScope(scope)

            // Reloads only when the scope really differs, so reselecting the same period keeps the
            // loaded data.
            if (viewModel.period != scope) {
                viewModel.period = scope
                viewModel.reload()
            }
            updateArrowVisibility()
        }
    }


    /**
     * Listener of the display-only thumb bar; setupViews consumes its touches. Its progress
     * changes only when the timeline listener copies a position over.
     */
    private val scaleSeekListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekbar: SeekBar, progress: Int, fromUser: Boolean) {
            when (viewModel.period) {
                TimeScale.DAY -> {
                    updateSeekThumb(progress)
                }

                TimeScale.WEEK -> {
                    // Week and month timelines use four steps per slot, so only exact multiples
                    // relabel the thumb. For example, progress 12 shows slot 3 and progress 13 is
                    // skipped.
                    if (progress % 4 == 0) {
                        updateSeekThumb(progress / 4)
                    }
                }

                TimeScale.MONTH -> {
                    if (progress % 4 == 0) {
                        updateSeekThumb(progress / 4)
                    }
                }

                else -> {}
            }
        }

        override fun onStartTrackingTouch(seekbar: SeekBar) {

        }

        override fun onStopTrackingTouch(seekbar: SeekBar) {

        }

    }
    private val daySeekListener = object : SeekBar.OnSeekBarChangeListener {
        // Range bar moves come from the user or from hideRunnable. After the window shifts, the
        // thumb is relabelled at its unchanged timeline position, because the x value under it has
        // changed.
        override fun onProgressChanged(seekbar: SeekBar, progress: Int, fromUser: Boolean) {
            if (viewModel.period == TimeScale.DAY) {
                updateDayRange(progress)
                updateSeekThumb(binding.timelineSeekBar.progress)
            }
        }

        override fun onStartTrackingTouch(seekbar: SeekBar) {

        }

        override fun onStopTrackingTouch(seekbar: SeekBar) {

        }

    }

    /**
     * Listener of the timeline bar, the bar the user drags. It keeps the thumb inside the allowed
     * band, starts edge scrolling in day mode, logs how long a drag lasts and snaps the thumb on
     * release.
     */
    private val trackingSeekListener = object : SeekBar.OnSeekBarChangeListener {

        // Zero means no drag is being timed; onStopTrackingTouch logs only when this value is
        // positive.
        private var touchStartTime: Long = 0
        private var isTouching: Boolean = false
        override fun onProgressChanged(seekbar: SeekBar, progress: Int, fromUser: Boolean) {
            // Copies the position to the thumb bar first, so the thumb is relabelled even when a
            // clamp below moves the timeline again. A clamp fires this method once more with the
            // new value.
            binding.thumbSeekBar.progress = progress
            when (viewModel.period) {
                TimeScale.DAY -> {
                    // In day mode, positions 0..14 and 346..360 are 15-step margins. A thumb
                    // pushed into 0..14 is put back at 15 and, while touched, scrolls the window
                    // back; a thumb in 346..360 goes back to 345 and scrolls forward. Resting
                    // exactly on 15 or 345 scrolls only on a user move, so the clamp's own
                    // callback does not post a second step.
                    when (progress) {
                        in 0..14 -> {
                            seekbar.progress = 15
                            if (isTouching) {
                                postScroll(true)
                            }
                        }

                        15 -> {
                            if (isTouching && fromUser) {
                                postScroll(true)
                            }
                        }

                        345 -> {
                            if (isTouching && fromUser) {
                                postScroll(false)
                            }
                        }

                        // Near the right edge the thumb is held at 345 until the range reaches its end
                        in 346..360 -> {
                            // At range progress 73 the window already ends at x = 1440, since (73
                            // + 23) × 15 = 1440. From there the thumb may enter the right margin
                            // instead of being held back.
                            if (binding.rangeSeekBar.progress < 73) {
                                seekbar.progress = 345
                            }
                            if (isTouching) {
                                postScroll(false)
                            }
                        }

                        else -> {
                            // Any position away from the margins cancels a pending step, so
                            // scrolling stops as soon as the thumb leaves an edge.
                            handler.removeCallbacks(hideRunnable)
                        }
                    }
                }

                TimeScale.WEEK -> {
                    // Rounds to the nearest slot. Slots 0 and 8 lie outside the seven days, so the
                    // thumb returns to 4 (day 1) or 28 (day 7). Kotlin's round goes half to even,
                    // so progress 2 falls in slot 0 and progress 30 in slot 8.
                    when (round(progress.toFloat() / 4).toInt()) {
                        0 -> {
                            seekbar.progress = 4
                        }

                        8 -> {
                            seekbar.progress = 28
                        }
                    }
                }

                TimeScale.MONTH -> {
                    // Month slots 1..5 are the weekly buckets. Slot 0 goes back to 4, and slot 6
                    // goes back to 20, which is week 5.
                    when (round(progress.toFloat() / 4).toInt()) {
                        0 -> {
                            seekbar.progress = 4
                        }

                        6 -> {
                            seekbar.progress = 20
                        }
                    }
                }

                else -> {}
            }
        }

        override fun onStartTrackingTouch(seekbar: SeekBar) {
            isTouching = true
            touchStartTime = TimeProvider.now() // Record touch start time
        }

        // Clears isTouching first, so progress changes made by the snap below post no edge steps.
        override fun onStopTrackingTouch(seekbar: SeekBar) {
            isTouching = false

            // Log touch duration if valid
            if (touchStartTime > 0) {
                // Every period logs under one event name, with the drag length in seconds measured
                // from the start stamp.
                val endTime = TimeProvider.now()
                Analytics.logDuration(
                    endTime,
                    "heart_rate_spindle",
                    CommonUtils.secondsSince(touchStartTime)
                )
            }
            touchStartTime = 0

            // Drops any edge step still queued, so the window stops moving once the finger lifts.
            handler.removeCallbacks(hideRunnable)

            when (viewModel.period) {
                TimeScale.DAY -> {
                    // Snap the thumb to the nearest recorded minute when it lies within an hour
                    val currentIndex = seekbar.progress
                    // Turns the timeline position into the same x scale that dataMap keys use.
                    val temporaryOffset = currentIndex + dayOffset
                    // Looks for the record nearest the thumb. If key offset + 1 exists, the thumb
                    // already sits on data. Otherwise the keys are walked in insertion order: a
                    // first key past the offset is taken at once. If not, the walk keeps the
                    // latest key and stops at the first key after one below the offset, choosing
                    // the nearer of the two, or the later one on a tie. When no key lies past the
                    // offset, the last key is kept.
                    var maxima =
                        if (dataMap.keys.contains(temporaryOffset + 1)) temporaryOffset + 1
                        else {
                            var allValuesGreaterThanN: Int = -1
                            for (key in dataMap.keys.toList()) {
                                if (allValuesGreaterThanN == -1) {
                                    if (key > temporaryOffset) {
                                        allValuesGreaterThanN = key
                                        break
                                    }
                                } else {
                                    val lastPosDiff = temporaryOffset - allValuesGreaterThanN
                                    val nextPosDiff = key - temporaryOffset
                                    if (lastPosDiff > 0 && nextPosDiff > 0) {
                                        if (lastPosDiff >= nextPosDiff) {
                                            allValuesGreaterThanN = key
                                        }
                                        break
                                    }
                                }
                                allValuesGreaterThanN = key
                            }

                            if (allValuesGreaterThanN == -1) allValuesGreaterThanN = temporaryOffset

                            allValuesGreaterThanN


                        }

                    // Gap between the chosen record (its x is key − 1) and the thumb. A gap of
                    // zero, or one of 60 or more, leaves the thumb where it is.
                    val temporaryOffseter = maxima - 1 - temporaryOffset

                    val winningDiff = if (temporaryOffseter == 0 || abs(temporaryOffseter) >= 60) null else {

                        val otherTemp = maxima - 1 - dayOffset

                        // The record's timeline position must also lie inside 15..345, the band
                        // the margins allow. Example: dayOffset 0, thumb 100, keys 90 and 120. Key
                        // 101 is absent; at key 120 the gaps are 10 and 20, so 90 wins. Then 90 −
                        // 1 − 100 = −11, so the timeline moves to 89.
                        val temporaryPosition =
                            if (otherTemp < 15 || otherTemp >= 346) null else {

                                otherTemp

                            }

                        temporaryPosition
                    }
                    if (winningDiff != null) binding.timelineSeekBar.progress = winningDiff


                }

                TimeScale.WEEK -> {
                    // Week and month releases snap to the nearest multiple of 4, for example 13 →
                    // 12, so scaleSeekListener can label the slot.
                    seekbar.progress =
                        round(seekbar.progress.toFloat() / 4).toInt() * 4
                }

                TimeScale.MONTH -> {
                    seekbar.progress =
                        round(seekbar.progress.toFloat() / 4).toInt() * 4
                }

                else -> {}
            }
        }

    }
    /**
     * Starts the screen timer when a dialog closes, unless one is already running, so
     * trackSummaryDuration has a start time.
     */
    @JvmField val dismissListener = object : DismissListener {
        override fun onDismiss() {
            if (screenStartTime == 0L) {
                screenStartTime = TimeProvider.now()
            }
        }
    }
    /**
     * Builds the two thumb lines for a timeline index: the value or "--" on top, and the time,
     * date or week range below. It then replaces the thumb bar's drawable with a freshly rendered
     * bitmap.
     */
    private fun updateSeekThumb(progress: Int) {
        val temporaryOffset = dayOffset + progress


        val (topText, bottomText) = when (viewModel.period) {
            TimeScale.DAY -> {
                // Day records are keyed one past their x value, so x = m reads dataMap[m + 1]. A
                // missing key shows "--".
                val additionalText =
                    if (dataMap[temporaryOffset + 1] != null) dataMap[temporaryOffset + 1].toString() else ""
                val topText =
                    if (additionalText.isEmpty()) "--" else "$additionalText ${context?.getString(R.string.heart_rate_unit)}"
                // The bottom line is the offset itself, passed through formatTimeInterval.
                topText to temporaryOffset.formatTimeInterval(0)
            }

            TimeScale.WEEK -> {
                val cal = viewModel.weekDate.time.toCalendar()
                // Index 1 is weekDate's own day and index 3 is two days later. The label is that
                // day of the month, padded to two digits and given an ordinal suffix.
                cal.add(Calendar.DAY_OF_YEAR, temporaryOffset - 1)
                val date = cal[Calendar.DAY_OF_MONTH]
                val monthDay = "${date.toString().padStringTo2()}${date.ordinalSuffix()}"
                // A missing average and an average of 0 both show "--".
                val activity = dataMap[temporaryOffset] ?: 0
                val topText =
                    if (activity != 0) "${dataMap[temporaryOffset].toString()} ${getString(R.string.heart_rate_avg)}" else "--"
                topText to monthDay
            }

            TimeScale.MONTH -> {
                // The month calendar is read here only to learn how many days the month has.
                val cal = viewModel.monthCalendar
                val activity = dataMap[temporaryOffset] ?: 0
                val topText =
                    if (activity != 0) "${dataMap[temporaryOffset].toString()} ${
                        getString(
                            R.string.heart_rate_avg
                        )
                    }" else "--"
                // A month of only 28 days gets no fifth label.
                val useSpecialMonth =
                    cal.getActualMaximum(Calendar.DAY_OF_MONTH) <= 28

                // Indices 1..5 map to fixed day ranges that match renderMonthChart's weekly
                // buckets. The fifth runs from the 29th to the month's last day and stays blank in
                // a 28-day month.
                val tempBottomText = when (temporaryOffset) {
                    in 1..1 -> "01st-07th"
                    in 2..2 -> "08th-14th"
                    in 3..3 -> "15th-21st"
                    in 4..4 -> "22nd-28th"
                    in 5..5 -> {
                        if (!useSpecialMonth) {
                            val dayas = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
                            "29th- ${dayas.withOrdinalSuffix()}"
                        } else ""
                    }

                    else -> ""
                }

                topText to tempBottomText
            }

            else -> {
                "" to ""
            }
        }
        // Every period draws on the same thumb bar. An unknown period returns without changing it.
        val seekbar = when (viewModel.period) {
            TimeScale.DAY -> binding.thumbSeekBar
            TimeScale.WEEK -> binding.thumbSeekBar
            TimeScale.MONTH -> binding.thumbSeekBar
            else -> return
        }
        // A new bitmap is made on each call, because the shared thumb layout is refilled every
        // time.
        seekbar.thumb = createThumbDrawable(
            topText, bottomText
        )
    }


    /**
     * Maps each rate from 20 to 220 to its zone colour: 201 entries, with rate i at index i − 20.
     * Without a context, or for any zone value not listed, the entry stays 0. The gradients use
     * the table as evenly spaced stops from the top to the bottom of the chart view, which lines
     * it up with the y axis range of 20..220.
     */
    fun buildZoneColors(): IntArray {
        val zoneColor = IntArray(201)
        val context = context
        context?.let { ctx ->
            for (i in 20..220) {
                when (getZoneCalculator().zoneFor(i)) {
                    HeartRateZone.NORMAL -> {
                        zoneColor[i - 20] =
                            getAttributeColor(ctx, R.attr.normalColor)
                    }

                    HeartRateZone.WARMUP -> {
                        zoneColor[i - 20] =
                            getAttributeColor(ctx, R.attr.warmUpColor)
                    }

                    HeartRateZone.FAT_BURNING -> {
                        zoneColor[i - 20] =
                            getAttributeColor(ctx, R.attr.fatBurningColor)
                    }

                    HeartRateZone.AEROBIC -> {
                        zoneColor[i - 20] =
                            getAttributeColor(ctx, R.attr.aerobicColor)
                    }

                    HeartRateZone.ANAEROBIC -> {
                        zoneColor[i - 20] =
                            getAttributeColor(ctx, R.attr.anaerobicColor)
                    }

                    HeartRateZone.EXTREME -> {
                        zoneColor[i - 20] =
                            getAttributeColor(ctx, R.attr.extremeColor)
                    }

                    else -> {}
                }
            }
        }


        // Reversed so the highest rates sit at the top of the vertical gradient
        return zoneColor.reversedArray()

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before anything else here. The thumb layout is inflated without a
        // parent so it can be measured and drawn off screen.
        binding = ChartDashboardBinding.inflate(inflater, container, false)
        thumbView = LayoutInflater.from(context).inflate(R.layout.layout_seekbar_thumb, null, false)

        // Touches that no child handles end at the root and do not fall through to views behind
        // the fragment.
        binding.root.setOnTouchListener { _, _ -> true }

        // With no context, the screen-open event is skipped and the view is still returned.
        FirebaseAnalytics.getInstance(context ?: return binding.root).logEvent("heart_rate", null)
        return binding.root
    }

    /**
     * Logs how long the current period was on screen under a per-period event, then restarts the
     * timer. A start time of zero means there is nothing to log; other scale values do nothing.
     */
    private fun trackSummaryDuration() {
        when (viewModel.period) {
            TimeScale.DAY -> {
                if (screenStartTime > 0) Analytics.logDuration(
                    screenStartTime,
                    "heartrate_summary_day",
                    CommonUtils.secondsSince(screenStartTime)
                )
                screenStartTime = Date().time
            }

            TimeScale.WEEK -> {
                if (screenStartTime > 0) Analytics.logDuration(
                    screenStartTime,
                    "heartrate_summary_week",
                    CommonUtils.secondsSince(screenStartTime)
                )
                screenStartTime = Date().time
            }

            TimeScale.MONTH -> {
                if (screenStartTime > 0) Analytics.logDuration(
                    screenStartTime,
                    "heartrate_summary_month",
                    CommonUtils.secondsSince(screenStartTime)
                )
                screenStartTime = Date().time
            }

            else -> {}
        }
    }


    /**
     * Progress p shows x from (p − 1) × 15 to (p + 23) × 15, a window 360 units wide, and sets the
     * ruler to p..p + 24. Example: p = 1 shows 0..360 and p = 73 shows 1080..1440.
     */
    fun updateDayRange(progress: Int) {

        dayOffset = (progress - 1) * 15
        val dayChart = binding.chart
        dayChart.xAxis.setAxisMinimum(((progress) * 15 - 15).toFloat())
        dayChart.xAxis.setAxisMaximum(((progress + 23) * 15).toFloat())

        dayChart.invalidate()
        val rulerView = binding.rulerView
        rulerView.setRange((progress).toFloat(), (progress + 24).toFloat(), RulerType.BASIC_TIME_RULER)
        rulerView.invalidate()
    }

    /** Sets the scroll direction and posts the next step; the stepping runnable calls it again. */
    fun setScrubbing(scrollBack: Boolean) = postScroll(scrollBack)

    /**
     * Records the direction before posting, so the runnable reads it when it fires 250 ms later.
     * Each call queues one more step.
     */
    private fun postScroll(scrollBack: Boolean) {
        isScrubbing = scrollBack
        handler.postDelayed(hideRunnable, 250L)
    }


    /**
     * Both arrows switch to INVISIBLE rather than GONE, so the header keeps its layout when one of
     * them hides.
     */
    fun updateArrowVisibility() {
        when (isBeforeCurrentScope(viewModel.getSelectedDate(), viewModel.period)) {
            true -> binding.previousButton.visibility = View.VISIBLE
            false -> binding.previousButton.visibility = View.INVISIBLE
        }
        when (isOutsideCurrentScope(viewModel.getSelectedDate(), viewModel.period)) {
            true -> binding.nextButton.visibility = View.VISIBLE
            false -> binding.nextButton.visibility = View.INVISIBLE
        }
    }

    /**
     * Removes both LiveData observers, pauses the subscription and then drops it, so a second call
     * finds nothing to pause.
     */
    override fun clearObservers() {

        viewModel.heartRateData.removeObserver(rateObserver)
        viewModel.summaryData.removeObserver(summaryObserver)

        subscription?.pause()
        subscription = null

    }

    override fun setupViews() {
        // The block given to runWhenShown sizes the chart margins from the root width, 15% on the
        // left and 8% on the right. Only then does it load today's date, so the first load follows
        // the margins.
        binding.root.runWhenShown {

            binding.chart.setViewPortOffsets(
                binding.root.width * 0.15f,
                20F,
                binding.root.width * 0.08F,
                20F

            )

            viewModel.loadDate(Date())


        }
        // summaryData is observed with the fragment as its owner, while heartRateData uses
        // viewLifecycleOwner.
        viewModel.summaryData.observe(this, summaryObserver)
        binding.setCurrentValue("")
        binding.deviceFeatureView.visibility = if (DeviceType.isSupported(userKey)) View.VISIBLE else View.GONE
        binding.setMinValue("")
        binding.setMaxValue("")
        binding.setUnit(getString(R.string.heart_rate_unit))
        // Incoming graph data is handled by a HeartRateObserver of kind 0, not by rateObserver.
        viewModel.heartRateData.observe(viewLifecycleOwner, HeartRateObserver(this, 0))
        binding.viewPager.adapter = pagerAdapter
        //sets up the page indicator for the zone descriptions
        binding.pageIndicator.setViewPager2(binding.viewPager)
        // Day scope is the starting state, matching the period the day-only listeners assume.
        binding.setScope(TimeScale.DAY)
        val chart = binding.chart
        ChartStyler.configureLineChart(
            chart
        )
        // Each bar gets its own listener: trackingSeekListener on the timeline, daySeekListener on
        // the range bar and scaleSeekListener on the thumb bar.
        binding.timelineSeekBar.setOnSeekBarChangeListener(trackingSeekListener)
        binding.rangeSeekBar.setOnSeekBarChangeListener(daySeekListener)
        binding.thumbSeekBar.setOnSeekBarChangeListener(scaleSeekListener)

        // The thumb bar ignores touches and moves only when the timeline listener copies a
        // position to it.
        binding.thumbSeekBar.setOnTouchListener { _, _ -> true }
        binding.backButton.setOnClickListener {
            activity?.onBackPressed()
        }
        // The arrows are refreshed right after stepping; summaryObserver refreshes them again when
        // new summary data arrives.
        binding.nextButton.setOnClickListener {
            viewModel.showNext()
            updateArrowVisibility()
        }
        binding.previousButton.setOnClickListener {
            viewModel.showPrevious()
            updateArrowVisibility()
        }
        binding.todayButton.setOnClickListener {
            viewModel.loadDate(Date())
        }

        binding.periodSelector.setListener(scopeListener)
        // The settings control, shown only with a supported band, opens the heart rate settings sheet.
        binding.deviceFeatureView.setOnClickListener(HeartRateNavigationListener(this, 0))

        // Toggles the zone description pager between shown and gone.
        binding.infoButton.setOnClickListener {
            binding.viewPager.visibility =
                if (binding.viewPager.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }

    private fun getZoneCalculator(): HeartRateZones {

        return zoneCalculatorLazy.value
    }

    /** The zone calculator under the name HeartRateObserver reads. */
    fun getHeartRateZones(): HeartRateZones = zoneCalculatorLazy.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()
    }

    /**
     * Hiding the screen logs the time spent on the current period.
     */
    override fun onScreenHidden() {
        trackSummaryDuration()
    }

    /**
     * Showing the screen refreshes the arrows and restarts the period timer.
     */
    override fun onScreenShown() {
        updateArrowVisibility()

        screenStartTime = Date().time
    }

    /**
     * Splits the points into one line per day. Positive values are added, and a key divisible by
     * 1440 closes a day: that day's average goes into dataMap under index 1, 2 and so on, and a
     * new line begins. A day with no positive values averages to NaN, which toInt turns into 0, so
     * its label shows "--".
     */
    fun renderWeekChart(item: HeartRateGraphModel) {
        val hasHeartRate = !item.isEmpty()
        if (hasHeartRate) {
            val combinedChargeList = ArrayList<List<Entry>>()
            val combinedHeartRate = ArrayList<Int>()
            var index = 1
            var chargeList: ArrayList<Entry>? = null

            item.points.forEach { item ->
                if (chargeList == null) chargeList = arrayListOf<Entry>()
                if (item.value.toInt() > 0) {
                    chargeList!!.add(Entry(item.key.toFloat(), item.value.toFloat()))
                    combinedHeartRate.add(item.value)
                }




                if (item.key % 1440 == 0) {
                    dataMap[index] = combinedHeartRate.average().toInt()
                    combinedHeartRate.clear()
                    combinedChargeList.add(chargeList!!)


                    chargeList = null
                    index++
                }

            }


            // Points after the last day boundary still form a final line when at least one of them
            // was positive.
            if ((chargeList?.size ?: 0) > 0) chargeList?.let { combinedChargeList.add(it.toList()) }

            val chart = binding.chart

            chart.axisLeft.setAxisMinimum(20F)
            chart.axisLeft.setAxisMaximum(maxHeartRate.toFloat())
            chart.xAxis.setAxisMinimum(0f)
            // 11520 is 8 × 1440, eight day lengths, matching the ruler's 0..8 range.
            chart.xAxis.setAxisMaximum(11520f)
            chart.axisLeft.valueFormatter =
                ChartAxisFormatter(4)
            val dataSets: MutableList<LineDataSet> = mutableListOf()
            combinedChargeList.forEach { chartItem ->
                val lineDataSet = LineDataSet(chartItem, "")
                lineDataSet.mode =
                    LineDataSet.Mode.CUBIC_BEZIER //draws a smooth curve instead of straight segments
                lineDataSet.setDrawFilled(false)
                lineDataSet.setDrawCircles(false)
                lineDataSet.setCubicIntensity(0.1F)
                lineDataSet.setLineWidth(
                    2F
                )
                lineDataSet.setDrawHorizontalHighlightIndicator(false)
                dataSets.add(lineDataSet)
            }

            val paint = binding.chart.renderer?.paintRender
            val height = binding.chart.height

            // The stops from buildZoneColors are spread evenly over the chart view's current
            // height, from top to bottom. With REPEAT, anything beyond that height starts the
            // colour table again.
            val linear = LinearGradient(
                0f,
                0f,
                0f,
                height.toFloat(),
                buildZoneColors(),
                null,
                Shader.TileMode.REPEAT

            ) // colours the line by heart rate zone along the chart height
            paint?.shader = linear

            binding.chart.data =
                LineData(dataSets)

            (binding.chart.data as LineData).setDrawValues(false)

            binding.chart.notifyDataSetChanged()
            binding.chart.invalidate()

            // The timeline controls appear only when there is data; otherwise they are hidden and
            // the chart is cleared.
            binding.thumbSeekBar.visibility = View.VISIBLE
            binding.timelineSeekBar.visibility = View.VISIBLE
            binding.timelineLayout.visibility = View.VISIBLE
        } else {
            binding.thumbSeekBar.visibility = View.INVISIBLE
            binding.timelineSeekBar.visibility = View.INVISIBLE
            binding.timelineLayout.visibility = View.INVISIBLE
            binding.chart.data = null
            binding.chart.notifyDataSetChanged()
            binding.chart.invalidate()
        }

        // Week and month labels use the timeline slot index directly, so the day offset must be 0
        // here.
        dayOffset = 0

        val calendar = viewModel.weekDate


        val rulerView = binding.rulerView
        // A week that starts on Monday uses the standard week ruler. Any other start day uses the
        // custom ruler, with customOffset running from 2 for Tuesday to 7 for Sunday; Monday
        // leaves customOffset unchanged.
        when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.MONDAY -> rulerView.setRange(
                0F,
                8.0F,
                RulerType.WEEK_RULER
            )

            else ->
                rulerView.setRange(
                    0F,
                    8.0F,
                    RulerType.WEEK_CUSTOM_RULER
                )
        }
        rulerView.apply {
            when (viewModel.weekDate.get(Calendar.DAY_OF_WEEK)) {
                Calendar.TUESDAY -> {
                    customOffset = 2
                }

                Calendar.WEDNESDAY -> {
                    customOffset = 3
                }

                Calendar.THURSDAY -> {
                    customOffset = 4
                }

                Calendar.FRIDAY -> {
                    customOffset = 5
                }

                Calendar.SATURDAY -> {
                    customOffset = 6
                }

                Calendar.SUNDAY -> {
                    customOffset = 7
                }
            }
        }

        rulerView.invalidate()
        // The range bar is used only in day view.
        binding.rangeSeekBar.visibility = View.INVISIBLE
    }

    /**
     * Works like renderWeekChart, but it counts day ends (keys above 0 divisible by 1440). It
     * stores an average on every seventh day and on the last day of the month of that point's
     * date, giving buckets 1–7, 8–14, 15–21, 22–28 and 29 to the end. Example: in a 30-day month
     * the fifth average closes on day 30 and covers days 29 and 30.
     */
    fun renderMonthChart(item: HeartRateGraphModel) {
        val hasHeartRate = !item.isEmpty()
        if (hasHeartRate) {
            val combinedChargeList = ArrayList<List<Entry>>() //list of entriesList
            val combinedHeartRate = ArrayList<Int>() //values averaged per week
            var index = 1 //Week of month really
            var dayCount = 0 //days passed so far
            var chargeList: ArrayList<Entry>? = null //entriesList

            item.points.forEach { item ->
                if (chargeList == null) chargeList = arrayListOf<Entry>() //create null list
                if (item.value.toInt() > 0) {
                    chargeList!!.add(
                        Entry(
                            item.key.toFloat(),
                            item.value.toFloat()
                        )
                    ) //only values greater than zero are drawn
                    combinedHeartRate.add(item.value)
                }

                if (item.key > 0 && item.key % 1440 == 0) {
                    dayCount++

                    //make average for each week
                    if (dayCount % 7 == 0 || dayCount == item.date.toCalendar().getActualMaximum(Calendar.DAY_OF_MONTH)
                    ) {
                        // A week with no positive values averages to NaN, which becomes 0 and
                        // shows as "--".
                        dataMap[index] = combinedHeartRate.average().toInt()
                        combinedHeartRate.clear()
                        index++
                    }

                    combinedChargeList.add(chargeList!!) //one line per day
                    chargeList = null


                }

            }


            // Points after the last day boundary still form a final line when at least one of them
            // was positive.
            if ((chargeList?.size ?: 0) > 0) chargeList?.let { combinedChargeList.add(it.toList()) }

            val chart = binding.chart

            chart.axisLeft.setAxisMinimum(20F)
            chart.axisLeft.setAxisMaximum(maxHeartRate.toFloat())
            chart.xAxis.setAxisMinimum(0f)
            // 60480 is 42 × 1440, six weeks of day lengths, matching the ruler's 0..6 range.
            chart.xAxis.setAxisMaximum(60480F)
            chart.axisLeft.valueFormatter =
                ChartAxisFormatter(4)
            val dataSets: MutableList<LineDataSet> = mutableListOf()
            combinedChargeList.forEach { chartItem ->
                val lineDataSet = LineDataSet(chartItem, "")
                lineDataSet.mode =
                    LineDataSet.Mode.CUBIC_BEZIER //draws a smooth curve instead of straight segments
                lineDataSet.setDrawFilled(false)
                lineDataSet.setDrawCircles(false)
                lineDataSet.setCubicIntensity(0.1F)
                lineDataSet.setLineWidth(
                    2F
                )
                lineDataSet.setDrawHorizontalHighlightIndicator(false)
                dataSets.add(lineDataSet)
            }

            val paint = binding.chart.renderer?.paintRender
            val height = binding.chart.height

            val linear = LinearGradient(
                0f,
                0f,
                0f,
                height.toFloat(),
                buildZoneColors(),
                null,
                Shader.TileMode.REPEAT
            ) // colours the line by heart rate zone along the chart height
            paint?.shader = linear

            binding.chart.data =
                LineData(dataSets)

            (binding.chart.data as LineData).setDrawValues(false)

            binding.chart.notifyDataSetChanged()
            binding.chart.invalidate()
            binding.thumbSeekBar.visibility = View.VISIBLE
            binding.timelineSeekBar.visibility = View.VISIBLE
            binding.timelineLayout.visibility = View.VISIBLE
        } else {
            binding.thumbSeekBar.visibility = View.INVISIBLE
            binding.timelineSeekBar.visibility = View.INVISIBLE
            binding.timelineLayout.visibility = View.INVISIBLE
            binding.chart.data = null
            binding.chart.notifyDataSetChanged()
            binding.chart.invalidate()
        }
        dayOffset = 0

        binding.rulerView.setRange(
            0.0F,
            6.0F,
            RulerType.MONTH_RULER
        )
        binding.rulerView.invalidate()



        // The range bar is used only in day view.
        binding.rangeSeekBar.visibility = View.INVISIBLE
    }

    /**
     * Fills the shared thumb layout, hides its goal text, measures it at its natural size and
     * draws it into an ARGB bitmap wrapped as a drawable. The bitmap is a snapshot, so later calls
     * can refill the same layout.
     */
    private fun createThumbDrawable(topText: String, bottomText: String): BitmapDrawable {

        (thumbView?.findViewById<View>(R.id.top_text) as TextView).text = topText
        (thumbView?.findViewById<View>(R.id.bottom_text) as TextView).text = bottomText
        (thumbView?.findViewById<View>(R.id.container) as LinearLayout).background =
            context?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.background_summary_spindle_normal
                )
            }
        (thumbView?.findViewById<View>(R.id.goal_text) as TextView).visibility = View.GONE


        // Measure and layout the view
        thumbView?.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // The bitmap takes the layout's natural size, because it was measured with UNSPECIFIED in
        // both directions.
        val width = thumbView?.measuredWidth ?: 0
        val height = thumbView?.measuredHeight ?: 0

        // Create a bitmap and draw the view
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        thumbView?.layout(0, 0, thumbView?.measuredWidth ?: 0, thumbView?.measuredHeight ?: 0)
        thumbView?.draw(canvas)

        return BitmapDrawable(resources, bitmap)
    }


    companion object Helpers {
        /** Read into unused locals by HeartRateNavigationListener; no value of its own. */
        const val PROTOCOL_PRE_CALL_WAIT = 0
        /** Read into unused locals by HeartRateObserver; no value of its own. */
        const val UNUSED_INDEX = 0

        /**
         * Sets the receiver's text to titleText built from value and type.
         */
        @BindingAdapter("heartScale")
        @JvmStatic
        @SuppressLint("SetTextI18n")
        fun TextView.bindRateValue(
            value: String,
            type: String
        ) {
            text = titleText(context, value, type)
        }

        private fun titleText(
            context: Context,
            value: String,
            type: String
        ): CharSequence {
            val digitSize = 1f
            val titleSize2 = 0.35f

            // A value that is 0 or not an integer shows only "--". Otherwise the number stays at
            // full size and " type" follows at 35% size in the light font.
            return if ((value.toIntOrNull() ?: 0) == 0) //show a dash when there is no value
                TextUtils.concat(SpannableString("--").apply {
                    setSpan(
                        RelativeSizeSpan(digitSize),
                        0,
                        this.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                })
            else {
                TextUtils.concat(
                    SpannableString(value).apply {
                        setSpan(
                            RelativeSizeSpan(digitSize), //default size is 1
                            0,
                            this.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    },
                    SpannableString(
                        " $type"
                    ).apply {
                        setSpan(
                            RelativeSizeSpan(titleSize2), //unit is drawn at 35%
                            0,
                            this.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        setSpan(
                            StyledTypefaceSpan(
                                ResourcesCompat.getFont(
                                    context,
                                    R.font.oswald_extra_light
                                )
                            ),
                            0,
                            this.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    },
                )
            }
        }
    }
}
