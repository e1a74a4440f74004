/*
 * Handles the two buttons of the date-of-birth screen: mode 0 goes back, and any other mode checks
 * the day, month and year fields and saves the date. Checking runs in stages. Empty or
 * wrong-length fields show an error only, while out-of-range numbers show an error and stop. A
 * parse-and-format round trip then rejects days that do not exist, and last comes an age check. An
 * accepted date is stored as ISO text, either in SecurePrefs.userInfo before navigating to the
 * height step during onboarding, or in SecurePrefs.tempUserInfo before going back from the
 * dashboard summary.
 */
package app.callbacks

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.navigation.Navigation
import app.core.AppUtils
import app.sync2.calculateAge
import app.util2.CommonUtils.compactDateFormat
import app.util2.CommonUtils.isoDateFormat
import app.util2.CommonUtils.newEnglishCalendar
import com.titan.smartworld.R
import caldabex.reflex.UserPersonalInfo
import caldabex.reflex.activity.DashboardSummaryActivity
import caldabex.reflex.activity.OnboardingActivity
import caldabex.reflex.fragment.DateOfBirthFragment
import app.dashboard.data.SecurePrefs
import java.util.Calendar
import java.util.Date

/**
 * The mode is fixed when the listener is built, so one class serves both the back button (0) and
 * the submit button (any other value).
 */
class DateOfBirthClickListener(
    private val dateFragment: DateOfBirthFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            // Mode 0 only goes back when the host is OnboardingActivity or
            // DashboardSummaryActivity; any other host, or a detached fragment with a null
            // context, makes the click do nothing.
            0 -> {

                val fragment: DateOfBirthFragment = dateFragment
                var context: Context? = null
                context = fragment.context
                if (context is OnboardingActivity) {
                    context = fragment.context
                    (context as OnboardingActivity).onBackPressed()
                } else if (context is DashboardSummaryActivity) {
                    context = fragment.context
                    (context as DashboardSummaryActivity).onBackPressed()
                }
                return
            }

            else -> {

                val fragment: DateOfBirthFragment = dateFragment
                var str2 = ""

                var isValidDate = false
                // Empty-field messages are shown, but validation still goes on below
                if (fragment.binding.dateInput.text.length == 0) {
                    str2 = fragment.getString(R.string.enter_date)
                    fragment.showError(str2)
                } else if (fragment.binding.monthInput.text.length == 0) {
                    str2 = fragment.getString(R.string.enter_month)
                    fragment.showError(str2)
                } else if (fragment.binding.yearInput.text.length == 0) {
                    str2 = fragment.getString(R.string.enter_year)
                    fragment.showError(str2)
                } else if (fragment.binding.yearInput.text.length != 4) {
                    str2 = fragment.getString(R.string.enter_valid_year)
                    fragment.showError(str2)
                }

                // Empty or non-numeric text becomes -1, which the range checks below reject. An
                // empty day field therefore reaches showError twice: first with enter_date, then
                // with enter_valid_date before returning.
                val date = fragment.binding.dateInput.text.toString().toIntOrNull() ?: -1
                val month = fragment.binding.monthInput.text.toString().toIntOrNull() ?: -1
                val year = fragment.binding.yearInput.text.toString().toIntOrNull() ?: -1

                if (date !in 1..31) {
                    str2 = fragment.getString(R.string.enter_valid_date)
                    fragment.showError(str2)
                    return
                }
                if (month !in 1..12) {
                    str2 = fragment.getString(R.string.enter_valid_month)
                    fragment.showError(str2)
                    return
                }
                // Only -1 and years after the current one are refused here; very old years are
                // left to the age limit further down.
                if (year == -1 || year > newEnglishCalendar().get(Calendar.YEAR)) {
                    str2 = fragment.getString(R.string.enter_valid_year)
                    fragment.showError(str2)
                    return
                }
                // For example, year 2001, month 3 and day 7 give "20010307". The zero padding
                // keeps a fixed width so the string can equal the formatter's output below.
                val dob = String.format("%d%02d%02d", year, month, date)
                // A date is real only if it survives a parse/format round trip unchanged
                try {
                    val date2: Date? = compactDateFormat().parse(dob)
                    // If the parser rolls a day such as 31 February over into March, the formatted
                    // text no longer equals dob and the date is refused. A null result or a thrown
                    // exception also leaves isValidDate false.
                    if (date2 != null && dob == compactDateFormat().format(date2)) {
                        isValidDate = true
                    }
                } catch (e: Exception) {
                    isValidDate = false
                }
                if (isValidDate) {
                    val cal = newEnglishCalendar()
                    // Calendar months are zero-based, hence month - 1. Only the date fields are
                    // set, so the time of day stays as newEnglishCalendar returned it.
                    cal.set(year, month - 1, date)
                    val mAge = calculateAge(cal.timeInMillis)
                    // Ages from 13 to 120 inclusive are accepted; below 13 gives low_age_error and
                    // above 120 gives high_age_error.
                    if (mAge < 13) {
                        str2 = fragment.getString(R.string.low_age_error)
                        fragment.showError(str2)
                    } else if (mAge <= 120) {
                        val context = fragment.context
                        if (context is OnboardingActivity) {
                            // The whole stored info object is read, only its date of birth is
                            // replaced, and it is written back, so its other fields keep their
                            // values.
                            val info: UserPersonalInfo = SecurePrefs.userInfo
                            info.dateOfBirth = isoDateFormat().format(cal.time)
                            SecurePrefs.userInfo = info
                            val context2 = fragment.context
                            Navigation.findNavController((context2 as OnboardingActivity).binding.onboardingFragment)
                                .navigate(R.id.action_dateOfBirth_to_height, null, null)
                        } else if (context is DashboardSummaryActivity) {
                            fragment.source = "dob"

                            // The dashboard path writes to tempUserInfo rather than userInfo and
                            // returns with onBackPressed instead of navigating forward.
                            val mDetail2: UserPersonalInfo = SecurePrefs.tempUserInfo
                            mDetail2.dateOfBirth = isoDateFormat().format(cal.time)
                            SecurePrefs.tempUserInfo = mDetail2
                            val context22 = fragment.context
                            (context22 as DashboardSummaryActivity).onBackPressed()
                        }
                    } else {
                        str2 = fragment.getString(R.string.high_age_error)
                        fragment.showError(str2)
                    }
                } else {
                    str2 = fragment.getString(R.string.enter_valid_dob)
                    fragment.showError(str2)
                }

                // Reached after every outcome of the round-trip and age checks, but not after the
                // early returns of the range checks, which leave the keyboard open.
                AppUtils.hideKeyboard(fragment.context as Activity?)
                return
            }
        }
    }
}
