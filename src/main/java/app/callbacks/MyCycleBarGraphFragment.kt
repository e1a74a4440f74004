/*
 * Shows a cycle bar chart driven by three seek bars. The scroll bar slides a seven-column window
 * over the chart. The month bar is mirrored onto the main bar, and each main-bar change redraws
 * the thumb as a bitmap label for the matching cycle entry. The entry is picked from the main
 * position offset by the scroll position, so both listeners feed one index. onCreateView must run
 * first because it inflates the offscreen thumb layout, and womenHealthFilteredList must be set
 * before any bar moves.
 */
package app.callbacks

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.viewModels
import api.request.CycleDay
import app.adapters.TouchHandler
import base.BaseFragment
import app.camera2.Clock
import app.camera2.ScreenObserver
import app.databinding.ChartBinding2 as ChartBinding
import app.dispatch.DispatchRunnable
import app.logging.Analytics
import app.sync.CommonUtils
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter
import com.titan.smartworld.R
import caldabex.reflex.viewmodel.MyCycleViewModel

class MyCycleBarGraphFragment : BaseFragment<ChartBinding>() {

    private val viewModelDelegate by viewModels<MyCycleViewModel>()
    /**
     * Left edge of the chart window set by the scroll bar; it is also the offset added when
     * picking the thumb's entry.
     */
    private var currentProgress: Int = 0
    private val mainHandler = Handler(Looper.getMainLooper())
    private val healthObserver = ScreenObserver(this, 17)

    // The property's setter is renamed on the JVM: setScrollVisible is the debounced update below.
    @set:JvmName("setScrollVisibleFlag")
    var isScrollVisible = false
    private var thumbView: View? = null


    private var cycleEntries: List<CycleDay>? = null
    /**
     * Read on every thumb update; reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var womenHealthFilteredList: ArrayList<CycleDay>
    private var retryCount = -1

    private val thumbSeekListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(
            seekbar: SeekBar,
            progress: Int,
            fromUser: Boolean
        ) {
            updateThumbLabel(progress)
        }

        override fun onStartTrackingTouch(seekbar: SeekBar) {
            // unused
        }

        override fun onStopTrackingTouch(seekbar: SeekBar) {
            // unused
        }

    }

    /**
     * Turns a main-bar position into a list index: with currentProgress 3 and progress 2 the index
     * is 4, while progress 0 at scroll 0 gives -1, clamped to 0. Past the end of the list, a
     * placeholder thumb showing a dash is drawn.
     */
    private fun updateThumbLabel(progress: Int) {
        val index = (progress + currentProgress - 1).coerceAtLeast(0)
        if (index >= womenHealthFilteredList.size) {
            binding.mainSeekBar.thumb = buildThumbDrawable("", "-", "")
        } else {
            val entry = womenHealthFilteredList[index]
            val startText = app.util2.CommonUtils.newDateFormat("d-M-yyyy")
                .format(entry.date)
            // If the entry's length is null, both the message argument and the period line print
            // the text null, because nullable values are turned into strings.
            val goalText = getString(
                R.string.my_cycle_highlight_message,
                entry.state.length?.second.toString()
            )
            val text = "${entry.state.length?.first} day Period"


            binding.mainSeekBar.thumb = buildThumbDrawable(startText, goalText, text)
        }
    }

    override fun setupListeners() {
        binding.monthSeekBar.setOnSeekBarChangeListener(monthSeekListener)
        binding.scrollSeekBar.setOnSeekBarChangeListener(scrollSeekListener)
        binding.mainSeekBar.setOnSeekBarChangeListener(thumbSeekListener)
        binding.mainSeekBar.setOnTouchListener(TouchHandler.SEEK_BAR_TOUCH_LISTENER)
        cycleViewModel.cyclesLiveData.observe(this, healthObserver)
    }

    private val cycleViewModel get() = viewModelDelegate

    private val scrollSeekListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onStartTrackingTouch(seekbar: SeekBar) {
        }

        override fun onStopTrackingTouch(seekbar: SeekBar) {
        }

        override fun onProgressChanged(seekbar: SeekBar, progress: Int, fromUser: Boolean) {
            updateChartWindow(progress)
            // Refreshes the label only when the month position fits within the main bar's range;
            // the index then combines that position with the new window start.
            if (binding.mainSeekBar.max >= binding.monthSeekBar.progress) {
                updateThumbLabel(binding.monthSeekBar.progress)
            }
        }
    }

    private val hideScrollRunnable = DispatchRunnable(this,15)
    private val monthSeekListener = object : SeekBar.OnSeekBarChangeListener {
        private var isTracking = false
        private var downTime = 0L
        override fun onProgressChanged(seekbar: SeekBar, progress: Int, fromUser: Boolean) {
            // Mirrors every month change onto the main bar before the cases below, so the main
            // bar's listener redraws the thumb even in the 0 case.
            binding.mainSeekBar.progress = progress
            when (progress) {
                0 -> {
                    // Position 0 is not allowed: setting 1 re-enters this method with progress 1
                    // and fromUser false, so no scroll toggle happens.
                    seekbar.progress = 1
                }

                1 -> {
                    if (fromUser) {
                        // At the first position during a user drag the scroll flag is requested
                        // on; at 7 it is requested off.
                        if (binding.scrollSeekBar.visibility == View.VISIBLE && isTracking) {
                            setScrollVisible(true)
                        }
                    }
                }

                7 -> {
                    if (fromUser) {
                        if (binding.scrollSeekBar.visibility == View.VISIBLE && isTracking) {
                            setScrollVisible(false)
                        }
                    }
                }

                else -> {
                    // Moving to any middle position cancels the runnable queued by
                    // setScrollVisible, so a quick pass over an end does not take effect.
                    if (binding.scrollSeekBar.visibility == View.VISIBLE) {
                        mainHandler.removeCallbacks(hideScrollRunnable)
                    }
                    return
                }
            }
        }

        override fun onStartTrackingTouch(seekbar: SeekBar) {
            isTracking = true
            // Start time of the drag, used to log its duration when the touch ends.
            downTime = Clock.now()
        }

        override fun onStopTrackingTouch(seekbar: SeekBar) {
            isTracking = false
            // Logging is skipped when no start was recorded; resetting to 0 afterwards keeps one
            // drag from being logged twice.
            if (downTime > 0) {
                Analytics.logEvent(
                    Clock.now(),
                    "my_cycle_month_wise_data_spindle",
                    CommonUtils.secondsSince(downTime)
                )
            }
            downTime = 0
            // Dropping the queued runnable on release means a request posted less than 250 ms
            // before release never runs.
            mainHandler.removeCallbacks(hideScrollRunnable)
        }
    }

    private fun buildThumbDrawable(
        date: String,
        text1: String, text: String
    ): BitmapDrawable {
        // Requires onCreateView to have inflated the thumb layout; before that this throws.
        val layout = thumbView!!
        layout.findViewById<TextView>(R.id.start_text).text = date
        layout.findViewById<TextView>(R.id.top_text).text = text1
        layout.findViewById<TextView>(R.id.bottom_text).text = text
        layout.findViewById<LinearLayout>(R.id.container).background = context?.let {
            ContextCompat.getDrawable(
                it,
                R.drawable.background_summary_spindle_normal
            )
        }
        layout.findViewById<TextView>(R.id.goal_text).visibility =
            View.GONE

        // Measured with no size limits, so the bitmap takes the layout's natural size; layout()
        // then places the children at that size before drawing into the canvas.
        layout.measure(
            View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED
        )

        val width = layout.measuredWidth
        val height = layout.measuredHeight

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)

        thumbView?.layout(0, 0, thumbView?.measuredWidth ?: 0, thumbView?.measuredHeight ?: 0)
        thumbView?.draw(canvas)

        return BitmapDrawable(
            resources,
            bitmap
        )

    }

    private fun updateChartWindow(progress: Int) {
        // Stored so the thumb label can offset its index by the window start.
        currentProgress = progress

        val chart = binding.chart

        val startX = progress.toFloat()

        // The window spans seven bars: progress 2 shows x from 1.5 to 8.5, so bars 2 through 8 are
        // visible with half-bar margins.
        chart.xAxis.axisMinimum = startX - 0.5f
        chart.xAxis.axisMaximum = startX + 6.5f

        chart.invalidate()
    }

    fun setScrollVisible(show: Boolean) {
        isScrollVisible = show
        // Debounce: each call cancels the previous post, so only the last request within 250 ms
        // runs the runnable.
        mainHandler.removeCallbacks(hideScrollRunnable)
        mainHandler.postDelayed(hideScrollRunnable, 250)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ChartBinding.inflate(inflater, container, false)
        // Inflated with no parent, the thumb layout is never shown on screen and serves only as
        // the template for the thumb bitmaps.
        thumbView = LayoutInflater.from(context)
            .inflate(R.layout.layout_seekbar_thumb_women_health, null, false)
        binding.root.setOnTouchListener(TouchHandler.ROOT_TOUCH_LISTENER)
        return binding.root

    }

    class MonthLabelFormatter(
        private val months: ArrayList<String>
    ) : ValueFormatter() {

        override fun getFormattedValue(value: Float, axis: AxisBase): String {
            // Truncates the axis value, so 2.7 maps to months[2] and -0.5 maps to months[0];
            // indices outside the list get an empty label.
            val index = value.toInt()

            return if (index in months.indices) {
                months[index]
            } else {
                ""
            }
        }
    }

    class WholeNumberFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float, axis: AxisBase): String {
            // Truncates toward zero: 3.9 becomes 3 and -0.5 becomes 0.
            return value.toInt().toString()
        }
    }

    companion object {
        const val INITIAL_PROGRESS = 0
    }

}
