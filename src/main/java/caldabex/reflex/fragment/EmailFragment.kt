/*
 * Lets the user enter or edit an email address, pre-filled from SecurePrefs: userInfo during
 * onboarding, tempUserInfo from the dashboard summary. During onboarding, send stores the text and
 * moves on to DateOfBirthFragment, and the clear icon moves on without saving. For any other host,
 * both buttons get EmailClickListener instances at the end of populateFields. A TextWatcher keeps
 * send enabled only while the input is not blank. attachListeners and detachListeners add and
 * remove the watcher together with a layout listener.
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
import app.databinding.SearchLayoutBinding
import com.titan.smartworld.R
import app.sync2.defaultStatus
import app.sync2.resolveThemeAttribute
import app.sync2.setOnDoneAction
import caldabex.reflex.activity.DashboardSummaryActivity
import caldabex.reflex.activity.OnboardingActivity
import caldabex.reflex.activity.SettingsActivity
import app.settings.KeyboardVisibilityListener
import app.media.StyledTypefaceSpan
import app.dashboard.data.SecurePrefs
import app.callbacks.EmailClickListener

class EmailFragment : BaseFragment<SearchLayoutBinding>() {

    companion object {

        const val DEFAULT_STATE = 0
    }

    var keyboardVisible = false

    /**
     * The same instance is added in attachListeners and removed in detachListeners, so removal
     * finds it.
     */
    private var layoutListener = KeyboardVisibilityListener(this, 3)

    private val emailWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Blank means empty or whitespace only, so an input of "  " keeps send disabled.
            binding.sendButton.isEnabled = !binding.emailInput.text.isBlank()
        }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, root: ViewGroup?, bundle: Bundle?): View {
        binding = SearchLayoutBinding.inflate(layoutInflater, root, false)
        binding.root.setOnTouchListener(TouchHandler.ROOT)
        return binding.root
    }

    override fun onViewCreated(v: View, b: Bundle?) {
        populateFields()
        (context as? OnboardingActivity)?.let {
            it.updateProgress(0)
            it.backPressLocked = false
        }
    }

    override fun populateFields() {
        val email = when (context) {
            is OnboardingActivity -> SecurePrefs.userInfo.email
            is DashboardSummaryActivity -> SecurePrefs.tempUserInfo.email
            else -> null
        }
        // Assigning the array replaces any filters set in the layout, leaving defaultStatus as the
        // only one.
        binding.emailInput.filters = arrayOf(defaultStatus)
        // For other hosts email is null, and setText(null) leaves the field empty.
        binding.emailInput.setText(email)
        context?.let {
            val message = SpannableString(getString(R.string.enter_email))
            // The offsets are fixed character positions in the string resource, so that string
            // must have at least 16 characters or setSpan throws. The second range gets both the
            // medium font and the themed colour.
            message.setSpan(StyledTypefaceSpan(ResourcesCompat.getFont(it, R.font.poppins_regular)), 0, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            message.setSpan(StyledTypefaceSpan(ResourcesCompat.getFont(it, R.font.poppins_medium)), 10, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            message.setSpan(ForegroundColorSpan(it.resolveThemeAttribute(R.attr.onBoardingSpecialColor)), 10, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.label.text = message
        }
        // The clear icon does something only during onboarding, where it skips to the next step.
        binding.clearIcon.setOnClickListener {
            when (context) {
                is OnboardingActivity -> (context as? OnboardingActivity)?.showFragment(DateOfBirthFragment::class.java.name, true)
            }
        }
        // This label is set for every host, including onboarding.
        binding.sendButton.text = getString(R.string.save_changes)
        binding.emailInput.setOnDoneAction {
            binding.sendButton.performClick()
        }
        // It is computed directly so the button matches the pre-filled text without depending on
        // the watcher.
        binding.sendButton.isEnabled = !binding.emailInput.text.isBlank()
        // During onboarding this listener stays in place: it saves the text to userInfo and shows
        // DateOfBirthFragment.
        binding.sendButton.setOnClickListener {
            when (context) {
                is OnboardingActivity -> {
                    SecurePrefs.userInfo = SecurePrefs.userInfo.also { it.email = binding.emailInput.text.toString() }
                    (context as? OnboardingActivity)?.showFragment(DateOfBirthFragment::class.java.name, true)
                }
                is DashboardSummaryActivity -> {
                    SecurePrefs.tempUserInfo = SecurePrefs.tempUserInfo.also { it.email = binding.emailInput.text.toString() }
                    (context as? DashboardSummaryActivity)?.onFragmentResult(0, null)
                }
                is SettingsActivity -> (context as? SettingsActivity)?.onFragmentResult(0, null)

            }
        }
        // Outside onboarding the page's buttons are EmailClickListener's: back, and send, which
        // keeps only a well-formed address ("Enter valid email" otherwise).
        if (context !is OnboardingActivity) {
            binding.clearIcon.setOnClickListener(EmailClickListener(this, 0))
            binding.sendButton.setOnClickListener(EmailClickListener(this, 1))
        }
    }

    /**
     * The message is hidden after 5000 ms, and each call posts its own hide.
     */
    fun showError(message: String) {
        binding.error.text = message
        binding.error.visibility = View.VISIBLE
        binding.error.postDelayed({
            binding.error.visibility = View.GONE
        }, 5000)
    }

    override fun detachListeners() {
        // This must remove the same instances that attachListeners added, otherwise the removals
        // do nothing.
        this.binding.emailInput.removeTextChangedListener(emailWatcher)
        this.binding.rootMotion.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    override fun attachListeners() {
        // While registered, the listener is called on every global layout pass of the rootMotion
        // view tree.
        this.binding.rootMotion.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        this.binding.emailInput.addTextChangedListener(emailWatcher)
    }
}
