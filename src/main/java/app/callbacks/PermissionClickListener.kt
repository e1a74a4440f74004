/*
 * Handles clicks on the onboarding permission screen by index. Index 0 proceeds only when the
 * terms checkbox is ticked. It then checks whether the app is exempt from battery optimisation,
 * navigating to mobile number entry if so or to the battery optimisation step if not; when the box
 * is unticked, it shows an alert dialog. Any other index opens the terms page in UrlActivity when
 * online and shows a not-online dialog otherwise. Each dialog replaces the one held in the
 * matching fragment field.
 */
package app.callbacks

import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import app.databinding.ButtonListBinding
import app.databinding.FragmentContainerBinding
import app.settings.MultiTypeDialog
import app.sync2.isNetworkConnected
import com.titan.smartworld.R
import caldabex.reflex.activity.OnboardingActivity
import caldabex.reflex.activity.UrlActivity
import caldabex.reflex.fragment.PermissionFragment

class PermissionClickListener(
    private val fragment: PermissionFragment,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                if ((fragment.binding as ButtonListBinding).checkBox.isChecked) {
                    var batteryIgnored = false
                    val packageName = fragment.context?.packageName
                    val pm = fragment.context?.getSystemService(Context.POWER_SERVICE) as PowerManager?
                    if (pm != null) { try { batteryIgnored = pm.isIgnoringBatteryOptimizations(packageName) } catch (e: Exception) { } }
                    val activity = fragment.context as OnboardingActivity
                    if (batteryIgnored) {
                        // The flag is cleared only on this path, where the exemption is already
                        // granted.
                        activity.batteryPromptShown = false
                        (activity.binding as FragmentContainerBinding)
                            .onboardingFragment
                            .findNavController()
                            .navigate(R.id.action_permission_to_mobileNumberEntry)
                    } else {
                        (activity.binding as FragmentContainerBinding)
                            .onboardingFragment
                            .findNavController()
                            .navigate(R.id.action_permission_to_batteryOptimization)
                    }
                } else {
                    val permission = fragment.getString(R.string.alert)
                    val message = fragment.getString(R.string.terms_and_conditions_message)
                    val okBtn = fragment.getString(R.string.ok)
                    // Dismissing the old dialog before replacing the field keeps at most one such
                    // alert on screen; with no context the field becomes null and nothing is
                    // shown.
                    fragment.dialog?.dismissDialog()
                    fragment.dialog = fragment.context?.let {
                        MultiTypeDialog(
                            it,
                            (fragment.binding as ButtonListBinding).rootLayout,
                            1
                        )
                    }
                    fragment.dialog?.setTitle(permission)
                    fragment.dialog?.setMessage(message)
                    fragment.dialog?.setPositiveText(okBtn)
                    fragment.dialog?.showDialog()
                }
            }

            else -> {
                if (isNetworkConnected(fragment.context)) {
                    val activity = fragment.context as OnboardingActivity
                    val webTitle = fragment.getString(R.string.terms_conditions)
                    // UrlActivity receives the page title and address as the title and url extras.
                    val bundle = bundleOf(
                        kotlin.Pair("title", webTitle),
                        kotlin.Pair(
                            "url",
                            "https://www.vendor.example/content/wearable-privacy-policy"
                        )
                    )
                    val intent = Intent(activity, UrlActivity::class.java)
                    intent.putExtras(bundle)
                    activity.startActivity(intent)
                } else {
                    // This uses the separate secondaryDialog field, so it does not dismiss the
                    // terms alert held in dialog.
                    fragment.secondaryDialog?.dismissDialog()
                    fragment.secondaryDialog = fragment.context?.let {
                        MultiTypeDialog(
                            it,
                            (fragment.binding as ButtonListBinding).rootLayout,
                            1
                        )
                    }
                    // Unlike the terms alert, this dialog reports its button action to the
                    // fragment's callback.
                    fragment.secondaryDialog?.actionListener = fragment.callback
                    fragment.secondaryDialog?.setTitle(fragment.getString(R.string.alert))
                    fragment.secondaryDialog?.setMessage(fragment.getString(R.string.not_online))
                    fragment.secondaryDialog?.setPositiveText(fragment.getString(R.string.ok))
                    fragment.secondaryDialog?.showDialog()
                }
            }
        }
    }
}
