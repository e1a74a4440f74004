/*
 * Handles the OTP screen buttons, with mode choosing the action: 0 goes back, 1 submits the
 * entered code and any other value requests a new code. The edit-profile flag decides which
 * activity the context is cast to and which API service builds each call: the session service for
 * edit profile and the plain service for onboarding. Each request goes through the fragment's view
 * model and is observed by OtpStateObserver, with the fragment as lifecycle owner.
 */
package app.callbacks

import android.view.View
import app.core.AppUtils
import app.databinding.FormBinding
import app.datasave.ApiClient
import app.logging.Logger2
import app.sync2.isNetworkConnected
import com.google.gson.JsonObject
import caldabex.reflex.activity.DashboardSummaryActivity
import caldabex.reflex.activity.OnboardingActivity
import caldabex.reflex.api.model.LoginRequest
import caldabex.reflex.api.model.ValidateOTPRequest
import caldabex.reflex.fragment.OTPValidationFragment

class OtpClickListener(private val fragment: OTPValidationFragment, private val mode: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // Back navigation
                if (fragment.isEditProfileFlow) {
                    (fragment.context as DashboardSummaryActivity).onBackPressed()
                } else {
                    (fragment.context as OnboardingActivity).onBackPressed()
                }
            }
            1 -> {
                val otp = fragment.otpText

                // Stop resend timer while we validate with server.
                fragment.resendTimer.onFinish()
                // The timer's finish handling runs at once, then cancel stops the countdown. This
                // happens before the network check, so the timer stops even when no request is
                // sent.
                fragment.resendTimer.cancel()
                AppUtils.hideKeyboard(fragment.activity)

                val container = (fragment.binding as FormBinding).container
                if (isNetworkConnected(fragment.context)) {
                    // In edit profile, the code goes to the session API nested as {"codes":
                    // {"mobile": code}}; otherwise it is sent together with the fragment's mobile
                    // number.
                    val call = if (fragment.isEditProfileFlow) {
                        ApiClient.sessionApiService.requestNewOtp(
                            JsonObject().also { obj -> obj.add("codes", JsonObject().also { it.addProperty("mobile", otp) }) }
                        )
                    } else {
                        ApiClient.apiService.validateOtp(
                            ValidateOTPRequest(fragment.mobileNumber, otp)
                        )
                    }

                    // Every click fetches again and attaches a new observer; validation pairs
                    // secondVoidResult with observer mode 1, and resend pairs firstVoidResult with
                    // mode 0.
                    fragment.phoneViewModel.secondVoidResult.fetch(call)
                        .observe(fragment, OtpStateObserver(fragment, 1))
                } else {
                    fragment.showNoInternet(container)
                }
            }
            else -> {
                AppUtils.hideKeyboard(fragment.activity)
                if (fragment.isEditProfileFlow) {
                    Logger2.log("Resend API OTP Requested.")
                }

                val container = (fragment.binding as FormBinding).container
                if (isNetworkConnected(fragment.context)) {
                    // In edit profile, a resend registers the number again through the session
                    // API; during onboarding it repeats the login request.
                    val call = if (fragment.isEditProfileFlow) {
                        ApiClient.sessionApiService.registerMobile(
                            JsonObject().also { it.addProperty("mobile", fragment.mobileNumber) }
                        )
                    } else {
                        ApiClient.apiService.loginMobile(
                            LoginRequest(fragment.mobileNumber)
                        )
                    }

                    fragment.phoneViewModel.firstVoidResult.fetch(call)
                        .observe(fragment, OtpStateObserver(fragment, 0))
                } else {
                    fragment.showNoInternet(container)
                }
            }
        }
    }
}
