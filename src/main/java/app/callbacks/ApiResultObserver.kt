/*
 * Handles LiveData emissions of a Resource for two unrelated flows chosen by mode. Mode 0 reacts
 * to a mobile-number request from MobileNumberFragment. It toggles the progress indicator, shows
 * the error text, or on success moves to OTP validation through the dashboard or the onboarding
 * navigation. Every other mode handles fetched period logs. It gathers their ids into a set owned
 * by the caller and hands the list to DataSaveHelper with a PeriodLogFetchTask, or reports failure
 * to a CycleSyncListener.
 */
package app.callbacks

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Observer
import app.camera2.NavHelper
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.databinding.MotionFormBinding
import app.datasave.DataSaveHelper
import app.datasave.Resource
import app.media.PeriodCycleHelper
import app.media.PeriodLogFetchTask
import caldabex.reflex.callbacks.ViewUtils
import app.util2.CommonUtils
import com.titan.smartworld.R
import caldabex.reflex.activity.DashboardSummaryActivity
import caldabex.reflex.activity.OnboardingActivity
import caldabex.reflex.api.model.GetPeriodTrackCommonModel
import caldabex.reflex.fragment.MobileNumberFragment

/**
 * The three untyped arguments are cast according to mode: for 0 they must be a
 * MobileNumberFragment and two Strings, otherwise a Context, a CycleSyncListener and a
 * HashSet<String>; a mismatch throws ClassCastException on the first emission.
 */
class ApiResultObserver(
    private val fragment: Any? ,
    private val mobileNumber: Any?,
    private val countryCode: Any?,
    private val mode: Int
): Observer<Any?> {
    override fun onChanged(apiResult: Any?) {
        when (mode)  {
            0 -> {
                val fragment = fragment as MobileNumberFragment
                val mobileNumber = mobileNumber as String
                val countryCode = countryCode as String
                val apiResult = apiResult as Resource<Any>
                // This runs before the status check, so every emission, LOADING and ERROR
                // included, stamps the sync date.
                ReflexPreferences.setApisSyncDate(CommonUtils.today().time)
                when (apiResult.status) {
                    Resource.Status2.SUCCESS -> {
                        fragment.showProgress(false)
                        val bundle = Bundle()
                        // Only the edit-profile path passes arguments; during onboarding the
                        // bundle stays empty.
                        if (fragment.isEditProfile) {
                            bundle.putString("isFrom", "editProfile")
                            bundle.putString("mobileNumber", mobileNumber)
                            bundle.putString("countryCode", countryCode)
                        }
                        if (fragment.isEditProfile){
                            // In edit-profile mode the host must be DashboardSummaryActivity, or
                            // this cast throws.
                            NavHelper.navigate(
                                fragment.context as DashboardSummaryActivity,
                                R.id.action_titan_mobileNumberEntry_to_OTPValidation,
                                bundle,
                                null
                            )
                        }
                        else {
                            val container = (fragment.context as OnboardingActivity).binding.onboardingFragment
                            ViewUtils.navigateTo(container, "binding.onboardingFragment", container,
                                R.id.action_mobileNumberEntry_to_OTPValidation, bundle, null
                            )
                        }

                    }

                    Resource.Status2.ERROR -> {
                        fragment.showProgress(false)
                        val container =
                            (fragment.binding as MotionFormBinding).container
                        // Falls back to the generic string when the error or its text is null.
                        fragment.showMessage(
                            container,
                            apiResult.error?.asString() ?: fragment.getString(
                                R.string.something_went_wrong
                            )
                        )
                    }

                    Resource.Status2.LOADING -> fragment.showProgress(true)
                }
            }
            else -> {
                val context = fragment as Context
                val syncListener  =  mobileNumber as PeriodCycleHelper.CycleSyncListener
                val periodLogIds  = countryCode as HashSet<String>
                val apiResult = apiResult as Resource<Any>
                when (apiResult.status) {

                    Resource.Status2.SUCCESS -> {
                        // A null or empty list counts as failure: stored women-health data is
                        // cleared and the listener gets the generic message. Data that is not a
                        // Collection makes the cast throw.
                        if (apiResult.data == null || (apiResult.data as Collection<*>).isEmpty()
                        ) {
                            SecurePrefs.womenHealth = null
                            syncListener.onError(context.getString(R.string.something_went_wrong))
                        } else {
                            for (periodTrackCommonModel in apiResult.data as Iterable<GetPeriodTrackCommonModel>) {
                                // The same set is handed to the PeriodLogFetchTask below, so the
                                // task sees these ids; repeated ids collapse into one entry in the
                                // HashSet.
                                periodLogIds.add(periodTrackCommonModel.id.toString())
                            }
                            // The cast requires the data to be a java.util.ArrayList; any other
                            // list type throws.
                            DataSaveHelper.saveCommonPeriodData(
                                context,
                                apiResult.data as java.util.ArrayList<GetPeriodTrackCommonModel>,
                                PeriodLogFetchTask(periodLogIds, syncListener)
                            )
                        }
                    }

                    Resource.Status2.ERROR -> {
                        SecurePrefs.womenHealth = null
                        syncListener.onError(
                            if (apiResult.error?.code == 10101) context.getString(R.string.something_went_wrong)
                            else apiResult.error?.asString() ?: context.getString(R.string.something_went_wrong)
                        )
                    }

                    Resource.Status2.LOADING -> syncListener.onComplete()
                }
            }
        }
    }
}
