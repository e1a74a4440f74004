/*
 * Handles the name screen: back and a submit action. Submit checks the entered name and encodes it
 * with encodeEmojiName. During onboarding it saves the name to SecurePrefs.userInfo and moves to
 * the gender step. From the dashboard it writes SecurePrefs.tempUserInfo instead and goes back.
 */
package app.callbacks

import android.view.View
import app.dashboard.data.SecurePrefs
import app.databinding.CardEditBinding
import app.databinding.FragmentContainerBinding
import app.settings.EditTextUtils
import app.sync2.encodeEmojiName
import com.titan.smartworld.R
import caldabex.reflex.activity.DashboardSummaryActivity
import caldabex.reflex.activity.OnboardingActivity
import caldabex.reflex.callbacks.ViewUtils
import caldabex.reflex.fragment.NameFragment

class NameFragmentClickListener(_fragment: NameFragment, _action: Int)
    : View.OnClickListener {

    @JvmField
    val action = _action

    @JvmField
    val fragment = _fragment

    override fun onClick(v: View) {
        when(action) {
            // Back only acts in DashboardSummaryActivity; in onboarding this click does nothing.
            0 -> {
                val context = fragment.context
                if (context !is OnboardingActivity && context is DashboardSummaryActivity) {
                    (fragment.context as DashboardSummaryActivity).onBackPressed()
                }
            }
            else -> {
                val nameLength = EditTextUtils.getTextLength(
                    (fragment.binding as CardEditBinding).nameInput, "binding.nameInput.text")
                // An empty input shows the enter-name error before any length check.
                if (nameLength == 0) {
                    fragment.showError(fragment.getString(R.string.enter_your_name))
                } else if ((fragment.binding as CardEditBinding)
                        .nameInput.text.toString().encodeEmojiName().length <= 50) {
                    // The 50-character limit applies to the encoded name, not the raw text, so
                    // emoji can make an otherwise short name fail. If the host is neither
                    // activity, nothing is saved.
                    val context = fragment.context
                    if (context is OnboardingActivity) {
                        SecurePrefs.userInfo = SecurePrefs.userInfo.apply {
                            name = ((fragment.binding as CardEditBinding)
                                .nameInput.text.toString().encodeEmojiName())
                        }
                        // Navigation runs through the activity's onboardingFragment container
                        // using the action from name to gender.
                        val onboardingFragment = ((fragment.context as OnboardingActivity).binding
                            as FragmentContainerBinding).onboardingFragment
                        ViewUtils.navigateTo(onboardingFragment, "binding.onboardingFragment",
                            onboardingFragment, R.id.action_name_to_gender, null, null)
                    } else if (context is DashboardSummaryActivity) {
                        // The source is set and the name goes into tempUserInfo, not userInfo,
                        // before returning.
                        fragment.source = "name"
                        SecurePrefs.tempUserInfo = SecurePrefs.tempUserInfo.apply {
                            name = ((fragment.binding as CardEditBinding)
                                .nameInput.text.toString().encodeEmojiName())
                        }
                        (fragment.context as DashboardSummaryActivity).onBackPressed()
                    }
                } else {
                    // Shown when the encoded name is longer than 50 characters.
                    fragment.showError(fragment.getString(R.string.enter_valid_name))
                }
            }
        }
    }
}
