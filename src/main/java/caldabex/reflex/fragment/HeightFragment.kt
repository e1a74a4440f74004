/*
 * Height entry screen, used in onboarding and from the dashboard summary. It reads the stored
 * height and unit system from the host-specific prefs and fills the input. Imperial heights are
 * held as a feet.inches float, so 5'07" parses to 5.07. HeightTextWatcher inserts the foot and
 * inch marks as the user types and enables the save button. HeightPickerListener switches between
 * cm and ft: it validates the current value in the old unit and converts it through formatHeight.
 * attachListeners adds the layout listener and text watcher, and detachListeners removes them, so
 * the two calls should stay paired.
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

import androidx.databinding.ViewDataBinding

import base.BaseFragment
import app.model.StringCallback
import app.callbacks.HeightClickListener
import com.titan.smartworld.R
import app.databinding.TwoPickerDialogBinding
import app.dispatch.DispatchRunnable
import app.sync2.feetToCentimeters
import app.sync2.padNumberLeft
import app.sync2.padStringLeft
import app.sync2.resolveThemeAttribute
import app.sync2.selectAllText
import app.sync2.setMaxLength
import app.sync2.setOnDoneAction
import androidx.core.content.res.ResourcesCompat as FontLoader
import app.dashboard.data.SecurePrefs
import app.media.StyledTypefaceSpan
import app.adapters.TouchHandler
import app.settings.KeyboardVisibilityListener

import caldabex.reflex.UnitSystem
import caldabex.reflex.activity.DashboardSummaryActivity
import caldabex.reflex.activity.OnboardingActivity
import kotlin.math.roundToInt
import androidx.databinding.DataBindingUtil

class HeightFragment : BaseFragment<TwoPickerDialogBinding>() {

    /**
     * Added to motionLayout's view tree observer in attachListeners and removed in
     * detachListeners.
     */
    var layoutListener: KeyboardVisibilityListener = KeyboardVisibilityListener(this, 4)
    var initialized: Boolean = false
    /**
     * Picks the parse format, the max input length and the label. setupViews sets it from prefs
     * for known hosts, and the unit picker flips it.
     */
    var isMetric: Boolean = true
    /** The screen the height was last saved from ("height" when from the dashboard's summary). */
    var sourceScreen: String? = null
    val pickerListener: HeightPickerListener
    val textWatcher: HeightTextWatcher
    val marker: EmptyMarker

    init {
        this.pickerListener = HeightPickerListener()
        this.textWatcher = HeightTextWatcher()
        this.marker = EmptyMarker()
    }

    /**
     * Acts only when parseHeight gives a positive value, so empty or unparsable text is left
     * alone. Metric text is rounded, e.g. "170.6" becomes "171". Imperial text is split on the
     * foot and inch marks and rewritten, e.g. "5'7" becomes feet 5 and inches 7.
     */
    fun formatHeightInput() {
        val g = this.parseHeight()
        if (g > 0.0f) {
            var height_value = ""
            if (this.isMetric) {
                val text_field = binding.heightInput
                height_value = g.roundToInt().toString()
                text_field.setText(height_value)
            } else {
                val height_value_2 = binding.heightInput.getText().toString()
                val has_text = !height_value_2.isBlank()
                var feet_value = -1
                var inches_value = -1
                if (has_text) {
                    // Without a foot mark, feet stays -1 and the rewrite below is skipped.
                    if (height_value_2.contains("'", false)) {
                        val str = "'"
                        val feet_sub_value = height_value_2.substring(
                            0,
                            height_value_2.indexOf(str)
                        )

                        feet_value = feet_sub_value.toIntOrNull() ?: 0
                    }

                    val str2 = "\""
                    // When the inch mark follows the foot mark, the inches are the digits between
                    // the two marks.
                    if (height_value_2.contains(str2, false) && height_value_2.indexOf(str2) > height_value_2.indexOf("'")) {
                        val str = "'"
                        val inches_sub_value = height_value_2.substring(
                            height_value_2.indexOf(str) + 1,
                            height_value_2.indexOf(str2)
                        )

                        inches_value = inches_sub_value.toIntOrNull() ?: 0
                    } else {
                        // With no closing mark, the inches are everything after the foot mark,
                        // e.g. "5'7" gives "7". Non-numeric text counts as 0.
                        val str = "'"
                        val inches_sub_value = height_value_2.substring(
                            height_value_2.indexOf(str) + 1,
                            height_value_2.length
                        )

                        inches_value = inches_sub_value.toIntOrNull() ?: 0
                    }
                }

                // Inches from 0 through 12 are accepted. Any parse failure left at -1 blocks the
                // rewrite.
                if (feet_value >= 0 && inches_value >= 0 && inches_value <= 12) {
                    // Inches are padded to two characters by padStringLeft, followed by the inch
                    // mark.
                    height_value = feet_value.toString() + "'" + padStringLeft(inches_value.toString(), 2) + "\""
                    binding.heightInput.setText(height_value)
                }
            }

            val text_binding = binding.heightInput
            text_binding.selectAllText()
        }
    }

    /**
     * Returns -1 for empty or unparsable text. formatHeightInput relies on that through its check
     * for a positive value.
     */
    fun parseHeight(): Float {
        if (this.isMetric) {
            val result = binding.heightInput.getText().toString().toFloatOrNull()
            return result ?: -1.0f
        } else {
            // The foot mark becomes a decimal point and the inch mark is dropped, so "5'07\""
            // parses as 5.07.
            val height_value = binding.heightInput.getText().toString().replace(
                "'",
                ".",
                false
            )

            val cleaned_height_value = height_value.replace(
                "\"",
                "",
                false
            )

            val result = cleaned_height_value.toFloatOrNull()
            return result ?: -1.0f
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_height,
            container,
            false,
            null
        )

        binding.root.setOnTouchListener(TouchHandler.ROOT_TOUCH_LISTENER)
        // Clearing the transformation method shows the typed characters as they are.
        binding.heightInput.setTransformationMethod(null)

        return binding.root
    }

    /**
     * setupViews runs before the onboarding step bar is set to step 4.
     */
    override fun onViewCreated(view: View) {
        setupViews()

        if (context is OnboardingActivity) {
            val fragment_position = 4
            (context as OnboardingActivity).setCurrentStep(fragment_position)
        }
    }

    override fun setupViews() {
        val context = context

        if (context != null) {
            // Fixed character ranges of the localized title get styled: 0 to 3 and 9 to 17 in
            // regular, and 4 to 8 in medium with the special theme colour.
            val title = getString(R.string.how_tall_are_you)

            val span_builder = SpannableString(title)

            span_builder.setSpan(
                StyledTypefaceSpan(FontLoader.getFont(context, R.font.poppins_regular)),
                0,
                3,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            span_builder.setSpan(
                StyledTypefaceSpan(FontLoader.getFont(context, R.font.poppins_regular)),
                9,
                17,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            span_builder.setSpan(
                StyledTypefaceSpan(FontLoader.getFont(context, R.font.poppins_medium)),
                4,
                8,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            span_builder.setSpan(
                ForegroundColorSpan(
                    resolveThemeAttribute(
                        context,
                        R.attr.onBoardingSpecialColor
                    )
                ),
                4,
                8,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding.titleView.text = span_builder
        }

        // Other hosts keep the current unit system
        when (context) {
            is OnboardingActivity -> isMetric = SecurePrefs.userInfo.heightUnitSystem == UnitSystem.METRIC
            is DashboardSummaryActivity -> isMetric = SecurePrefs.tempUserInfo.heightUnitSystem == UnitSystem.METRIC
        }

        // Any other host gets -1, so the field starts empty and the save button stays as the
        // layout leaves it.
        val storedHeight = when (context) {
            is OnboardingActivity -> SecurePrefs.userInfo.height
            is DashboardSummaryActivity -> SecurePrefs.tempUserInfo.height
            else -> -1.0f
        }

        val text_binding = binding.heightInput
        // The keyboard's Done action triggers a save only while the save button is enabled.
        text_binding.setOnDoneAction(EnterKeyAction())

        binding.closeButton.setOnClickListener(HeightClickListener(this, 0))

        if (context is DashboardSummaryActivity) {
            val save_text = getString(R.string.save_changes)
            binding.saveButton.text = save_text
        }

        binding.leftLabel.setOnClickListener(HeightClickListener(this, 1))

        val search_field_binding = binding.heightInput
        // Three characters fit a centimetre value like "180", and five fit an imperial value like
        // "5'11\"".
        val max_length = if (this.isMetric) 3 else 5
        search_field_binding.setMaxLength(max_length)

        if (storedHeight > 0.0f) {
            if (this.isMetric) {
                binding.heightInput.setText(storedHeight.roundToInt().toString())
            } else {
                // Splits the stored feet.inches float on its decimal point.
                val splitted_value = storedHeight.toString().split(".")

                var height_text = ""

                // padEnd restores a trailing zero lost by float formatting. For example, 5.1f
                // prints as "5.1", "1" pads to "10", and 10 is greater than 9, so the text becomes
                // 5'10".
                if (Integer.parseInt(splitted_value[1].padEnd(2, '0')) > 9) {
                    val first_value = splitted_value[0]
                    val second_value = splitted_value[1].padEnd(2, '0')
                    val second_value_int = Integer.parseInt(second_value).toString()
                    val left_paded = second_value_int.padStart(2, '0')

                    height_text = first_value + "\'" + left_paded + "\"" + getString(R.string.height_imperial)

                    binding.heightInput.setText(height_text)
                } else {
                    // For single-digit inches such as 5.07, "07" parses to 7 and formats as 5'07".
                    // Likewise 5.0 gives 5'00".
                    val first_value = Integer.parseInt(splitted_value[0])
                    val second_value = Integer.parseInt(splitted_value[1])

                    val formatted = String.format("%d\'%02d\"", first_value, second_value)

                    height_text = formatted + " " + getString(R.string.height_imperial)

                    binding.heightInput.setText(height_text)
                }
            }

            // A stored height makes the screen savable straight away, without editing.
            binding.saveButton.isEnabled = true
        }

        binding.leftLabel.text = getString(
            if (this.isMetric) R.string.cm else R.string.ft
        )

        binding.unitPicker.updateTexts(this.isMetric)
        binding.unitPicker.listener = this.pickerListener
        binding.saveButton.setOnClickListener(HeightClickListener(this, 2))
    }

    /**
     * The error stays visible until DispatchRunnable index 11 runs 5000 ms later. The picker
     * listener and the text watcher also hide it as soon as the user acts.
     */
    fun showError(message: String) {
        val error_binding = binding.error
        error_binding.text = message
        binding.error.visibility = View.VISIBLE

        binding.error.postDelayed(DispatchRunnable(this, 11), 5000L)
    }

    override fun detachListeners() {
        binding.motionLayout.viewTreeObserver.removeOnGlobalLayoutListener(this.layoutListener)
        binding.heightInput.removeTextChangedListener(this.textWatcher)
    }

    override fun attachListeners() {
        binding.motionLayout.viewTreeObserver.addOnGlobalLayoutListener(this.layoutListener)
        binding.heightInput.addTextChangedListener(this.textWatcher)
    }

    /**
     * Handles a unit choice from unitPicker, where s is the label of the chosen unit.
     */
    inner class HeightPickerListener : StringCallback {
        override fun onValue(s: String?) {
            binding.error.visibility = View.GONE
            if (s == null) {
                return
            }

            // Choosing the unit already in use only hides the picker.
            if (!this@HeightFragment.isMetric && s == getString(R.string.ft) || (this@HeightFragment.isMetric && s == getString(R.string.cm))) {
                binding.unitPicker.visibility = View.GONE
            } else {
                // The text is normalised and parsed while isMetric still holds the old unit. The
                // flag flips only afterwards, so pick_height is read in the old format.
                this@HeightFragment.formatHeightInput()
                binding.leftLabel.text = s

                val is_centimeters = s == getString(R.string.cm)
                val pick_height = parseHeight()
                this@HeightFragment.isMetric = s == getString(R.string.cm)

                // Switching to ft means the old value is in cm and must lie between 62 and 275.
                // For example, 170 cm is 5.577 ft, which gives 5 feet and 0.577 × 12 ≈ 7 inches,
                // shown as 5'07".
                if (!is_centimeters) {
                    val search_field_binding = binding.heightInput
                    // The limit is raised to five characters before formatHeight writes the
                    // imperial text.
                    search_field_binding.setMaxLength(5)

                    if (binding.heightInput.text.trim().isNotEmpty()) {
                        if (pick_height < 62.0f || pick_height > 275.0f) {
                            binding.heightInput.setText("")
                            this@HeightFragment.showError(this@HeightFragment.getString(R.string.height_inches_validation_error_imperial))
                        } else {
                            formatHeight(this@HeightFragment, pick_height, false)
                        }
                    }
                } else {
                    val search_field_binding = binding.heightInput
                    search_field_binding.setMaxLength(3)

                    if (binding.heightInput.text.trim().isNotEmpty()) {
                        // Switching to cm means the old value is feet.inches. Feet must be 2 to 9,
                        // and the fraction must be at most .12 so that the inches are at most 12.
                        if (pick_height >= 2.0f
                            && pick_height <= 9.0f
                            && pick_height % 1.0f <= 0.12f
                        ) {
                            formatHeight(this@HeightFragment, pick_height, true)
                        } else {
                            binding.heightInput.setText("")
                            this@HeightFragment.showError(this@HeightFragment.getString(R.string.height_validation_error_metric))
                        }
                    }
                }

                // The picker's texts are refreshed for the new unit before it is hidden.
                binding.unitPicker.updateTexts(this@HeightFragment.isMetric)
                binding.unitPicker.visibility = View.GONE
            }
        }
    }

    /**
     * Passed to setOnDoneAction on the height input.
     */
    private inner class EnterKeyAction : Function0<Unit> {
        override fun invoke() {
            if (binding.saveButton.isEnabled) {
                binding.saveButton.performClick()
            }
        }
    }

    class EmptyMarker


    /**
     * Each setText made here fires this watcher again, so every branch must hold up when called
     * re-entrantly.
     */
    inner class HeightTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            binding.error.visibility = View.GONE

            if (this@HeightFragment.isMetric) {
                // In metric mode, save is enabled for two or more characters.
                binding.saveButton.isEnabled = binding.heightInput.text.length > 1
            } else {

                val text = binding.heightInput.text.toString()

                // Imperial input gets the feet and inch marks added while typing
                if (before < count) {
                    // The first digit gets a foot mark, e.g. "5" becomes "5'". The re-entrant call
                    // then sees length 2 and changes nothing.
                    if (text.length == 1) {
                        binding.heightInput.setText(java.lang.String.format("%s'", text))

                        binding.heightInput.selectAllText()
                    }

                    // At three characters, an inch digit of 2 or more cannot start a two-digit
                    // inch value, so the text is finalised at once. For example, "5'7" becomes
                    // 5'07". A "1" waits for the next digit, and non-numeric text counts as 0 and
                    // also waits.
                    if (text.length == 3) {
                        val sub_string = text.substring(2)
                        val value: Int? = sub_string.toIntOrNull()
                        val value_int = value ?: 0
                        if (value_int < 0 || value_int >= 2) {
                            formatHeightInput()
                        }
                    }

                    // A fourth character completes the inches, e.g. "5'11" becomes 5'11".
                    if (text.length == 4) {
                        binding.heightInput.setText(java.lang.String.format("%s\"", text))
                        binding.heightInput.selectAllText()
                    }
                } else {
                    // Any deletion clears the whole field, so imperial input is always retyped
                    // from the start.
                    if (count < before) {
                        binding.heightInput.setText("")
                        binding.heightInput.selectAllText()
                    }
                }

                // In imperial mode, save is also enabled for two or more characters.
                binding.saveButton.isEnabled = binding.heightInput.text.length > 1
            }
        }

        override fun afterTextChanged(s: Editable?) {}
    }


    companion object {

        // Converts the entered height into the other unit system and shows it
        private fun formatHeight(heightFragment: HeightFragment, f: Float, z: Boolean) {
            if (f < 0f) {
                return
            }

            var formattedHeight = ""
            if (z) {
                formattedHeight = feetToCentimeters(f).roundToInt().toString()
            } else {
                val heightInFtFloat = f / 30.48f
                val heightInFtInt = heightInFtFloat.toInt()

                // Inches that round up to 12 carry into the feet. For example, 182.5 cm is 5.9875
                // ft, and 0.9875 × 12 ≈ 11.85 rounds to 12, so the result is 6'00".
                val inches = ((heightInFtFloat % 1.0f) * 12.0f).roundToInt()

                formattedHeight = if (inches.toInt() == 12) {
                    val newHeight = heightInFtInt + 1 // Increment feet
                    "$newHeight'${padNumberLeft(0, 2)}\""
                } else {
                    "$heightInFtInt'${padNumberLeft(inches.toInt(), 2)}\""
                }
            }

            // The result is fully selected, so the next keystroke replaces it.
            heightFragment.binding.heightInput.setText(formattedHeight)
            heightFragment.binding.heightInput.selectAllText()
        }
    }

}
