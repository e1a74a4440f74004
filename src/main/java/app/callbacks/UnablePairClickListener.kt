/*
 * Handles the buttons of the onboarding unable-to-pair screen: mode 0 pops the onboarding
 * navigation back stack, and any other mode goes back and then opens the phone dialer with the
 * customer care number.
 */
package app.callbacks

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.navigation.Navigation
import com.titan.smartworld.R
import caldabex.reflex.activity.OnboardingActivity
import caldabex.reflex.fragment.UnablePairBandFragment

class UnablePairClickListener(
    private val unablePairFragment: UnablePairBandFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val fragment: UnablePairBandFragment = unablePairFragment
                Navigation.findNavController(
                    (fragment.context as OnboardingActivity).binding.onboardingFragment
                ).popBackStack()
            }

            else -> {

                val instance = unablePairFragment
                (instance.context as OnboardingActivity).onBackPressed()
                // ACTION_DIAL with a tel: URI only fills in the number in the dialer, so no call
                // permission is needed.
                val uri = Uri.parse("tel:" + instance.getString(R.string.customer_care_number))
                val intent = Intent(Intent.ACTION_DIAL, uri)
                // The back navigation has already happened, so if no dialer can be started, both
                // exceptions end with the same toast on the previous screen.
                try {
                    instance.startActivity(intent)
                } catch (se: SecurityException) {
                    Toast.makeText(instance.context, "Unable to open phone app", Toast.LENGTH_LONG).show()
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(instance.context, "Unable to open phone app", Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
