/*
 * Routes the two buttons of the no-band screen through the onboarding activity's navigation host:
 * action 0 takes the cancel route back to starting pairing, and any other action takes the retry
 * route to searching for a band.
 */
package app.callbacks

import android.view.View
import com.titan.smartworld.R
import caldabex.reflex.activity.OnboardingActivity
import caldabex.reflex.callbacks.ViewUtils
import caldabex.reflex.fragment.NoBandFragment

class NoBandClickListener(
    private val fragment: NoBandFragment, private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // The cast assumes the fragment is attached to an OnboardingActivity; with a null
                // context the cast throws.
                val binding = (fragment.context as OnboardingActivity).binding
                ViewUtils.navigateTo(
                    binding.onboardingFragment,
                    "binding.onboardingFragment",
                    binding.onboardingFragment,
                    R.id.action_no_band_cancel_to_startPairing,
                    null,
                    null
                )
            }

            else -> {
                val binding = (fragment.context as OnboardingActivity).binding
                ViewUtils.navigateTo(
                    binding.onboardingFragment,
                    "binding.onboardingFragment",
                    binding.onboardingFragment,
                    R.id.action_no_band_retry_to_searchPairing, null,
                    null
                )
            }
        }
    }
}
