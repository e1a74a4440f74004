/*
 * Shows a bottom sheet for picking one day's cycle entry. Flow, mood, sexual activity and
 * discharge are single-choice groups, symptoms are a multi-choice group, and a text field holds
 * notes. The init block sizes the sheet, zeroes the hour, minute and millisecond of the given
 * date, starts a setup job on the main dispatcher, and wires each tappable panel to one update
 * method with a fixed option index. Each update method keeps a chosen value, a parallel boolean
 * selection array, and the matching labels and icons in step. The action button reads the notes,
 * builds a WomenHealthLog from the current picks, gives it and the day to the listener, and then
 * dismisses the sheet.
 */
package app.settings

import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.InputType
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.titan.smartworld.R
import app.databinding.PeriodSymptomsBinding as DialogMyCycleLogsBinding
import caldabex.reflex.db.entity.WomenHealthLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.sync2.DischargeType
import app.sync2.FlowIntensity
import app.sync2.MoodType
import app.sync2.ProtectionStatus
import app.sync2.SymptomType
import app.util2.CommonUtils
import java.util.Calendar
import java.util.Date

/**
 * The picks are public fields, so other code can read or set them. bottomSheetBuilder and binding
 * are not declared here; they are inherited and both assigned in init before any click can reach
 * the update methods. group is used only as the inflation parent, and date only to build the day
 * that is handed to the setup job and to the listener.
 */
class MyCycleLogsDialog(
    val context: Context,
    group: ViewGroup?,
    date: Date,
    @JvmField val womenHealthLog: WomenHealthLog?,
    val listener: MyCycleLogsListener
) : BaseBottomSheetDialog<DialogMyCycleLogsBinding>() {

    /**
     * NONE means no flow is chosen. In this class only updateFlow changes it, and always together
     * with flowSelections.
     */
    @JvmField var flow: FlowIntensity = FlowIntensity.NONE
    /**
     * Index i is true only while flow holds option i (0 light, 1 medium, 2 heavy), so at most one
     * entry is true. updateFlow reads it to tell a fresh pick from a repeat tap on the chosen
     * option.
     */
    @JvmField var flowSelections = arrayOf(false, false, false)
    /**
     * The selected symptoms, in the order they were tapped; this list goes into the saved
     * WomenHealthLog. Example: tapping acne and then bloating gives [ACNE, BLOATING], and tapping
     * acne again leaves [BLOATING].
     */
    @JvmField var symptoms = ArrayList<SymptomType>()
    /**
     * Ten toggles, one per updateSymptom position 0..9. Any number may be true at once, and each
     * true entry has its SymptomType in symptoms.
     */
    @JvmField var symptomSelections = arrayOf(false, false, false, false, false, false, false, false, false, false)
    /**
     * Changed only by updateMood, always together with moodSelections.
     */
    @JvmField var mood: MoodType = MoodType.NONE
    /**
     * Five entries for mood options 0 happy, 1 relaxed, 2 neutral, 3 sad and 4 angry; at most one
     * is true.
     */
    @JvmField var moodSelections = arrayOf(false, false, false, false, false)
    /**
     * Changed only by updateSexProtection, always together with sexSelections.
     */
    @JvmField var sexProtection: ProtectionStatus = ProtectionStatus.NONE
    /**
     * Entry 0 is protected and entry 1 is unprotected; at most one is true, and it matches
     * sexProtection.
     */
    @JvmField var sexSelections = arrayOf(false, false)
    /**
     * Changed only by updateDischarge, always together with dischargeSelections.
     */
    @JvmField var discharge: DischargeType = DischargeType.NONE
    /**
     * Six entries for options 0 watery, 1 creamy, 2 sticky, 3 dry, 4 egg white and 5 other; at
     * most one is true, and it matches discharge.
     */
    @JvmField var dischargeSelections = arrayOf(false, false, false, false, false, false)
    /**
     * Filled from searchInput only when the action button is pressed, so text being typed is not
     * reflected here until then.
     */
    @JvmField var notes = ""

    /**
     * Both the action button and the close button end here. It dismisses the dialog created in
     * init, which has cancel by back press and by outside touch turned off.
     */
    fun closeDialog() {
        bottomSheetBuilder.dismiss()
    }

    /** Told when the sheet's confirm control is pressed, before the sheet closes; optional. */
    @JvmField var settingsCallback: SettingsCallback? = null

    /** The sexual activity row: 0 protected, 1 unprotected (updateSexProtection's options). */
    fun updateActivity(option: Int) = updateSexProtection(option)

    /**
     * Receives the result of a save. Nothing is reported when the sheet is closed with the close
     * button.
     */
    interface MyCycleLogsListener {
        /**
         * Called once per save, before the sheet is dismissed. It receives the day normalized in
         * init and the log made of the sheet's picks.
         */
        fun onLogSaved(date: Date, womenHealthLog: WomenHealthLog?)
    }

    // Symptoms can be combined, so each one is toggled on its own; any other position clears them all.
    fun updateSymptom(position: Int) {
        // Each numbered branch checks its flag first. A set flag means the symptom is removed and
        // gets a black label and its plain icon. An unset flag means it is added and gets the
        // selected color and its _selected icon. List and flag flip together, so repeated taps
        // never add the same symptom twice.
        when (position) {
            // Position 0 is abdominal cramps, shown by abdominalCrampsLabel and icon1.
            0 -> {
                if (symptomSelections[position]) {
                    symptoms.remove(SymptomType.ABDOMINAL_CRAMPS)
                    symptomSelections[position] = false
                    binding.abdominalCrampsLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.icon1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.abdominal_cramps))
                } else {
                    // add appends to the end, which is why the saved order follows the order of
                    // the taps.
                    symptoms.add(SymptomType.ABDOMINAL_CRAMPS)
                    symptomSelections[position] = true
                    binding.abdominalCrampsLabel.setTextColor(ContextCompat.getColor(context, R.color.womenHealthLogSelectedColor))
                    binding.icon1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_abnormal_cramps_selected))
                }
            }

            // Position 1 is breast tenderness, shown by tenderBreastLabel and icon23; the icon
            // numbers are not in position order.
            1 -> {
                if (symptomSelections[position]) {
                    symptoms.remove(SymptomType.BREAST_TENDERNESS)
                    symptomSelections[position] = false
                    binding.tenderBreastLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.icon23.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tender_breast))
                } else {
                    symptoms.add(SymptomType.BREAST_TENDERNESS)
                    symptomSelections[position] = true
                    binding.tenderBreastLabel.setTextColor(ContextCompat.getColor(context, R.color.womenHealthLogSelectedColor))
                    binding.icon23.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_tender_breast_selected))
                }
            }

            2 -> {
                if (symptomSelections[position]) {
                    symptoms.remove(SymptomType.BLOATING)
                    symptomSelections[position] = false
                    binding.bloatingLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.icon4.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bloating))
                } else {
                    symptoms.add(SymptomType.BLOATING)
                    symptomSelections[position] = true
                    binding.bloatingLabel.setTextColor(ContextCompat.getColor(context, R.color.womenHealthLogSelectedColor))
                    binding.icon4.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_bloating_selected))
                }
            }

            3 -> {
                if (symptomSelections[position]) {
                    symptoms.remove(SymptomType.ACNE)
                    symptomSelections[position] = false
                    binding.acneLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.icon2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.acne))
                } else {
                    symptoms.add(SymptomType.ACNE)
                    symptomSelections[position] = true
                    binding.acneLabel.setTextColor(ContextCompat.getColor(context, R.color.womenHealthLogSelectedColor))
                    binding.icon2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_acne_selected))
                }
            }

            4 -> {
                if (symptomSelections[position]) {
                    symptoms.remove(SymptomType.HEADACHE)
                    symptomSelections[position] = false
                    binding.headacheLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.icon10.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.headaches))
                } else {
                    symptoms.add(SymptomType.HEADACHE)
                    symptomSelections[position] = true
                    binding.headacheLabel.setTextColor(ContextCompat.getColor(context, R.color.womenHealthLogSelectedColor))
                    binding.icon10.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_headaches_selected))
                }
            }

            5 -> {
                if (symptomSelections[position]) {
                    symptoms.remove(SymptomType.DIARRHOEA)
                    symptomSelections[position] = false
                    binding.diarrhoeaLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.icon7.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.diarrhoe))
                } else {
                    symptoms.add(SymptomType.DIARRHOEA)
                    symptomSelections[position] = true
                    binding.diarrhoeaLabel.setTextColor(ContextCompat.getColor(context, R.color.womenHealthLogSelectedColor))
                    binding.icon7.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_diarrhoe_selected))
                }
            }

            6 -> {
                if (symptomSelections[position]) {
                    symptoms.remove(SymptomType.CONSTIPATION)
                    symptomSelections[position] = false
                    binding.constipationLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.icon5.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_constipation))
                } else {
                    symptoms.add(SymptomType.CONSTIPATION)
                    symptomSelections[position] = true
                    binding.constipationLabel.setTextColor(ContextCompat.getColor(context, R.color.womenHealthLogSelectedColor))
                    binding.icon5.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_constipation_selected))
                }
            }

            7 -> {
                if (symptomSelections[position]) {
                    symptoms.remove(SymptomType.BACK_PAIN)
                    symptomSelections[position] = false
                    binding.backPainLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.icon3.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.backpain))
                } else {
                    symptoms.add(SymptomType.BACK_PAIN)
                    symptomSelections[position] = true
                    binding.backPainLabel.setTextColor(ContextCompat.getColor(context, R.color.womenHealthLogSelectedColor))
                    binding.icon3.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_backpain_selected))
                }
            }

            8 -> {
                if (symptomSelections[position]) {
                    symptoms.remove(SymptomType.LEG_CRAMPS)
                    symptomSelections[position] = false
                    binding.legCrampsLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.icon12.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.legcramps))
                } else {
                    symptoms.add(SymptomType.LEG_CRAMPS)
                    symptomSelections[position] = true
                    binding.legCrampsLabel.setTextColor(ContextCompat.getColor(context, R.color.womenHealthLogSelectedColor))
                    binding.icon12.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_legcramps_selected))
                }
            }

            // Position 9 is the last valid one and matches the ten-entry symptomSelections array.
            9 -> {
                if (symptomSelections[position]) {
                    symptoms.remove(SymptomType.TIREDNESS)
                    symptomSelections[position] = false
                    binding.tirednessLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.icon24.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_tiredness))
                } else {
                    symptoms.add(SymptomType.TIREDNESS)
                    symptomSelections[position] = true
                    binding.tirednessLabel.setTextColor(ContextCompat.getColor(context, R.color.womenHealthLogSelectedColor))
                    binding.icon24.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_tiredness_selected))
                }
            }

            else -> {
                // A fresh list and a fresh array replace the old ones instead of being cleared in
                // place, and every label and icon is returned to its unselected look. Example:
                // updateSymptom(-1) or updateSymptom(10) leaves no symptom selected.
                symptoms = ArrayList<SymptomType>()
                symptomSelections = arrayOf(false, false, false, false, false, false, false, false, false, false)
                binding.abdominalCrampsLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                binding.icon1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.abdominal_cramps))

                binding.tenderBreastLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                binding.icon23.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tender_breast))

                binding.bloatingLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                binding.icon4.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bloating))

                binding.acneLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                binding.icon2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.acne))

                binding.headacheLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                binding.icon10.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.headaches))

                binding.diarrhoeaLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                binding.icon7.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.diarrhoe))

                binding.constipationLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                binding.icon5.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_constipation))

                binding.backPainLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                binding.icon3.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.backpain))

                binding.legCrampsLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                binding.icon12.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.legcramps))

                binding.tirednessLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                binding.icon24.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_tiredness))
            }
        }
    }

    // Choosing the option that is already selected clears the whole group.
    fun updateSexProtection(option: Int) {
        // Any negative option skips the array read and clears the group. An option of 2 or more
        // would index past sexSelections and throw. Tapping the option that is already chosen also
        // lands in the else branch: with protected chosen, updateSexProtection(0) gives NONE.
        if (option > -1 && !sexSelections[option]) {
            when (option) {
                // Selecting one option always repaints both options, so the other one goes back to
                // black even if it was showing as chosen.
                0 -> {
                    sexProtection = ProtectionStatus.PROTECTED
                    sexSelections = arrayOf(true, false)
                    binding.protectedSexLabel.setTextColor(ContextCompat.getColor(context, R.color.womenHealthLogSelectedColor))
                    binding.icon21.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_protected_sex_selected))

                    binding.unprotectedSexLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.icon25.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_unprotected_sex))
                }

                // Mirror of option 0, with the colors of icon21 and icon25 swapped.
                1 -> {
                    sexProtection = ProtectionStatus.UNPROTECTED
                    sexSelections = arrayOf(false, true)
                    binding.unprotectedSexLabel.setTextColor(ContextCompat.getColor(context, R.color.womenHealthLogSelectedColor))
                    binding.icon25.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_unprotected_sex_selected))

                    binding.protectedSexLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.icon21.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_protected_sex))
                }
            }
        } else {
            // The cleared state: NONE, both flags false, and both labels black with their plain
            // icons.
            sexProtection = ProtectionStatus.NONE
            sexSelections = arrayOf(false, false)
            binding.protectedSexLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
            binding.icon21.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_protected_sex))

            binding.unprotectedSexLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
            binding.icon25.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_unprotected_sex))
        }
    }

    /**
     * Follows the same single-choice rule as updateSexProtection, over five mood icons. Moods have
     * no labels, so only the icons change. Example: with HAPPY chosen, tapping panel16 calls
     * updateMood(1), which gives RELAXED with only icon16 in its selected look.
     */
    fun updateMood(option: Int) {
        // Valid options are negatives, which clear, or 0..4. An option of 5 or more would throw on
        // moodSelections.
        if (option > -1 && !moodSelections[option]) {
            when (option) {
                0 -> {
                    mood = MoodType.HAPPY
                    moodSelections = arrayOf(true, false, false, false, false)
                    binding.icon15.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mood1_selected))
                    binding.icon16.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mood2))
                    binding.icon17.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mood3))
                    binding.icon18.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mood4))
                    binding.icon19.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mood5))
                }

                // Every branch sets all five icons, so switching moods needs no separate reset
                // step.
                1 -> {
                    mood = MoodType.RELAXED
                    moodSelections = arrayOf(false, true, false, false, false)
                    binding.icon16.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mood2_selected))
                    binding.icon15.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mood1))
                    binding.icon17.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mood3))
                    binding.icon18.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mood4))
                    binding.icon19.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mood5))
                }

                2 -> {
                    mood = MoodType.NEUTRAL
                    moodSelections = arrayOf(false, false, true, false, false)
                    binding.icon17.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mood3_selected))
                    binding.icon15.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mood1))
                    binding.icon16.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mood2))
                    binding.icon18.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mood4))
                    binding.icon19.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mood5))
                }

                3 -> {
                    mood = MoodType.SAD
                    moodSelections = arrayOf(false, false, false, true, false)
                    binding.icon18.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mood4_selected))
                    binding.icon15.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mood1))
                    binding.icon16.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mood2))
                    binding.icon17.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mood3))
                    binding.icon19.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mood5))
                }

                4 -> {
                    mood = MoodType.ANGRY
                    moodSelections = arrayOf(false, false, false, false, true)
                    binding.icon19.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mood5_selected))
                    binding.icon15.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mood1))
                    binding.icon16.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mood2))
                    binding.icon17.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mood3))
                    binding.icon18.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mood4))
                }
            }
        } else {
            // Reached on a negative option or on a repeat tap of the current mood; it returns mood
            // to NONE with all icons plain.
            mood = MoodType.NONE
            moodSelections = arrayOf(false, false, false, false, false)
            binding.icon15.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mood1))
            binding.icon16.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mood2))
            binding.icon17.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mood3))
            binding.icon18.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mood4))
            binding.icon19.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mood5))
        }
    }

    /**
     * Picks light (0), medium (1) or heavy (2) flow, and picking the same option twice clears flow
     * to NONE. Example: with MEDIUM selected, tapping panel14 calls updateFlow(1);
     * flowSelections[1] is true, so the else branch resets all three options.
     */
    fun updateFlow(option: Int) {
        // Negative options clear. Options above 2 would read past flowSelections and throw.
        if (option > -1 && !flowSelections[option]) {
            when (option) {
                0 -> {
                    flow = FlowIntensity.LIGHT
                    flowSelections = arrayOf(true, false, false)
                    binding.lightFlowLabel.setTextColor(ContextCompat.getColor(context, R.color.womenHealthLogSelectedColor))
                    binding.icon13.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_light_flow_selected))

                    binding.mediumFlowLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.icon14.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.medium_flow))

                    binding.heavyFlowLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.icon11.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.heavy_flow))
                }
                // Medium is selected and both neighbors are repainted as unselected, so the order
                // of earlier taps does not matter.
                1 -> {
                    flow = FlowIntensity.MEDIUM
                    flowSelections = arrayOf(false, true, false)
                    binding.mediumFlowLabel.setTextColor(ContextCompat.getColor(context, R.color.womenHealthLogSelectedColor))
                    binding.icon14.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_medium_flow_selected))

                    binding.lightFlowLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.icon13.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.light_flow))

                    binding.heavyFlowLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.icon11.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.heavy_flow))
                }
                2 -> {
                    flow = FlowIntensity.HEAVY
                    flowSelections = arrayOf(false, false, true)
                    binding.heavyFlowLabel.setTextColor(ContextCompat.getColor(context, R.color.womenHealthLogSelectedColor))
                    binding.icon11.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_heavy_flow_selected))

                    binding.mediumFlowLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.icon14.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.medium_flow))

                    binding.lightFlowLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.icon13.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.light_flow))
                }
            }
        } else {
            // The cleared state for flow; every label goes black and every icon is shown plain.
            flow = FlowIntensity.NONE
            flowSelections = arrayOf(false, false, false)
            binding.lightFlowLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
            binding.icon13.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.light_flow))

            binding.mediumFlowLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
            binding.icon14.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.medium_flow))

            binding.heavyFlowLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
            binding.icon11.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.heavy_flow))
        }
    }

    /**
     * Follows the same single-choice pattern over six discharge types. Every branch repaints all
     * six options, so only the chosen label is colored.
     */
    fun updateDischarge(option: Int) {
        // The valid range is negatives, which clear, or 0..5. Any larger option would throw on
        // dischargeSelections.
        if (option > -1 && !dischargeSelections[option]) {
            when (option) {
                0 -> {
                    discharge = DischargeType.WATERY
                    dischargeSelections = arrayOf(true, false, false, false, false, false)
                    binding.wateryLabel.setTextColor(ContextCompat.getColor(context, R.color.womenHealthLogSelectedColor))
                    binding.icon26.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_watery_selected))

                    binding.creamyLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.icon6.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_creamy))

                    binding.stickyLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.icon22.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_sticky))

                    binding.dryLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.icon8.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_dry))

                    binding.eggWhiteLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.icon9.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_egg_white))

                    binding.otherLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.icon20.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_other))
                }

                1 -> {
                    discharge = DischargeType.CREAMY
                    dischargeSelections = arrayOf(false, true, false, false, false, false)
                    binding.creamyLabel.setTextColor(ContextCompat.getColor(context, R.color.womenHealthLogSelectedColor))
                    binding.icon6.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_creamy_selected))

                    binding.wateryLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.icon26.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_watery))

                    binding.stickyLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.icon22.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_sticky))

                    binding.dryLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.icon8.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_dry))

                    binding.eggWhiteLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.icon9.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_egg_white))

                    binding.otherLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.icon20.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_other))
                }

                2 -> {
                    discharge = DischargeType.STICKY
                    dischargeSelections = arrayOf(false, false, true, false, false, false)
                    binding.stickyLabel.setTextColor(ContextCompat.getColor(context, R.color.womenHealthLogSelectedColor))
                    binding.icon22.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_sticky_selected))

                    binding.wateryLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.icon26.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_watery))

                    binding.creamyLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.icon6.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_creamy))

                    binding.dryLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.icon8.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_dry))

                    binding.eggWhiteLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.icon9.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_egg_white))

                    binding.otherLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.icon20.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_other))
                }

                3 -> {
                    discharge = DischargeType.DRY
                    dischargeSelections = arrayOf(false, false, false, true, false, false)
                    binding.dryLabel.setTextColor(ContextCompat.getColor(context, R.color.womenHealthLogSelectedColor))
                    binding.icon8.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_dry_selected))

                    binding.wateryLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.icon26.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_watery))

                    binding.creamyLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.icon6.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_creamy))

                    binding.stickyLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.icon22.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_sticky))

                    binding.eggWhiteLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.icon9.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_egg_white))

                    binding.otherLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.icon20.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_other))
                }

                4 -> {
                    discharge = DischargeType.EGG_WHITE
                    dischargeSelections = arrayOf(false, false, false, false, true, false)
                    binding.eggWhiteLabel.setTextColor(ContextCompat.getColor(context, R.color.womenHealthLogSelectedColor))
                    binding.icon9.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_egg_white_selected))

                    binding.wateryLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.icon26.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_watery))

                    binding.creamyLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.icon6.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_creamy))

                    binding.stickyLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.icon22.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_sticky))

                    binding.dryLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.icon8.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_dry))

                    binding.otherLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.icon20.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_other))
                }

                5 -> {
                    discharge = DischargeType.OTHER
                    dischargeSelections = arrayOf(false, false, false, false, false, true)
                    binding.otherLabel.setTextColor(ContextCompat.getColor(context, R.color.womenHealthLogSelectedColor))
                    binding.icon20.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_other_selected))

                    binding.wateryLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.icon26.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_watery))

                    binding.creamyLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.icon6.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_creamy))

                    binding.stickyLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.icon22.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_sticky))

                    binding.dryLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.icon8.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_dry))

                    binding.eggWhiteLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.icon9.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_egg_white))
                }
            }
        } else {
            // Reached on a negative option or on a repeat tap; it returns discharge to NONE.
            discharge = DischargeType.NONE
            dischargeSelections = arrayOf(false, false, false, false, false, false)
            binding.wateryLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
            binding.icon26.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_watery))

            binding.creamyLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
            binding.icon6.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_creamy))

            binding.stickyLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
            binding.icon22.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_sticky))

            binding.dryLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
            binding.icon8.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_dry))

            binding.eggWhiteLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
            binding.icon9.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_egg_white))

            binding.otherLabel.setTextColor(ContextCompat.getColor(context, R.color.black))
            binding.icon20.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_other))
        }
    }

    /**
     * Runs once per dialog. It builds the sheet and binding first, because every update method and
     * click listener below uses binding. It then sizes the sheet, builds the day, starts the setup
     * job and wires the controls.
     */
    init {
        // closeDialog depends on this assignment; the dialog is created here and never replaced in
        // this class.
        bottomSheetBuilder = BottomSheetDialog(context)
        // With both flags off, neither the back button nor a touch outside cancels the sheet; the
        // buttons call closeDialog instead.
        bottomSheetBuilder.setCanceledOnTouchOutside(false)
        bottomSheetBuilder.setCancelable(false)
        // Inflated with attachToParent false: group only supplies layout params, and the dialog
        // attaches the root in setContentView below.
        binding = DialogMyCycleLogsBinding.inflate(LayoutInflater.from(context), group, false)
        // Starts with default values. On API 30 and above, if context.display is null, nothing
        // fills it.
        val displayMetrics = DisplayMetrics()
        // API 30 and above read the real metrics of the context's display; older versions go
        // through the WindowManager service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.display?.getRealMetrics(displayMetrics)
        } else {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(displayMetrics)
        }
        // Below API 30 this cast requires context to be an Activity, otherwise a
        // ClassCastException stops init. The values read here overwrite the ones read above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.display?.getRealMetrics(displayMetrics)
        } else {
            (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        }
        // The full display height in pixels, used for both the content height and the peek height.
        val height = displayMetrics.heightPixels
        // the sheet takes 90% of the screen height
        val height1 = height - ((height / 100) * 10)
        // Integer division rounds the tenth down before it is subtracted. For 2340 pixels, 2340 /
        // 100 = 23, times 10 is 230, so the content is 2110 pixels tall, slightly over 90%.
        bottomSheetBuilder.setContentView(binding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height1))
        (binding.root.parent as View).run {
            // The root has a parent only after setContentView, so this step must follow it.
            // BottomSheetBehavior.from throws if that parent has no bottom sheet behavior.
            BottomSheetBehavior.from(this).apply {
                // The peek height equals the content height, so the collapsed sheet already shows
                // all of its content.
                setPeekHeight(height - ((height / 100) * 10))
            }
        }
        // The action button listener also reads cal, so cal must stay unchanged after these lines.
        val cal = Calendar.getInstance()
        // Calendar months are zero-based, so the value from monthOfYear is lowered by one, and
        // hour and minute are set to 0. Example: monthOfYear 3 and dayOfMonth 14 give MONTH 2, day
        // 14, at 00:00.
        cal.set(
            CommonUtils.yearOf(date),
            CommonUtils.monthOfYear(date) - 1,
            CommonUtils.dayOfMonth(date),
            0, 0
        )
        // Without this line the saved time would carry the milliseconds of the moment the dialog
        // was built.
        cal.set(Calendar.MILLISECOND, 0)
        // A snapshot of the normalized day, passed to the setup job.
        val calendarDate = cal.time
        // The scope is created here and not stored. Dispatchers.Main dispatches the block, so when
        // init runs on the main thread, the job starts only after the constructor has returned and
        // every listener below is set. The cast fails at runtime unless CycleLogSetupJob
        // implements that suspend function type.
        CoroutineScope(Dispatchers.Main).launch(
            block = CycleLogSetupJob(
                this,
                calendarDate, null
            ) as suspend CoroutineScope.() -> Unit
        )
        // Each panel number matches the icon number that its update method repaints for that
        // option, for example panel13 → updateFlow(0) → icon13. This pairing holds for every panel
        // below; keep it when adding or moving controls.
        binding.panel13.setOnClickListener {
            updateFlow(0)
        }
        binding.panel14.setOnClickListener {
            updateFlow(1)
        }
        binding.panel11.setOnClickListener {
            updateFlow(2)
        }
        // Mood panels 15 to 19 map in order to options 0 to 4.
        binding.panel15.setOnClickListener {
            updateMood(0)
        }
        binding.panel16.setOnClickListener {
            updateMood(1)
        }
        binding.panel17.setOnClickListener {
            updateMood(2)
        }
        binding.panel18.setOnClickListener {
            updateMood(3)
        }
        binding.panel19.setOnClickListener {
            updateMood(4)
        }
        // Sexual activity: panel21 is protected (option 0) and panel25 is unprotected (option 1).
        binding.panel21.setOnClickListener {
            updateSexProtection(0)
        }
        binding.panel25.setOnClickListener {
            updateSexProtection(1)
        }
        // Discharge: panel26 watery, panel6 creamy, panel22 sticky, panel8 dry, panel9 egg white,
        // panel20 other, matching options 0 to 5.
        binding.panel26.setOnClickListener {
            updateDischarge(0)
        }
        binding.panel6.setOnClickListener {
            updateDischarge(1)
        }
        binding.panel22.setOnClickListener {
            updateDischarge(2)
        }
        binding.panel8.setOnClickListener {
            updateDischarge(3)
        }
        binding.panel9.setOnClickListener {
            updateDischarge(4)
        }
        binding.panel20.setOnClickListener {
            updateDischarge(5)
        }
        // Symptom panels map to updateSymptom positions 0 to 9. No panel passes a value outside
        // that range, so the reset branch is reached only through other callers.
        binding.panel1.setOnClickListener {
            updateSymptom(0)
        }
        binding.panel23.setOnClickListener {
            updateSymptom(1)
        }
        binding.panel4.setOnClickListener {
            updateSymptom(2)
        }
        binding.panel2.setOnClickListener {
            updateSymptom(3)
        }
        binding.panel10.setOnClickListener {
            updateSymptom(4)
        }
        binding.panel7.setOnClickListener {
            updateSymptom(5)
        }
        binding.panel5.setOnClickListener {
            updateSymptom(6)
        }
        binding.panel3.setOnClickListener {
            updateSymptom(7)
        }
        binding.panel12.setOnClickListener {
            updateSymptom(8)
        }
        binding.panel24.setOnClickListener {
            updateSymptom(9)
        }
        // Save path: the notes are read first, then the log is built from the fields as they are
        // at this moment, the listener is told, and only after that is the sheet dismissed.
        binding.actionButton.setOnClickListener {
            // Null editor text becomes an empty string, so notes is never null in the saved log.
            notes = binding.searchInput.text?.toString() ?: ""
            // cal.time is the day built in init, not the moment of the tap, because cal is not
            // changed after init.
            listener.onLogSaved(cal.time, WomenHealthLog(flow, symptoms, mood, sexProtection, discharge, notes))
            // Runs after the listener returns, so the listener sees the sheet still open.
            closeDialog()
        }
        // Closing discards the picks, and no listener call is made.
        binding.closeButton.setOnClickListener {
            closeDialog()
        }
        // The watcher receives this dialog; its reaction to each text change is decided by
        // CharCounterWatcher.
        binding.searchInput.addTextChangedListener(CharCounterWatcher(this@MyCycleLogsDialog))
        // A Done action with a plain text raw input type asks the keyboard for a Done key instead
        // of a line break.
        binding.searchInput.imeOptions = EditorInfo.IME_ACTION_DONE
        // setRawInputType changes the keyboard's input type without changing how the field
        // displays its text.
        binding.searchInput.setRawInputType(InputType.TYPE_CLASS_TEXT)
    }
}
