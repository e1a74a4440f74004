/*
 * Runs the last-period-date step. Two wheels list the days of the selected month and the twelve
 * month names, and two text fields show the chosen day and the short month name. Wheel, tap and
 * button events go to listener classes built from this fragment and a number. navigateToDuration
 * moves on to the duration screen only when the onboarding activity hosts the fragment.
 */
package caldabex.reflex.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import app.adapters.TouchHandler
import base.BaseFragment
import app.callbacks.CycleDateWheelRunnable
import app.callbacks.CycleWheelScrollListener
import app.callbacks.LastPeriodClickListener
import app.databinding.BirthDatePickerBinding as FragmentMyCycleLastPeriodDateBinding
import com.titan.smartworld.R
import caldabex.reflex.activity.SettingsActivity
import caldabex.reflex.activity.WomenHealthOnboardActivity
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

class MyCycleLastPeriodDateFragment: BaseFragment<FragmentMyCycleLastPeriodDateBinding>() {
    companion object {
        /** The screen's initial state, which the wheel listeners read. */
        const val DEFAULT_STATE = 0
    }

    @JvmField
    val handler = Handler(Looper.getMainLooper())
    /**
     * Starts at the current moment; the length of the day list and both text fields are derived
     * from it.
     */
    @JvmField
    var selectedDate = Date()
    var dayOptions = ArrayList<String>()
    var monthOptions = ArrayList<String>()
    @JvmField
    val onDayClickListener = CycleDateWheelRunnable(this, 0)
    @JvmField
    val onMonthClickListener = CycleDateWheelRunnable(this, 1)
    val onDaySelectListener = CycleDateWheelRunnable(this, 2)
    val onMonthSelectListener = CycleDateWheelRunnable(this, 3)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentMyCycleLastPeriodDateBinding.inflate(inflater, container, false)
        binding.root.setOnTouchListener(TouchHandler.ROOT_TOUCH_LISTENER)
        return binding.root
    }

    public override fun onViewCreated() {
        // The wheels are filled before the text fields are set from selectedDate.
        populateDateSpinners()
        val dayCalendar = Calendar.getInstance()
        dayCalendar.time = selectedDate
        binding.titleView.text = dayCalendar.get(Calendar.DAY_OF_MONTH).toString()
        val monthCalendar = Calendar.getInstance()
        monthCalendar.time = selectedDate
        // The month is turned 1-based and back again. For example, a selectedDate in March gives
        // MONTH 2 and month 3, so the calendar is set to index 2 and formatted as "Mar".
        val month = monthCalendar.get(Calendar.MONTH) + 1
        val calendar = Calendar.getInstance()
        // The English locale keeps month names the same whatever the device language.
        val monthFormat = SimpleDateFormat("MMM", Locale.ENGLISH)
        // The day is set to 1 before the month so a lenient Calendar cannot roll over. On 31
        // January, setting February while keeping day 31 would yield a date in March and the wrong
        // name.
        calendar[Calendar.DAY_OF_MONTH] = 1
        calendar[Calendar.MONTH] = month - 1
        binding.caption.text = monthFormat.format(calendar.time)
        binding.titleView.setOnClickListener(LastPeriodClickListener(this, 0))
        binding.caption.setOnClickListener(LastPeriodClickListener(this, 1))
        binding.heightPicker.setOnItemSelectedListener(CycleWheelScrollListener(this, 0))
        binding.weightPicker.setOnItemSelectedListener(CycleWheelScrollListener(this, 1))
        binding.container.setOnClickListener(LastPeriodClickListener(this, 2))
        binding.nextButton.setOnClickListener(LastPeriodClickListener(this, 3))
        binding.saveButton.setOnClickListener(LastPeriodClickListener(this, 4))
        binding.image.setOnClickListener(LastPeriodClickListener(this, 5))
    }

    fun populateDateSpinners() {
        // Clearing first keeps repeated calls from appending a second set of entries.
        dayOptions.clear()
        monthOptions.clear()
        with(Calendar.getInstance()) {
            time = selectedDate
            // Day count comes from the selected month, which the month wheel refills on each
            // change: March gives 31 entries, April 30 and February 28 or 29.
            for (i in 1..getActualMaximum(Calendar.DAY_OF_MONTH)) {
                dayOptions.add(i.toString())
            }
        }

        // Twelve entries, "Jan" through "Dec", built with the same day-1 step so each index
        // formats to its own month.
        for (monthIndex in 1..12) {
            val inputFormat = SimpleDateFormat("MMM", Locale.ENGLISH)
            val calendar = Calendar.getInstance()
            calendar[Calendar.DAY_OF_MONTH] = 1
            calendar[Calendar.MONTH] = monthIndex - 1
            val monthName = inputFormat.format(calendar.time)
            monthOptions.add(monthName)
        }

        // Days go to heightPicker and months to weightPicker; onViewCreated attaches scroll
        // listeners 0 and 1 to them in that order.
        binding.heightPicker.setData(dayOptions)
        binding.weightPicker.setData(monthOptions)
    }

    fun navigateToDuration() {
        // Only WomenHealthOnboardActivity navigates; with SettingsActivity or any other host,
        // nothing happens.
        when (context) {
            is WomenHealthOnboardActivity -> {
                with((context as WomenHealthOnboardActivity)) {
                    Navigation.findNavController(binding.womenHealth).navigate(R.id.action_womenLastDateFragment_to_womenHealthDuration, null, null)
                }
            }

            is SettingsActivity -> {
            }

        }
    }
}

/** The day field (tapped to open the day wheel) under the screen's name. */
private val FragmentMyCycleLastPeriodDateBinding.titleView: android.widget.TextView get() = heading

/** The skip button under the screen's name. */
private val FragmentMyCycleLastPeriodDateBinding.nextButton: com.google.android.material.button.MaterialButton get() = secondaryButton
