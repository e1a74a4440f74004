/*
 * Collects a date of birth in three separate fields for day, month and year, and stores it in
 * SecurePrefs in yyyy-MM-dd form. The host activity decides which record is used. During
 * onboarding the fragment reads and writes userInfo. From the dashboard summary it reads and
 * writes tempUserInfo. Any other host starts with empty fields and writes tempUserInfo. One
 * TextWatcher serves all three inputs: it controls when submit is enabled and moves focus forward.
 * attachListeners and detachListeners add and remove that watcher and the layout listener as a
 * pair.
 */
package caldabex.reflex.fragment

import app.adapters.TouchHandler
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import base.BaseFragment
import app.databinding.MotionFormBinding2
import app.callbacks.FocusChangeHandler
import com.titan.smartworld.R
import app.util2.isoDateFormat
import app.util2.CommonUtils.newEnglishCalendar
import app.sync2.resolveThemeAttribute
import app.sync2.selectAllText
import app.sync2.setOnDoneAction
import app.sync2.setOnGoAction
import caldabex.reflex.activity.DashboardSummaryActivity
import caldabex.reflex.activity.OnboardingActivity
import caldabex.reflex.activity.SettingsActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import app.settings.KeyboardVisibilityListener
import app.media.StyledTypefaceSpan
import app.dashboard.data.SecurePrefs

class DateOfBirthFragment : BaseFragment<MotionFormBinding2>() {

    companion object {

        const val INITIAL_STATE = 0
    }

    var keyboardVisible = false

    /**
     * A single instance is shared by all three inputs, which get it near the end of
     * populateFields.
     */
    private val focusListener = FocusChangeHandler(this, 0)

    /**
     * The same instance is added to the motion root's observer in attachListeners and removed in
     * detachListeners, so removal finds it.
     */
    private var layoutListener = KeyboardVisibilityListener(this, 2)

    /**
     * Because one watcher is attached to all three inputs, each callback has to work out which
     * field changed.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Any edit hides an error that is still showing.
            binding.error.visibility = View.GONE
            // Only presence and length are checked here, and range checks wait for submit. For
            // example, 5/3/199 leaves the button disabled, while 5/3/1990 enables it.
            binding.submitButton.isEnabled = (binding.dateInput.text.isNotEmpty() && binding.monthInput.text.isNotEmpty()
                    && binding.yearInput.text.isNotEmpty() && binding.yearInput.text.length == 4)
            // The edited field is recognised by comparing its text with the changed sequence;
            // a complete two-digit day or month moves focus to the next field.
            when (s.hashCode()) {
                binding.dateInput.text.hashCode() -> {
                    // A single digit does not jump, so a second digit can still be typed into the
                    // same field.
                    if (s != null && s.length == 2) {
                        binding.monthInput.requestFocus()
                        // Selecting the next field's text lets the next digits typed replace
                        // whatever it already holds.
                        binding.monthInput.selectAllText()
                    }
                }

                binding.monthInput.text.hashCode() -> {
                    if (s != null && s.length == 2) {
                        binding.yearInput.requestFocus()
                        binding.yearInput.selectAllText()
                    }
                }
            }
        }

        override fun afterTextChanged(s: Editable?) {

        }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, root: ViewGroup?, bundle: Bundle?): View {
        binding = MotionFormBinding2.inflate(layoutInflater, root, false)
        binding.root.setOnTouchListener(TouchHandler.ROOT)
        return binding.root
    }

    override fun onViewCreated(v: View, b: Bundle?) {
        // populateFields needs binding, which onCreateView has already set by this point.
        populateFields()
        (context as? OnboardingActivity)?.updateProgress(3)
    }

    override fun populateFields() {
        // Only onboarding and dashboard-summary hosts pre-fill the fields; any other host gets
        // null and shows empty fields.
        val dateOfBirth = when (context) {
            is OnboardingActivity -> SecurePrefs.userInfo.dateOfBirth
            is DashboardSummaryActivity -> SecurePrefs.tempUserInfo.dateOfBirth
            else -> null
        }
        // The button starts disabled and is enabled again only when a stored date parses below.
        binding.submitButton.isEnabled = false
        if (!dateOfBirth.isNullOrBlank()) {
            // When the parse succeeds, a value such as 1990-03-05 fills the fields with "05", "03"
            // and "1990".
            isoDateFormat.parse(dateOfBirth)?.let {
                val calendar = newEnglishCalendar()
                calendar.time = it
                binding.dateInput.setText(String.format("%02d", calendar.get(Calendar.DATE)))
                // Calendar.MONTH counts from zero, so March is 2 and is shown as "03".
                binding.monthInput.setText(String.format("%02d", calendar.get(Calendar.MONTH) + 1))
                binding.yearInput.setText("${calendar.get(Calendar.YEAR)}")
                binding.submitButton.isEnabled = true
            }
        }
        context?.let {
            val message = SpannableString(getString(R.string.whens_your_birthday))
            // The offsets are fixed character positions in the string resource, so that string
            // must have at least 21 characters or setSpan throws. The second range gets both the
            // medium font and the themed colour.
            message.setSpan(StyledTypefaceSpan(ResourcesCompat.getFont(it, R.font.poppins_regular)), 0, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            message.setSpan(StyledTypefaceSpan(ResourcesCompat.getFont(it, R.font.poppins_medium)), 11, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            message.setSpan(ForegroundColorSpan(it.resolveThemeAttribute(R.attr.onBoardingSpecialColor)), 11, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.passwordLabel.text = message
        }
        binding.imageView.setOnClickListener {
            // A one-digit day or month is padded before the motion layout goes back to its start
            // state.
            padSingleDigits()
            binding.motionRoot.transitionToStart()
        }
        // Outside onboarding, the button is relabelled as saving changes.
        if (context is SettingsActivity || context is DashboardSummaryActivity)
            binding.submitButton.text = getString(R.string.save_changes)
        // Done on the year field submits only when the watcher's rules have enabled the button.
        binding.yearInput.setOnDoneAction {
            if (binding.submitButton.isEnabled)
                binding.submitButton.performClick()
        }
        // The Go action on day and month gives the same focus move as the watcher's auto-advance.
        binding.dateInput.setOnGoAction {
            binding.monthInput.requestFocus()
            binding.monthInput.selectAllText()
        }
        binding.monthInput.setOnGoAction {
            binding.yearInput.requestFocus()
            binding.yearInput.selectAllText()
        }
        this.binding.dateInput.onFocusChangeListener = focusListener
        this.binding.monthInput.onFocusChangeListener = focusListener
        this.binding.yearInput.onFocusChangeListener = focusListener
        binding.submitButton.setOnClickListener {
            val dateInput = binding.dateInput.text.toString()
            var month = binding.monthInput.text.toString()
            val yearInput = binding.yearInput.text.toString()
            // Text that does not parse leaves its value at 0, and the checks below reject 0.
            var userDate = 0
            try {
                userDate = dateInput.toInt()
            } catch (ignore: Exception) {
            }
            var monthCounter = 0
            try {
                monthCounter = month.toInt()
            } catch (ignore: Exception) {
            }
            val yearOfFormat = try {
                yearInput.toInt()
            } catch (ignore: Exception) {
                0
            }

            when {
                // The checks run in the order month, day, year, so only the first one that fails
                // shows its error.
                monthCounter == 0 || monthCounter > 12 ->
                    showError(getString(R.string.invalid_month))
                // Days above 31 are rejected in every month. February allows up to 29 whatever the
                // year.
                userDate == 0 || userDate > 31 || (monthCounter == 2 && userDate > 29) ->
                    showError(getString(R.string.invalid_date))
                // Any year from 1900 up to the current year passes this check.
                yearOfFormat < 1900 || yearOfFormat > newEnglishCalendar().get(Calendar.YEAR) ->
                    showError(getString(R.string.invalid_year))
                else -> {
                    // The month is padded to two digits for the MM pattern. The day uses d and
                    // needs no padding, and userDate is an Int, so any leading zero is already
                    // gone.
                    if (monthCounter < 10) {
                        month = "0$month"
                    }
                    // For example, day 5, month "3" and year 1990 give "5 03 1990". That string is
                    // read as day, month and year, strictly (29 02 1991 is no date), and any
                    // exception there or in formatting shows the invalid-date error.
                    val validDate = "$userDate $month $yearOfFormat"
                    try {
                        val userDateLimit = SimpleDateFormat("d MM yyyy", Locale.ENGLISH).apply { isLenient = false }.parse(validDate)
                        when {
                            else -> {
                                // The date is saved to the same record the host reads from.
                                // Onboarding then moves on to HeightFragment, and the other hosts
                                // get onFragmentResult with their own code.
                                when (context) {
                                    is OnboardingActivity -> {
                                        // The object is changed inside also and then assigned
                                        // back, so the SecurePrefs setter runs with the updated
                                        // value.
                                        SecurePrefs.userInfo = SecurePrefs.userInfo.also { it.dateOfBirth = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(userDateLimit) }
                                        (context as? OnboardingActivity)?.showFragment(HeightFragment::class.java.name, true)
                                    }
                                    is DashboardSummaryActivity -> {
                                        SecurePrefs.tempUserInfo = SecurePrefs.tempUserInfo.also { it.dateOfBirth = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(userDateLimit) }
                                        (context as? DashboardSummaryActivity)?.onFragmentResult(1, null)
                                    }
                                    else -> {
                                        // Any host that is neither onboarding nor the dashboard
                                        // summary ends up here, and a result is reported only when
                                        // that host is a SettingsActivity.
                                        SecurePrefs.tempUserInfo = SecurePrefs.tempUserInfo.also { it.dateOfBirth = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(userDateLimit) }
                                        (context as? SettingsActivity)?.onFragmentResult(2, null)
                                    }
                                }
                            }
                        }
                    } catch (exception: Exception) {
                        showError(getString(R.string.invalid_date))
                    }
                }
            }
        }
    }

    /**
     * Prefixes a single-digit day or month with a zero.
     */
    fun padSingleDigits() {
        // For example, day "5" becomes "05", while empty or two-character fields are left as they
        // are. If the watcher is attached, each setText runs it again, which refreshes the submit
        // button.
        if (binding.dateInput.text.length == 1) {
            binding.dateInput.setText(String.format("0%s", binding.dateInput.text.toString()))
        }
        if (binding.monthInput.text.length == 1) {
            binding.monthInput.setText(String.format("0%s", binding.monthInput.text.toString()))
        }
    }

    /**
     * The message is hidden after 5000 ms. Each call posts its own hide, and any edit hides it
     * sooner through the watcher.
     */
    fun showError(message: String) {
        binding.error.text = message
        binding.error.visibility = View.VISIBLE
        binding.error.postDelayed({
            binding.error.visibility = View.GONE
        }, 5000)
    }

    /**
     * This must remove the same instances that attachListeners added, otherwise the removals do
     * nothing.
     */
    override fun detachListeners() {
        this.binding.dateInput.removeTextChangedListener(textWatcher)
        this.binding.monthInput.removeTextChangedListener(textWatcher)
        this.binding.yearInput.removeTextChangedListener(textWatcher)
        this.binding.motionRoot.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    override fun attachListeners() {
        // While registered, the listener is called on every global layout pass of the motion
        // root's view tree.
        this.binding.motionRoot.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        this.binding.dateInput.addTextChangedListener(textWatcher)
        this.binding.monthInput.addTextChangedListener(textWatcher)
        this.binding.yearInput.addTextChangedListener(textWatcher)
    }
}
