/*
 * Observes LiveData Resource values for the settings screen, in one of two modes. Mode 0 follows a
 * profile image download. On success it launches ProfilePictureSaver on an IO coroutine and clears
 * the pref_image_download_failed flag; an error sets the flag, and other statuses are ignored. Any
 * other mode follows a settings update. Loading shows progress. Success hides it, dismisses
 * myCyclePopup and shows a toast, while an error hides it, dismisses the popup and shows an error
 * popup with an OK button.
 */
package app.callbacks

import androidx.lifecycle.Observer
import app.sync2.ToastAndListUtils
import com.titan.smartworld.R
import caldabex.reflex.api.ResourceError
import caldabex.reflex.fragment.SettingsFragment
import app.datasave.Resource
import caldabex.reflex.api.model.ImageResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.dashboard.data.DecisionPrefs

class SettingsObserver(
    private val settingsFragment: SettingsFragment,
    private val mode: Int
) : Observer<Any> {

    override fun onChanged(o: Any) {
        when (mode) {
            0 -> {
                val fragment: SettingsFragment = this@SettingsObserver.settingsFragment
                // Any emitted value that is not a Resource throws ClassCastException here.
                val resource: Resource<*> = o as Resource<*>

                val status2 = resource.status
                when (status2) {
                    Resource.Status2.SUCCESS -> {

                        // The cast to Resource<ImageResponse> is unchecked. The flag below is
                        // cleared right after launching, before the saver has finished.
                        app.util2.CommonUtils.startCoroutine(CoroutineScope(Dispatchers.IO), null, ProfilePictureSaver(resource as Resource<ImageResponse>, fragment, null), 3)
                        DecisionPrefs.prefs.edit().putBoolean("pref_image_download_failed", false).apply()
                        return
                    }
                    Resource.Status2.ERROR -> {
                        DecisionPrefs.prefs.edit().putBoolean("pref_image_download_failed", true).apply()
                    }
                    else -> return
                }
            }

            else -> {

                val fragment2: SettingsFragment = this.settingsFragment
                val resource: Resource<*> = o as Resource<*>
                var string: String?
                when (resource.status) {

                    Resource.Status2.SUCCESS -> {

                        fragment2.showLoading(false)

                        fragment2.myCyclePopup?.dismissDialog()
                        val context = fragment2.context
                        if (context != null) {
                            ToastAndListUtils.showToast(
                                context,
                                R.string.settings_successfully_updated,
                                context,
                                0
                            )
                        }
                        return
                    }
                    Resource.Status2.ERROR -> {
                        fragment2.showLoading(false)

                        fragment2.myCyclePopup?.dismissDialog()
                        val container = fragment2.binding.container
                        val mError: ResourceError? = resource.error
                        // Error code 10101 gets the generic message instead of the error's own
                        // text. A missing error, or one whose asString returns null, falls back to
                        // the same message below.
                        if (mError != null && mError.code == 10101) {

                            string = fragment2.getString(R.string.something_went_wrong)

                        } else {
                            string = mError?.asString()
                        }

                        if (string == null) {
                            string = fragment2.getString(R.string.something_went_wrong)
                        }

                        val string2 = fragment2.getString(R.string.ok)
                        fragment2.showPopup(container, string, string2, null)
                        return
                    }
                    Resource.Status2.LOADING -> {

                        // Loading does not dismiss myCyclePopup; only the success and error
                        // branches do.
                        fragment2.showLoading(true)
                        return
                    }
                    else -> return
                }
            }
        }
    }
}
