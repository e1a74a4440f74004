/*
 * Runs the OTP screen through three chained requests chosen by kind. Kind 0 handles sending the
 * code: on success it disables the resend hint, starts the resend timer and sets up the SMS
 * client. Kind 1 handles validation: on success it requests configurations for this app version
 * and observes them with a new instance of kind 2. The configuration result stores products,
 * features, the weather key and the next retrieval time, then replaces the fragment's dialog with
 * one whose OtpValidationListener finishes the flow. Every kind shows the loader on LOADING and
 * hides it on success or error.
 */
package app.callbacks

import android.view.View
import androidx.lifecycle.Observer
import com.titan.smartworld.R
import caldabex.reflex.api.model.ConfigurationsResponse
import caldabex.reflex.fragment.OTPValidationFragment
import app.datasave.Resource
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.settings.InfoDialogHolder
import app.sync2.addCompanionAppCode
import caldabex.reflex.fragment.timer
import app.util2.tomorrow
import java.util.Date

/**
 * Observes results for [OTPValidationFragment]: [kind] 0 is the OTP request,
 * 1 the OTP validation and any other value the configuration fetch.
 */
class OtpStateObserver(private val fragment: OTPValidationFragment, private val kind: Int) : Observer<Any> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val resource = value as Resource<*>
                when (resource.status) {
                    Resource.Status2.SUCCESS -> {
                        fragment.showLoader(false)
                        fragment.binding.hintView.setText(fragment.getString(R.string.resend_otp))
                        // The hint is disabled here and this observer never enables it again.
                        fragment.binding.hintView.isEnabled = false
                        fragment.binding.wrongOtp.visibility = View.GONE
                        fragment.resendTimer.start()
                        fragment.binding.timer.visibility = View.VISIBLE
                        fragment.setupSmsClient()
                    }
                    Resource.Status2.ERROR -> {
                        fragment.showLoader(false)
                        // Falls back to the generic something_went_wrong text when the resource
                        // has no error or its text is null.
                        fragment.showMessage(fragment.binding.container, resource.error?.asString() ?: fragment.getString(R.string.something_went_wrong))
                    }
                    Resource.Status2.LOADING -> fragment.showLoader(true)
                }
            }
            1 -> {
                // A null resource is ignored and the loader is left as it was.
                val resource = value as Resource<*>?
                if (resource != null) {
                    when (resource.status) {
                        Resource.Status2.SUCCESS -> {
                            fragment.showLoader(false)
                            // "1.0.8" -> "010008": each version part padded to two digits
                            val appVersionCode: String = "1.0.8".split(".").fold("") { acc, it -> acc + String.format("%02d", it.toIntOrNull()) }
                            // toInt drops the leading zero, so "010008" becomes 10008 for the
                            // configuration request.
                            fragment.otpViewModel.getConfigurations(appVersionCode.toInt())
                                .observe(fragment, OtpStateObserver(fragment, 2))
                        }
                        Resource.Status2.ERROR -> {
                            fragment.showLoader(false)
                            // Only this error code shows the inline wrong-OTP view; any other
                            // error goes to showMessage.
                            if (resource.error?.code == 10105) {
                                fragment.binding.wrongOtp.visibility = View.VISIBLE
                            } else {
                                fragment.showMessage(fragment.binding.container, resource.error?.asString() ?: fragment.getString(R.string.something_went_wrong))
                            }
                        }
                        Resource.Status2.LOADING -> fragment.showLoader(true)
                    }
                }
            }
            else -> {
                val resource = value as Resource<ConfigurationsResponse>
                when (resource.status) {
                    Resource.Status2.SUCCESS -> {
                        fragment.showLoader(false)
                        resource.data?.apply {
                            // The stored list is the returned products followed by what
                            // addCompanionAppCode gives for them; null data skips every write in
                            // this block.
                            ReflexPreferences.supportedProducts = products + addCompanionAppCode(products)
                            // Records the version the product list was fetched with, and the line
                            // below schedules the next retrieval for tomorrow.
                            DecisionPrefs.prefs.edit().putString("pref_products_list_retrieved_in_version", "1.0.8").apply()
                            DecisionPrefs.canShowSleepMusic = app_features?.sleep_music ?: false
                            ReflexPreferences.productsInfoNextRetrieveTime = Date().tomorrow().time
                            SecurePrefs.weatherKey = weather_key
                        }
                        // Any earlier dialog is dismissed and dropped before the new one is built;
                        // with no context otpHelper stays null and no dialog is shown.
                        fragment.otpHelper?.dismissDialog()
                        fragment.otpHelper = null
                        fragment.otpHelper = fragment.context?.let {
                            InfoDialogHolder(it, fragment.binding.container, 1).apply {
                                actionListener = OtpValidationListener(fragment = fragment)
                            }
                        }
                        fragment.otpHelper?.showDialog()
                    }
                    Resource.Status2.ERROR -> {
                        fragment.showLoader(false)
                        fragment.showMessage(fragment.binding.container, resource.error?.asString() ?: fragment.getString(R.string.something_went_wrong))
                    }
                    Resource.Status2.LOADING -> fragment.showLoader(true)
                }
            }
        }
    }
}
