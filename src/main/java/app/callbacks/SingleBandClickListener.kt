/*
 * Handles the single band onboarding card: back, connect, and three actions that forward to the
 * card's action button. Connect uses the band model's MAC address and product code. A failed
 * connect closes the band controller's dialog and moves onboarding to the unable-to-pair step.
 */
package app.callbacks

import android.view.View
import app.databinding.ItemCardBinding
import app.sync2.connectToBand
import caldabex.reflex.activity.OnboardingActivity
import caldabex.reflex.fragment.SingleBandFragment

class SingleBandClickListener(_fragment: SingleBandFragment, _action: Int)
    : View.OnClickListener {

    @JvmField
    val action = _action

    @JvmField
    val fragment = _fragment

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                (fragment.context as OnboardingActivity).onBackPressed()
            }
            1 -> {
                // bandModel is read again for productCode; if it is null, no connection is tried
                // and nothing happens.
                val macAddress = fragment.bandModel?.macAddress
                // Only a known band that fails to connect leads to the unable-to-pair screen
                val shouldUnable = macAddress != null &&
                    !connectToBand(macAddress, fragment.bandModel?.productCode)
                if (shouldUnable) {
                    // The dialog is dismissed before navigating away from this screen.
                    fragment.bandController?.dismissDialog()
                    (fragment.context as OnboardingActivity).navigateSingleBandToUnablePair()
                }
            }
            // Actions 2, 3 and every other value all click actionButton, so whatever its listener
            // does runs for each.
            2 -> {
                (fragment.binding as ItemCardBinding).actionButton.performClick()
            }
            3 -> {
                (fragment.binding as ItemCardBinding).actionButton.performClick()
            }
            else -> {
                (fragment.binding as ItemCardBinding).actionButton.performClick()
            }
        }
    }
}
