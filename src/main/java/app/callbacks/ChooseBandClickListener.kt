/*
 * Reacts to taps on the band-choice screen: action 0 goes back through the hosting onboarding
 * activity, and any other action selects the band on the pager's current page and tries to connect
 * to it.
 */
package app.callbacks

import android.view.View
import app.sync2.connectToBand
import caldabex.reflex.activity.OnboardingActivity
import caldabex.reflex.fragment.ChooseBandFragment

class ChooseBandClickListener(
    private val fragment: ChooseBandFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                (fragment.context as OnboardingActivity).onBackPressed()
            }

            else -> {

                fragment.selectedBand =
                    fragment.bandItems[fragment.binding.pager.currentItem].wearableDevice

                // Only an explicit false from connectToBand dismisses the dialog and navigates
                // away; a null MAC address skips the call, so nothing happens.
                if (fragment.selectedBand?.macAddress?.let {
                        connectToBand(
                            it, fragment.selectedBand?.productCode
                        )
                    } == false) {

                    fragment.loadingDialog?.dismissDialog()
                    (fragment.context as OnboardingActivity).navigateChooseBandToUnablePair()

                }
            }
        }
    }
}
