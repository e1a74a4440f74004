/*
 * Shows an SpO2 summary screen with a chart, an info slide pager and a seek bar whose thumb is a
 * bitmap carrying the value and date for the selected position. Dragging the hidden-logic bar
 * seekBarSecond mirrors its progress into seekBarFirst, whose listener redraws the thumb through
 * updateThumb. In DAY scope each seek bar step is one position. In WEEK and MONTH scopes every
 * fourth step is one bucket, so progress 12 is bucket 3. The fragment reads dataMap and the view
 * model's period, and times how long each scope stays on screen for the event logger.
 */
package caldabex.reflex.fragment

import app.settings.MultiTypeDialog as SummaryAdapter
import app.logging.Analytics as EventLogger
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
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
import androidx.fragment.app.viewModels
import base.BaseFragment
import app.dispatch.CallbackDispatcher as ResultCallback
import app.camera2.Clock
import com.titan.smartworld.R
import app.callbacks.HeartRateFatBurnModel as InfoSlide
import app.callbacks.Spo2ClickListener
import app.callbacks.Spo2Observer
import contracts.ResultContract
import app.databinding.Spo2DetailBinding as FragmentSpo2Binding
import app.util2.CommonUtils
import app.sync2.isBeforeScope as canMoveBack
import app.sync2.isOutsideCurrentScope as canMoveForward
import app.sync2.runWhenShown as onLayoutReady
import app.sync2.ordinalSuffix
import app.sync2.formatTimeInterval as toTimeLabel
import app.sync2.padStringTo2 as toTwoDigits
import app.sync2.withOrdinalSuffix
import caldabex.reflex.viewmodel.Spo2ViewModel
import app.model.SummaryRangeListener as ScopeListener
import app.model.TimeScale as TimeScope
import app.media.StyledTypefaceSpan as CustomTypefaceSpan
import app.sync.CommonUtils as TimeUtils
import app.adapters.HeartRateAdapter as InfoSlideAdapter
import app.adapters.TouchHandler
import java.util.Calendar
import java.util.Date
import kotlin.math.abs

/**
 * dataMap keys are 1-based: the DAY thumb reads dataMap[progress + 1], while WEEK and MONTH read
 * dataMap[bucket].
 */
class Spo2Fragment : BaseFragment<FragmentSpo2Binding>() {
    /**
     * Inflated with no parent and never attached, it serves only as an offscreen template. It is
     * filled, measured and drawn into a bitmap for every thumb, so it must exist before
     * updateThumb or buildThumbDrawable runs.
     */
    private var thumbView: View? = null
    var slideAdapter: SummaryAdapter? = null
    /** The info dialog the header's info icon opens. */
    var multiTypeDialog: SummaryAdapter? = null
    private var summaryAdapter: SummaryAdapter? = null
    var scope = TimeScope.DAY
    val maxProgress = 100
    val viewModel by viewModels<Spo2ViewModel>()
    /**
     * Registered while the fragment is being constructed, because the Activity Result API only
     * accepts registrations made before the fragment is created.
     */
    var resultLauncher = registerForActivityResult(ResultContract(), ResultCallback(this, 25))
    /**
     * Lazy because getString needs an attached context. It holds five slides with the same blood
     * oxygen title and different body texts, wrapped in the pager adapter.
     */
    private val slideList by lazy {
        arrayListOf<InfoSlide>().apply {
            add(InfoSlide(getString(R.string.blood_oxygen), getString(R.string.blood_oxygen_first_slide)))
            add(InfoSlide(getString(R.string.blood_oxygen), getString(R.string.blood_oxygen_second_slide)))
            add(InfoSlide(getString(R.string.blood_oxygen), getString(R.string.blood_oxygen_third_slide)))
            add(InfoSlide(getString(R.string.blood_oxygen), getString(R.string.blood_oxygen_fourth_slide)))
            add(InfoSlide(getString(R.string.blood_oxygen), getString(R.string.blood_oxygen_fifth_slide)))
        }.let { InfoSlideAdapter(it) }
    }

    private val dataObserver = Spo2Observer(this, 0)
    /**
     * In WEEK and MONTH, second is shown as the average and "first/third" as the goal line. In DAY
     * only first is shown.
     */
    val dataMap = linkedMapOf<Int, Triple<Int, Int, Int>>()

    /**
     * Listener on seekBarSecond. Its progress drives seekBarFirst, and in DAY scope it also snaps
     * the released position to a key that has data.
     */
    private val secondarySeekListener = object : SeekBar.OnSeekBarChangeListener {
        private var startTime = 0L
        override fun onProgressChanged(seekbar: SeekBar, progress: Int, fromUser: Boolean) {
            var i = progress
            // Copying the value into seekBarFirst fires mainSeekListener, which redraws the thumb.
            binding.seekBarFirst.progress = i
            when (viewModel.period) {
                TimeScope.DAY -> {}
                TimeScope.WEEK -> {
                    // Math.rint rounds halves to even. WEEK progress 1 gives diff 0 and is pushed
                    // up to 4, so bucket 0 cannot be reached. Progress 33 gives diff 8 and is
                    // pulled back to 28, bucket 7. Any other diff leaves the value alone.
                    val diff = Math.rint((i / 4f).toDouble()).toInt()
                    when (diff) {
                        0 -> {
                            // Setting the progress fires this listener again with 4, and that call
                            // mirrors 4 into seekBarFirst.
                            seekbar.progress = 4
                            return
                        }
                        8 -> i = 28
                        else -> return
                    }
                }
                TimeScope.MONTH -> {
                    // The same clamp as WEEK, except that diff 6 (progress 22 to 26) is pulled
                    // back to 20, bucket 5, the last month bucket.
                    val diff = Math.rint((i / 4f).toDouble()).toInt()
                    when (diff) {
                        0 -> {
                            seekbar.progress = 4
                            return
                        }
                        6 -> i = 20
                        else -> return
                    }
                }
                else -> return
            }
            // For DAY this writes back the unchanged value. For WEEK and MONTH it applies the
            // clamp chosen above.
            seekbar.progress = i
        }

        override fun onStartTrackingTouch(seekbar: SeekBar) {
            startTime = Date().time
        }

        // The elapsed seconds since the drag began are logged only when the drag start was
        // recorded. The reset afterwards keeps the same drag from being logged twice.
        override fun onStopTrackingTouch(seekbar: SeekBar) {
            if (startTime > 0L) {
                EventLogger.logEvent(Clock.now(), "spo2_spindle", TimeUtils.secondsSince(startTime))
            }
            startTime = 0L
            when (viewModel.period) {
                TimeScope.MONTH -> {
                    // Rounds to the nearest multiple of 4 so the release lands on a bucket. For
                    // example, 13 becomes 3.25, rounds to 3, and gives 12.
                    seekbar.progress = Math.rint((seekbar.progress / 4f).toDouble()).toInt() * 4
                }
                TimeScope.WEEK -> {
                    seekbar.progress = Math.rint((seekbar.progress / 4f).toDouble()).toInt() * 4
                }
                TimeScope.DAY -> {
                    var i = seekbar.progress
                    // Snap to the nearest position that has data.
                    if (!dataMap.keys.contains(i)) {
                        // lower tracks the largest key below i, with -1 meaning none seen yet.
                        // With keys {10, 20}, i = 14 picks 10 (4 < 6), and i = 15 picks 20 because
                        // a tie goes to the upper key. If every key is below i, the largest key is
                        // taken. An empty map leaves i unchanged.
                        var lower = -1
                        dataMap.keys.sorted().run {
                            forEach { key ->
                                if (lower == -1) {
                                    // The first key is already above i, so nothing lies below it
                                    // and that key is taken.
                                    if (key > i) {
                                        i = key
                                        return@run
                                    }
                                    lower = key
                                    return@forEach
                                }
                                val floor = i - lower
                                val ceil = key - i
                                if (floor <= 0) {
                                    lower = key
                                    return@forEach
                                }
                                // This key is still at or below i, so it becomes the new lower
                                // bound and the scan continues.
                                if (ceil <= 0) {
                                    lower = key
                                    return@forEach
                                }
                                if (floor < ceil) {
                                    i = lower
                                } else {
                                    i = key
                                }
                                // return@run leaves the whole block, which skips the fallback
                                // below once a bracketing pair has been decided.
                                return@run
                            }
                            if (lower != -1) {
                                i = lower
                            }
                        }
                    }
                    // Converts the 1-based key back to 0-based progress. For example, key 15
                    // becomes progress 14.
                    val temp = i - 1
                    // Nothing is written when the snapped progress equals the current one, or when
                    // it lies 60 or more steps away.
                    if (temp - seekbar.progress == 0 || abs(temp - seekbar.progress) >= 60) return
                    binding.seekBarSecond.progress = temp
                }
                else -> {}
            }
        }

    }
    /**
     * Listener on seekBarFirst that turns progress into a position and redraws the thumb.
     */
    private val mainSeekListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekbar: SeekBar, progress: Int, fromUser: Boolean) {
            var progressVal = progress
            when (viewModel.period) {
                TimeScope.DAY -> {
                }
                TimeScope.WEEK -> {
                    // Steps between buckets are ignored, so the thumb only redraws on multiples of
                    // 4. For example, 12 becomes bucket 3.
                    val modulo = progressVal % 4
                    if (modulo != 0) return
                    progressVal /= 4
                }
                TimeScope.MONTH -> {
                    val modulo = progressVal % 4
                    if (modulo != 0) return
                    progressVal /= 4
                }
                else -> return
            }
            updateThumb(progressVal)
        }

        override fun onStartTrackingTouch(seekbar: SeekBar) {
        }

        override fun onStopTrackingTouch(seekbar: SeekBar) {
        }
    }
    private val stateObserver = Spo2Observer(this, 1)

    /**
     * The order matters. reportSummary runs while period still holds the outgoing scope, so its
     * event is named after the scope being left. The series reloads only when the scope actually
     * changes.
     */
    private val scopeListener = object : ScopeListener {
        override fun onRangeSelected(scope: TimeScope) {
            reportSummary()
            binding.setChartData(scope)
            viewModel.also {
                if (it.period != scope) {
                    it.period = scope
                    it.reloadSeries()
                }
            }
            updateArrows()
        }
    }

    /**
     * When a start time exists, logs the seconds since cachedSummary under the current period's
     * event name. It then restarts the timer, so each stretch of time on a scope is reported once.
     */
    private fun reportSummary() {
        when (viewModel.period) {
            TimeScope.DAY -> {
                if (cachedSummary > 0L) {
                    EventLogger.logEvent(cachedSummary, "spo2_summary_day", TimeUtils.secondsSince(cachedSummary))
                }
                cachedSummary = Date().time
            }

            TimeScope.WEEK -> {
                if (cachedSummary > 0L) {
                    EventLogger.logEvent(cachedSummary, "spo2_summary_week", TimeUtils.secondsSince(cachedSummary))
                }
                cachedSummary = Date().time
            }

            TimeScope.MONTH -> {
                if (cachedSummary > 0L) {
                    EventLogger.logEvent(cachedSummary, "spo2_summary_month", TimeUtils.secondsSince(cachedSummary))
                }
                cachedSummary = Date().time
            }

            else -> return
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSpo2Binding.inflate(inflater, container, false)
        thumbView = LayoutInflater.from(context).inflate(R.layout.layout_seekbar_thumb, null, false)
        // Registered on the root view.
        binding.root.setOnTouchListener(TouchHandler.ROOT_TOUCH_LISTENER)
        return binding.root
    }

    /**
     * INVISIBLE rather than GONE keeps each arrow's space, so the layout does not shift as arrows
     * appear and disappear.
     */
    fun updateArrows() {
        if (viewModel.currentDate().canMoveBack(viewModel.period)) {
            binding.ivFirst.visibility = View.VISIBLE
        } else {
            binding.ivFirst.visibility = View.INVISIBLE
        }
        if (viewModel.currentDate().canMoveForward(viewModel.period)) {
            binding.ivSecond.visibility = View.VISIBLE
        } else {
            binding.ivSecond.visibility = View.INVISIBLE
        }
    }

    /**
     * Detaches exactly the two observers that initViews registers.
     */
    override fun removeObservers() {
        viewModel.summaryLiveData.removeObserver(dataObserver)
        viewModel.loadingState4.removeObserver(stateObserver)
    }

    override fun initViews() {
        // Waits for layout because the offsets use the root width. A 1000 px root gives a left
        // offset of 150 px and a right offset of 80 px. Only after that does it load today's data.
        binding.root.onLayoutReady {
            binding.combinedChart.setViewPortOffsets(binding.root.width * 0.15f, 20f, binding.root.width * 0.08f, 20f)
            viewModel.loadData(Date())
        }
        viewModel.loadingState4.observe(this, stateObserver)
        binding.setFirstLabel("")
        binding.setSecondLabel("")
        binding.setThirdLabel("")
        binding.setFourthLabel(context?.getString(R.string.spo2_percentage))
        viewModel.summaryLiveData.observe(this, dataObserver)
        binding.viewPager.adapter = slideList
        binding.indicator.setViewPager2(binding.viewPager)
        binding.setChartData(TimeScope.DAY)
        binding.seekBarSecond.setOnSeekBarChangeListener(secondarySeekListener)
        binding.seekBarFirst.setOnSeekBarChangeListener(mainSeekListener)
        binding.seekBarFirst.setOnTouchListener(TouchHandler.SEEK_BAR_TOUCH_LISTENER)
        // The integer passed to each Spo2ClickListener is its only distinction here.
        binding.ivLeft.setOnClickListener(Spo2ClickListener(this, 1))
        binding.ivSecond.setOnClickListener(Spo2ClickListener(this, 2))
        binding.ivFirst.setOnClickListener(Spo2ClickListener(this, 3))
        binding.ivRight.setOnClickListener(Spo2ClickListener(this, 4))
        binding.summarySwitch.setListener(scopeListener)
        binding.ivIndicator.setOnClickListener(Spo2ClickListener(this, 0))
        binding.combinedChart.setNoDataText(context?.getString(R.string.no_data_found))
    }

    /**
     * Fills the thumb for the current period. A position without data shows "--".
     */
    private fun updateThumb(progressVal: Int) {
        var label = "--"
        when (viewModel.period) {
            TimeScope.DAY -> {
                // DAY positions are 0-based, while the map keys are 1-based.
                if (dataMap[progressVal + 1] != null) {
                    label = dataMap[progressVal + 1]?.first.toString()
                }
                binding.seekBarFirst.apply {
                    val progress = progressVal.toTimeLabel(0)
                    val thumb = thumbView?.findViewById<TextView>(R.id.top_text) as TextView
                    thumb.text = label
                    val bottomText = thumbView?.findViewById<TextView>(R.id.bottom_text) as TextView
                    bottomText.text = progress
                    val container1 = thumbView?.findViewById<LinearLayout>(R.id.container) as LinearLayout
                    container1.background = this@Spo2Fragment.context?.let { ContextCompat.getDrawable(it, R.drawable.background_summary_spindle_normal) }
                    val goal = thumbView?.findViewById<TextView>(R.id.goal_text) as TextView
                    // The shared template keeps the visibility it was last given, so DAY must hide
                    // the goal line that buildThumbDrawable shows.
                    goal.visibility = View.GONE
                    // UNSPECIFIED lets the template take its natural size. The bitmap and the
                    // layout pass then use exactly that measured width and height.
                    thumbView?.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                    val bitmap: Bitmap = Bitmap.createBitmap(thumbView?.measuredWidth ?: 0, thumbView?.measuredHeight ?: 0, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    thumbView?.layout(0, 0, thumbView?.measuredWidth ?: 0, thumbView?.measuredHeight ?: 0)
                    thumbView?.draw(canvas)
                    setThumb(BitmapDrawable(this@Spo2Fragment.resources, bitmap))
                }
            }
            TimeScope.WEEK -> {
                val weekInstance = CommonUtils.toCalendar(viewModel.weekDate.time)
                // Bucket 1 is weekDate itself. If weekDate is the 3rd, bucket 2 is the 4th, and
                // its label is the padded "04" plus the ordinal suffix.
                weekInstance.add(Calendar.DAY_OF_YEAR, progressVal - 1)
                val day = weekInstance.get(Calendar.DAY_OF_MONTH)
                val dateSuffix = "$day".toTwoDigits() + day.ordinalSuffix()
                var goal = "--"
                if (dataMap[progressVal] != null) {
                    label = dataMap[progressVal]?.second.toString() + ' ' + getString(R.string.spo2_avg)
                    goal = dataMap[progressVal]?.first.toString() + '/' + (dataMap[progressVal]?.third)
                }
                binding.seekBarFirst.setThumb(
                    buildThumbDrawable(
                        label,
                        goal,
                        dateSuffix
                    )
                )
            }
            TimeScope.MONTH -> {
                val monthInstance = viewModel.monthCalendar
                var goal = "--"
                if (dataMap[progressVal] != null) {
                    label = dataMap[progressVal]?.second.toString() + ' ' + getString(R.string.spo2_avg)
                    goal = dataMap[progressVal]?.first.toString() + '/' + (dataMap[progressVal]?.third)
                }
                // Buckets 1 to 4 each cover 7 days. Bucket 5 runs from the 29th to the last day of
                // the month, and its label is empty when the month has only 28 days.
                val data = if (monthInstance.getActualMaximum(Calendar.DAY_OF_MONTH) <= 28) 4 else 5
                val subLabel = when (progressVal) {
                    1 -> "01st-07th"
                    2 -> "08th-14th"
                    3 -> "15th-21st"
                    4 -> "22nd-28th"
                    5 -> {
                        val final = "29th- "
                        if (data == 4) {
                            ""
                        } else final + (monthInstance.getActualMaximum(Calendar.DAY_OF_MONTH)).withOrdinalSuffix()
                    }
                    else -> ""
                }
                binding.seekBarFirst.setThumb(
                    buildThumbDrawable(
                        label,
                        goal,
                        subLabel
                    )
                )
            }
            else -> {}
        }
    }

    /**
     * Writes the three texts into the template, shows the goal line, and renders the template into
     * a bitmap drawable sized to its measured size.
     */
    private fun buildThumbDrawable(label: String, goal: String, description: String): BitmapDrawable {
        (thumbView?.findViewById<TextView>(R.id.top_text) as TextView).text = label
        (thumbView?.findViewById<TextView>(R.id.goal_text) as TextView).text = goal
        (thumbView?.findViewById<TextView>(R.id.bottom_text) as TextView).text = description
        (thumbView?.findViewById<LinearLayout>(R.id.container) as LinearLayout).background =
            context?.let { ContextCompat.getDrawable(it, R.drawable.background_summary_spindle_normal) }
        val goal1 = thumbView?.findViewById<TextView>(R.id.goal_text) as TextView
        // Visibility must be set again, because a DAY thumb may have hidden this view on the
        // shared template.
        goal1.visibility = View.VISIBLE
        thumbView?.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val bitmap: Bitmap = Bitmap.createBitmap(thumbView?.measuredWidth ?: 0, thumbView?.measuredHeight ?: 0, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        thumbView?.layout(0, 0, thumbView?.measuredWidth ?: 0, thumbView?.measuredHeight ?: 0)
        thumbView?.draw(canvas)
        return BitmapDrawable(resources, bitmap)
    }

    companion object {

        /**
         * Extension usable from Java as a static method taking the TextView as its first argument.
         */
        @JvmStatic
        fun TextView.applyValueText(value: String, type: String) {

            // Text that does not parse as an integer, such as "97.5", or that parses to zero is
            // shown as "--".
            val sequence = if ((value.toIntOrNull() ?: 0) == 0) {
                with(SpannableString("--")) {
                    setSpan(RelativeSizeSpan(1.0f), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    TextUtils.concat(this)
                }

            } else {
                // For example, value "97" and type "%" give "97" at full size followed by " %" at
                // 35 percent size in the extra-light font.
                val firstSection = SpannableString(value).apply {
                    setSpan(RelativeSizeSpan(1f), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                val secondSection = SpannableString(" $type").apply {
                    setSpan(RelativeSizeSpan(0.35f), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    val typeface = context.let { ResourcesCompat.getFont(it, R.font.oswald_extra_light) }
                    setSpan(CustomTypefaceSpan(typeface), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                TextUtils.concat(firstSection, secondSection)
            }
            text = sequence
        }


    }

    /**
     * Logs the time spent on the visible scope when the page leaves view.
     */
    override fun onPagePaused() {
       reportSummary()
    }

    override fun onPageResumed() {
        updateArrows()
        // Restarts the scope timer so the next reportSummary measures only this visible stretch.
        cachedSummary = Date().time
    }
}
