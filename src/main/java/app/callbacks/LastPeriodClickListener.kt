/*
 * Handles the last-period-date screen, where two wheel pickers edit the fragment's selectedDate.
 * Modes 0 and 1 open the day or month wheel at the current selection and schedule the fragment's
 * follow-up callbacks, while mode 2 hides both wheels. Mode 3 resets the entered women-health data
 * and mode 4 saves the chosen date; both then move on to the duration step. Any other mode goes
 * back.
 */
package app.callbacks

import android.view.View
import app.dashboard.data.SecurePrefs
import app.databinding.BirthDatePickerBinding
import app.fit.FitUtils
import app.util2.CommonUtils
import caldabex.reflex.activity.SettingsActivity
import caldabex.reflex.activity.WomenHealthOnboardActivity
import caldabex.reflex.fragment.MyCycleLastPeriodDateFragment
import caldabex.reflex.widget.PersonalInfoWheelPicker
import titan.commons.WomenHealthInfo
import java.util.Calendar

class LastPeriodClickListener(private val fragment: MyCycleLastPeriodDateFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                fragment.binding.wheelMonth.visibility = View.GONE
                fragment.binding.wheelDay.visibility = View.VISIBLE
                val calendar = Calendar.getInstance()
                calendar.time = fragment.selectedDate
                // Wheel positions start at zero while days start at one, so the 15th selects
                // position 14.
                fragment.binding.wheelDay.selectedItemPosition = calendar.get(Calendar.DAY_OF_MONTH) - 1
                // The fragment's two callbacks run on its handler, one after 100 ms and one after
                // 3 s.
                fragment.handler.postDelayed(fragment.onDaySelectListener, 100)
                fragment.handler.postDelayed(fragment.onDayClickListener, 3000)
            }

            1 -> {
                fragment.binding.wheelDay.visibility = View.GONE
                fragment.binding.wheelMonth.visibility = View.VISIBLE
                val calendar = Calendar.getInstance()
                calendar.time = fragment.selectedDate
                // Calendar.MONTH is already zero-based, so March (2) maps straight to position 2.
                fragment.binding.wheelMonth.selectedItemPosition = calendar.get(Calendar.MONTH)
                fragment.handler.postDelayed(fragment.onMonthSelectListener, 100)
                fragment.handler.postDelayed(fragment.onMonthClickListener, 3000)
            }

            2 -> {
                fragment.binding.wheelDay.visibility = View.GONE
                fragment.binding.wheelMonth.visibility = View.GONE
            }

            3 -> {
                // Replaces any data entered so far with an empty WomenHealthInfo.
                SecurePrefs.womenHealthEnteredData = WomenHealthInfo()
                fragment.navigateToDuration()
            }

            4 -> {
                val currentDate = CommonUtils.startOfDay(fragment.selectedDate)
                val calendar = Calendar.getInstance()
                calendar.time = currentDate
                val enteredData = SecurePrefs.womenHealthEnteredData
                val today = FitUtils.today()
                // calendar1 holds the current moment with only month and day taken from the
                // selection, so it is that date in the current year.
                val calendar1 = Calendar.getInstance()
                calendar1[Calendar.MONTH] = calendar[Calendar.MONTH]
                calendar1[Calendar.DAY_OF_MONTH] = calendar[Calendar.DAY_OF_MONTH]
                // A day and month still ahead of today in this year belong to the previous year
                if (today.before(CommonUtils.startOfDay(calendar1.time))) {
                    // Example: on March 10 a choice of November 20 still lies ahead, so the year
                    // in selectedDate drops by one.
                    calendar.add(Calendar.YEAR, -1)
                    fragment.selectedDate = CommonUtils.startOfDay(calendar.time)
                }
                // The date is stored as epoch milliseconds; selectedDate is reset to the start of
                // its day only when the year was moved back.
                enteredData.date = fragment.selectedDate.time
                SecurePrefs.womenHealthEnteredData = enteredData
                fragment.navigateToDuration()
            }
            else -> if (fragment.context is WomenHealthOnboardActivity) (fragment.context as WomenHealthOnboardActivity).onBackPressed() else if (fragment.context is SettingsActivity) {
                (fragment.context as SettingsActivity).onBackPressed()
            }
        }
    }
}

/** The day wheel: the screen's first picker, which the fragment fills with the days. */
private val BirthDatePickerBinding.wheelDay: PersonalInfoWheelPicker get() = heightPicker

/** The month wheel: the screen's second picker, which the fragment fills with the month names. */
private val BirthDatePickerBinding.wheelMonth: PersonalInfoWheelPicker get() = weightPicker
