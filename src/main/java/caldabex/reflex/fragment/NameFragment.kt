/*
 * Shows a name entry screen that serves both onboarding and later editing from the dashboard
 * summary. The host activity decides which stored user record supplies the name and gender,
 * whether the back arrow is visible, and the action button's label. A text watcher keeps the
 * action button enabled only while the input holds non-whitespace text. The keyboard Done action
 * either clicks that button or shows a temporary error. addListeners and removeListeners attach
 * and detach the same watcher and layout-listener instances, so calls to them must come in
 * matching pairs.
 */
package caldabex.reflex.fragment

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment
import app.callbacks.NameFragmentClickListener
import com.google.gson.Gson
import com.titan.smartworld.R
import app.databinding.CardEditBinding
import app.dispatch.DispatchRunnable
import app.sync2.decodeUserName
import app.sync2.setOnDoneAction
import app.sync2.resolveThemeAttribute
import caldabex.reflex.Gender
import caldabex.reflex.activity.DashboardSummaryActivity
import caldabex.reflex.activity.OnboardingActivity
import androidx.core.content.res.ResourcesCompat as FontLoader
import app.settings.KeyboardVisibilityListener
import app.dashboard.data.SecurePrefs
import app.media.StyledTypefaceSpan
import app.adapters.TouchHandler

class NameFragment : BaseFragment<CardEditBinding>() {
    @JvmField
    var isInitialized: Boolean = false

    /**
     * removeListeners detaches this exact instance, so it must not be replaced between
     * addListeners and removeListeners, or the old one stays registered.
     */
    var layoutListener = KeyboardVisibilityListener(this, 7)

    private inner class NameTextWatcher : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        // isBlank is true for empty or whitespace-only text, so typing only spaces leaves the
        // button disabled.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            binding.actionButton.isEnabled =
                !binding.nameInput.text.isBlank()

        }
    }

    /**
     * One instance is kept so removeTextChangedListener can detach the same object that
     * addTextChangedListener added.
     */
    val nameWatcher: TextWatcher = NameTextWatcher()

    val placeholder: Any = object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CardEditBinding.inflate(inflater, container, false)
        binding.root.setOnTouchListener(TouchHandler.ROOT_TOUCH_LISTENER)
        return binding.root
    }




    /**
     * Views are filled before the onboarding progress is reported and back press is unlocked; any
     * other host skips both steps.
     */
    override fun onViewCreated(view: View) {
        populateViews()
        if (context is OnboardingActivity) {
            (context as OnboardingActivity).updateProgress(1)
            (context as OnboardingActivity).backPressLocked =
                false
        }
    }


    override fun populateViews() {
        val hostContext = context
        // Onboarding reads the permanent userInfo record and the dashboard reads tempUserInfo; any
        // other host gives null, which is passed straight to decodeUserName.
        val currentFragment = if (hostContext is OnboardingActivity) {
            SecurePrefs.userInfo.name
        } else if (hostContext is DashboardSummaryActivity) {
            SecurePrefs.tempUserInfo.name
        } else {
            null
        }

        if (context is OnboardingActivity) {
            binding.backArrow.visibility = View.GONE
        } else if (context is DashboardSummaryActivity) {
            binding.actionButton.text = getString(R.string.save_changes)
            binding.backArrow.visibility = View.VISIBLE
        }

        val genderContext = context
        val gend = if (genderContext is OnboardingActivity) {
            SecurePrefs.userInfo.gender
        } else if (genderContext is DashboardSummaryActivity) {
            SecurePrefs.tempUserInfo.gender
        } else {
            null
        }

        // A null or unmatched gender leaves the icon as the layout defines it.
        when (gend) {
            Gender.MALE -> binding.genderIcon.setImageResource(R.drawable.ic_gender_male_selected)
            Gender.FEMALE -> binding.genderIcon.setImageResource(R.drawable.ic_gender_female_selected)
            Gender.OTHER -> binding.genderIcon.setImageResource(R.drawable.ic_gender_other_selected)
            else->{

            }
        }
        // This may fire nameWatcher if it is already attached, but the button state is set
        // explicitly further down, so the result is the same either way.
        binding.nameInput.setText(decodeUserName(currentFragment))

        val t = context
        if (t != null) {
            val normalText = getString(R.string.whats_your_name)
            val spannableString = SpannableString(normalText)

            // The fixed offsets 0–9 and 10–19 require the localized string to be at least 19
            // characters long, or setSpan throws; character 9 gets no span.
            spannableString.setSpan(
                StyledTypefaceSpan(
                    FontLoader.getFont(
                        t,
                        R.font.poppins_regular
                    )
                ), 0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannableString.setSpan(
                StyledTypefaceSpan(
                    FontLoader.getFont(
                        t,
                        R.font.poppins_medium
                    )
                ), 10, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The colour span covers the same range as the medium font, so characters 10–18 are
            // both bold-weighted and tinted from the theme attribute.
            spannableString.setSpan(
                ForegroundColorSpan(
                    t.resolveThemeAttribute(R.attr.onBoardingSpecialColor)
                ), 10, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding.titleText.text = spannableString
        }



        binding.backArrow.setOnClickListener(NameFragmentClickListener(this, 0))


        // Proceed only when a non-blank name was entered, otherwise show an error
        binding.nameInput.setOnDoneAction {
            // Going through performClick sends the Done key down the same listener path as tapping
            // the button.
            if (binding.nameInput.text.isNotEmpty() && !binding.nameInput.text.isBlank()) {
                binding.actionButton.performClick()
            } else {
                showError(getString(R.string.enter_your_name))
            }
        }

        binding.actionButton.isEnabled = !binding.nameInput.text.isBlank()

        // Filters are installed after setText, so the preloaded name is not cut; from then on,
        // edits are capped at 50 characters.
        binding.nameInput.filters = arrayOf(
            InputFilter.LengthFilter(50)
        )

        binding.actionButton.setOnClickListener(NameFragmentClickListener(this, 1))
    }

    /**
     * Each call posts its own delayed runnable, and none is cancelled, so several quick errors
     * queue several runnables 5000 ms apart from their calls.
     */
    fun showError(errorMessage: String) {
        binding.errorText.text = errorMessage
        binding.errorText.visibility = View.VISIBLE
        binding.errorText.postDelayed(
            DispatchRunnable(this, 16),
            5000
        )
    }

    override fun removeListeners() {

        binding.nameInput.removeTextChangedListener(nameWatcher)
        binding.contentLayout.viewTreeObserver.removeOnGlobalLayoutListener(
            layoutListener
        )

    }

    /**
     * The layout listener goes on contentLayout's view tree, the same observer that
     * removeListeners uses.
     */
    override fun addListeners() {

        binding.contentLayout.viewTreeObserver.addOnGlobalLayoutListener(
            layoutListener
        )
        binding.nameInput.addTextChangedListener(nameWatcher)

    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
