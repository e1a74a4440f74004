/*
 * Handles the two buttons of the email entry screen, chosen by the index given at construction.
 * Index 0 goes back, and any other index validates the typed address and saves it. A valid address
 * is written into SecurePrefs.tempUserInfo, and the host activity's back navigation then closes
 * the screen. The host is found by checking the type of the fragment's context.
 */
package app.callbacks

import android.view.View
import app.databinding.SearchLayoutBinding
import app.dashboard.data.SecurePrefs
import app.sync2.isValidEmail
import com.titan.smartworld.R
import caldabex.reflex.UserPersonalInfo
import caldabex.reflex.activity.DashboardSummaryActivity
import caldabex.reflex.activity.OnboardingActivity
import caldabex.reflex.activity.SettingsActivity
import caldabex.reflex.fragment.EmailFragment

class EmailClickListener(val fragment: EmailFragment, val index: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            // back
            0 -> {
                val context = fragment.context
                // Back only acts when the fragment sits in DashboardSummaryActivity; in any other
                // host, including a null context, the tap does nothing.
                if (context !is OnboardingActivity && context is DashboardSummaryActivity) {
                    context.onBackPressed()
                }
            }

            // validate and save email
            else -> {
                with(fragment.binding as SearchLayoutBinding) {
                    // The empty check runs first, so an empty field gets the "enter your email"
                    // message rather than the invalid-format one.
                    if (emailInput.length() == 0) {
                        fragment.showError(fragment.getString(R.string.enter_your_email))
                    } else if (!isValidEmail(emailInput.text.toString())) {
                        fragment.showError(fragment.getString(R.string.enter_valid_email))
                    } else {
                        // Only these two hosts save; in any other host a valid address is neither
                        // stored nor closes the screen.
                        if (fragment.context is SettingsActivity) {
                            fragment.source = "email"
                            val info: UserPersonalInfo = SecurePrefs.tempUserInfo
                            info.email = emailInput.text.toString()
                            // The edited object is assigned back so the change goes through the
                            // tempUserInfo setter before navigating away.
                            SecurePrefs.tempUserInfo = info
                            (fragment.context as SettingsActivity).onBackPressed()
                        } else if (fragment.context is DashboardSummaryActivity) {
                            fragment.source = "email"
                            val info: UserPersonalInfo = SecurePrefs.tempUserInfo
                            info.email = emailInput.text.toString()
                            SecurePrefs.tempUserInfo = info
                            (fragment.context as DashboardSummaryActivity).onBackPressed()
                        }
                    }
                }
            }
        }
    }
}
