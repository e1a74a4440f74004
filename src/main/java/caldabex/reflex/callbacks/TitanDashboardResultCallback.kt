/*
 * Handles the results of the dashboard's registered launchers, with kind choosing the launcher.
 * Kind 0 is a date picker, kind 1 an image crop, kind 2 a camera permission request and any other
 * kind a storage permission request. Each branch casts result to the type that launcher returns,
 * so a kind paired with the wrong launcher fails at the cast.
 */
package caldabex.reflex.callbacks

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.navigation.fragment.findNavController
import com.canhub.cropper.CropImageView
import com.titan.smartworld.R
import caldabex.reflex.activity.TitanDashboardActivity
import app.util2.CommonUtils.startOfDay
import java.util.Date

class TitanDashboardResultCallback<T>(
    val activity: TitanDashboardActivity,
    val kind: Int
) : ActivityResultCallback<T> {
    override fun onActivityResult(result: T) {
        when (kind) {
            0 -> {
                val activity = result as ActivityResult
                // A result code of -1 is Activity.RESULT_OK; any other code closes the dashboard.
                if (activity.resultCode == -1) {
                    val data = activity.data
                    if (data != null && data.hasExtra("SELECTED_DATE")) {
                        val selectedDate = data.getSerializableExtra("SELECTED_DATE") as ArrayList<Date>
                        // Only the first date is used, at its start of day; an empty list or a
                        // null viewState changes nothing.
                        if (selectedDate.size > 0) {
                            val date = startOfDay(selectedDate.get(0))
                            this.activity.viewState?.onDateSet(date)
                        }
                    } else {
                        // An OK result without SELECTED_DATE opens the cycle screen instead.
                        this.activity.navHostFragment.findNavController()
                            .navigate(R.id.action_global_titan_myCycleFragment, null, null)
                    }
                } else {
                    this.activity.finish()
                }
            }
            1 -> {
                val activity = result as ActivityResult
                if (activity.resultCode == -1) {
                    val data = activity.data
                    val bundle = data?.extras
                    // A missing crop extra makes this cast fail, since null is not a CropResult.
                    val extra = bundle?.get("CROP_IMAGE_EXTRA_RESULT") as CropImageView.CropResult
                    val uriContent = extra.uriContent
                    if (uriContent != null) {
                        val bundle2 = Bundle().apply { putParcelable("IMAGE_URI", uriContent) }
                        this.activity.navHostFragment.findNavController()
                            .navigate(R.id.action_custom_watchface_fragment, bundle2, null)
                        // The container is hidden only once navigation with the cropped image URI
                        // has started.
                        this.activity.binding.container.visibility = View.GONE
                    }
                }
            }
            2 -> {
                // A null result matches neither branch, so nothing happens.
                val granted = result as Boolean?
                if (granted == true) {
                    this.activity.easyImage.openCameraForImage(this.activity)
                } else if (granted == false) {
                    this.activity.showCameraPermissionPrompt(false)
                }
            }
            else -> {
                // Same as kind 2, but a grant opens the gallery and a denial shows the storage
                // prompt.
                val granted = result as Boolean?
                if (granted == true) {
                    this.activity.easyImage.openGallery(this.activity)
                } else if (granted == false) {
                    this.activity.showStoragePermissionPrompt(false)
                }
            }
        }
    }
}
