/*
 * Handles the buttons on the mobile number screen, with kind choosing among opening the country
 * code picker, submitting the number, and going back. One screen serves two flows, decided by
 * frag.isEditProfile. Edit profile runs inside DashboardSummaryActivity, navigates with NavHelper
 * and registers the number through the session API. Onboarding runs inside OnboardingActivity,
 * navigates through ViewUtils on its onboardingFragment view and logs in with the number. A
 * submission stores the number, starts the call through the fragment's VoidCallViewModel, and
 * passes the result to an ApiResultObserver together with the number and the displayed code.
 */
package app.callbacks

import android.os.Bundle
import android.view.View
import com.google.gson.JsonObject
import com.titan.smartworld.R
import app.databinding.FragmentContainerBinding
import app.databinding.MotionFormBinding
import app.datasave.ApiClient
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.sync2.isNetworkConnected
import caldabex.reflex.callbacks.ViewUtils
import app.core.AppUtils
import app.camera2.NavHelper
import caldabex.reflex.activity.DashboardSummaryActivity
import caldabex.reflex.activity.OnboardingActivity
import caldabex.reflex.api.model.LoginRequest
import caldabex.reflex.fragment.MobileNumberFragment
import app.viewmodel.VoidCallViewModel

/**
 * kind 0 opens the country code picker, 1 submits, and any other value goes back.
 */
class MobileNumberClickListener(
    private val kind: Int,
    private val frag: MobileNumberFragment
) : View.OnClickListener {

    /** The argument order the mobile number screen passes. */
    constructor(frag: MobileNumberFragment, kind: Int) : this(kind, frag)

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                AppUtils.hideKeyboard(frag.activity)
                // The host activity must match the flow, because each branch casts context to a
                // different activity and fails otherwise.
                if (frag.isEditProfile) {
                    val act = frag.context as DashboardSummaryActivity
                    // The code currently shown in titleText is passed on under the countryCode
                    // key.
                    val code = (frag.binding as MotionFormBinding).titleText.text.toString()
                    val bundle = Bundle()
                    bundle.putString("countryCode", code)
                    // Only the edit profile route adds the isFrom marker.
                    bundle.putString("isFrom", "editProfile")
                    NavHelper.navigate(act, R.id.action_titan_mobileNumberEntry_to_countryCode, bundle, null)
                } else {
                    val act = frag.context as OnboardingActivity
                    val code = (frag.binding as MotionFormBinding).titleText.text.toString()
                    val bundle = Bundle()
                    bundle.putString("countryCode", code)
                    // Onboarding navigates from the activity's onboardingFragment view, not
                    // through NavHelper.
                    val cont = (act.binding as FragmentContainerBinding).onboardingFragment
                    ViewUtils.navigateTo(cont, "binding.onboardingFragment", cont, R.id.action_mobileNumberEntry_to_countryCode, bundle, null)
                }
            }

            1 -> {
                AppUtils.hideKeyboard(frag.activity)
                val bind = frag.binding as MotionFormBinding
                val root = bind.container
                // The network check comes first, so when offline nothing is stored and no call is
                // made.
                if (isNetworkConnected(frag.context)) {
                    val code = bind.titleText.text.toString()
                    // The code and the typed digits are joined with no separator; titleText "+1"
                    // and input "5551234" give "+15551234".
                    val phone = code + bind.inputField.text
                    val display = bind.titleText.text.toString()

                    ReflexPreferences.setSelectedCountryCode(display)
                    // Only the onboarding flow saves the number in SecurePrefs at this point.
                    if (!frag.isEditProfile) {
                        SecurePrefs.mobileNumber = phone
                    }

                    val vm = frag.viewModel.value as VoidCallViewModel
                    val isEditProfile = frag.isEditProfile
                    // Edit profile sends a JSON body {"mobile": phone} to the session API, while
                    // onboarding sends a LoginRequest to the plain API.
                    val call = if (isEditProfile) {
                        val json = JsonObject().apply {
                            addProperty("mobile", phone)
                        }
                        ApiClient.sessionApiService.registerMobile(json)
                    } else {
                        ApiClient.apiService.loginMobile(LoginRequest(phone))
                    }

                    // The observer receives the full number and the displayed code alongside the
                    // call result.
                    vm.callResult.fetch(call).observe(frag, ApiResultObserver(frag, phone, display, 0))
                } else {
                    frag.showNoInternet(root)
                }
            }

            else -> {
                // In onboarding the back button does nothing here.
                if (frag.isEditProfile) {
                    val act = frag.context as DashboardSummaryActivity
                    act.onBackPressed()
                }
            }
        }
    }
}
