/*
 * Collects the user's body weight and shows it in kilograms or pounds, both during onboarding and
 * from the dashboard summary. setupUi reads the stored weight and unit for the host activity,
 * fills the input, and wires the back, unit and next controls. When the user picks a unit in
 * unitPicker, unitListener either converts the typed number or clears it, then swaps the unit
 * label. As the text changes, weightWatcher hides the error and enables next, and
 * addListeners/removeListeners attach and detach it together with the keyboard layout listener.
 */
package caldabex.reflex.fragment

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
import app.model.StringCallback
import app.callbacks.WeightClickListener
import com.titan.smartworld.R
import app.databinding.TwoPickerBinding
import caldabex.reflex.UnitSystem
import caldabex.reflex.activity.DashboardSummaryActivity
import caldabex.reflex.activity.OnboardingActivity
import app.adapters.TouchHandler
import app.settings.KeyboardVisibilityListener
import app.dashboard.data.SecurePrefs
import app.media.StyledTypefaceSpan
import app.sync2.resolveThemeAttribute
import app.sync2.selectAllText
import app.sync2.setOnDoneAction
import kotlin.math.roundToInt

class WeightFragment : BaseFragment<TwoPickerBinding>() {

    var hasError = false

    /**
     * Attached to contentLayout's view tree in addListeners and detached in removeListeners, so
     * the two calls must stay paired.
     */
    private val layoutListener = KeyboardVisibilityListener(this, 10)

    /**
     * Unit the input currently holds: setupUi sets it from stored prefs, and unitListener flips it
     * when the unit changes.
     */
    var isMetric = true

    /**
     * Receives the unit chosen in unitPicker; a null value is ignored.
     */
    private val unitListener = object : StringCallback {
        override fun onValue(value: String?) {
            value?.let {

                // Picking the unit already in use only closes the picker and leaves the input
                // untouched.
                if ( !isMetric && it == getString(R.string.pound) ) {
                    binding.unitPicker.visibility = View.GONE
                    return
                }

                if ( isMetric && it == getString(R.string.kg) ) {
                    binding.unitPicker.visibility = View.GONE
                    return
                }

                binding.unitSelector.text = it
                // True when switching to pounds, meaning the typed number is still in kilograms;
                // this and readWeight must run before isMetric is reassigned.
                val prevMetric = it != getString(R.string.kg)
                val weight = readWeight()
                isMetric = it == getString(R.string.kg)
                // Empty input skips conversion, since readWeight would have returned -1.
                if ( binding.weightInput.text.trim().isNotEmpty() ) {
                    // Values outside the old unit's range are cleared, not converted. Example: 70
                    // kg to pounds lies within 20–250, so 70 × 2.20462 = 154.32 shows as 154;
                    // switching back, 154 lies within 44–551 and 154 / 2.20462 = 69.85 shows as
                    // 70.
                    if ( prevMetric ) {
                        if ( weight < 20 || weight > 250 ) {
                            binding.weightInput.setText("")
                            showError(getString(R.string.weight_validation_error_imperial))
                        }
                        else {
                            // convert
                            binding.weightInput.setText(((if (isMetric) weight/2.20462 else weight*2.20462).toFloat()).roundToInt().toString())
                        }
                    }
                    else {

                        if ( weight < 44 || weight > 551 ) {
                            binding.weightInput.setText("")
                            showError(getString(R.string.weight_validation_error_metric))
                        }
                        else {
                            // convert
                            binding.weightInput.setText(((if (isMetric) weight/2.20462 else weight*2.20462).toFloat()).roundToInt().toString())
                        }

                    }
                }
                binding.unitPicker.updateTexts(isMetric)
                binding.unitPicker.visibility = View.GONE
                binding.weightInput.selectAllText()
                // Removing before adding keeps weightWatcher registered once, even if addListeners
                // already attached it.
                binding.weightInput.removeTextChangedListener(weightWatcher)
                binding.weightInput.addTextChangedListener(weightWatcher)
            }
        }
    }

    private val weightWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            binding.error.visibility = View.GONE
            // Next needs at least two characters; any edit hides the error label.
            binding.nextBtn.isEnabled = binding.weightInput.text.length > 1
        }
        override fun afterTextChanged(s: Editable?) { }
    }

    private val placeholder = object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) : View {

        binding = TwoPickerBinding.inflate(inflater, container, false)

        binding.root.setOnTouchListener(TouchHandler.INSTANCE)

        // show the input as plain text
        binding.weightInput.setTransformationMethod(null)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        setupUi()

        // Only the onboarding host gets a progress update.
        if ( this.context is OnboardingActivity ) {
            (this.context as OnboardingActivity).updateProgress(5)
        }

    }

    override fun setupUi() {

        context?.let {
            val sb = SpannableString(getString(R.string.how_much_do_you_weigh))
            // The spans use fixed ranges 0–15 and 16–22, so the title string must have at least 22
            // characters or setSpan throws; the second range gets the medium font and the theme's
            // special color.
            sb.setSpan(
                StyledTypefaceSpan(ResourcesCompat.getFont(it, R.font.poppins_regular)),
                0,
                15,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            sb.setSpan(
                StyledTypefaceSpan(ResourcesCompat.getFont(it, R.font.poppins_medium)),
                16,
                22,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            sb.setSpan(
                ForegroundColorSpan(it.resolveThemeAttribute(R.attr.onBoardingSpecialColor)),
                16,
                22,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.weightTitle.text = sb
        }

        // Onboarding reads userInfo and the dashboard summary reads tempUserInfo; any other host
        // leaves isMetric at its default true.
        when ( context ) {
            is OnboardingActivity -> {
                isMetric = SecurePrefs.userInfo.weightUnitSystem == UnitSystem.METRIC
            }
            is DashboardSummaryActivity -> {
                isMetric = SecurePrefs.tempUserInfo.weightUnitSystem == UnitSystem.METRIC
            }
        }

        // Other hosts get -1, so a missing or non-positive weight leaves the input empty and next
        // disabled; a stored 72.6 shows as 73.
        val weight : Float = when ( context ) {
            is OnboardingActivity -> {
                 SecurePrefs.userInfo.weight
            }
            is DashboardSummaryActivity -> {
                 SecurePrefs.tempUserInfo.weight
            }
            else -> {
                -1.0f
            }
        }
        if ( weight > 0 ) {
            binding.weightInput.setText(weight.roundToInt().toString())
            binding.nextBtn.isEnabled = true
        }
        else {
            binding.nextBtn.isEnabled = false
        }
        if ( context is DashboardSummaryActivity ) {
            binding.nextBtn.text = getString(R.string.save_changes)
        }
        // The WeightClickListener instances on back, unit selector and next share this fragment
        // and differ only by index 0, 1 and 2.
        binding.back.setOnClickListener( WeightClickListener(this, 0) )
        // Pressing done on the keyboard acts like tapping next, but only while next is enabled.
        binding.weightInput.setOnDoneAction {
            if ( binding.nextBtn.isEnabled ) {
                binding.nextBtn.performClick()
            }
        }
        binding.unitSelector.setOnClickListener( WeightClickListener(this, 1) )
        // The label and picker start from isMetric as set above, so this must follow the prefs
        // lookup.
        binding.unitSelector.text = getString(if (isMetric) R.string.kg else R.string.pound)
        binding.unitPicker.updateTexts(isMetric)
        binding.unitPicker.listener = unitListener
        binding.nextBtn.setOnClickListener( WeightClickListener(this, 2) )

    }

    /**
     * Returns -1 for empty or non-numeric text, which falls below every range checked in
     * unitListener.
     */
    fun readWeight() : Float {
        return binding.weightInput.text.toString().toFloatOrNull() ?: -1.0f
    }

    /**
     * The label hides itself 5000 ms after each call.
     */
    fun showError( error: String ) {
        binding.error.text = error
        binding.error.visibility = View.VISIBLE
        binding.error.postDelayed(
            {
                binding.error.visibility = View.GONE
            },
            5000
        )
    }

    override fun removeListeners() {
        binding.contentLayout.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        binding.weightInput.removeTextChangedListener(weightWatcher)
    }

    /**
     * Counterpart of removeListeners; both handle the same two listeners.
     */
    override fun addListeners() {
        binding.contentLayout.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        binding.weightInput.addTextChangedListener(weightWatcher)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
