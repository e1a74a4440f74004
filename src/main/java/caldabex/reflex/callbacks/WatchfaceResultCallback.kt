/*
 * Handles the watchface screen's launcher results: kind 0 is a camera permission, kind 1 a storage
 * permission and any other kind a crop result. On a grant it opens the picker, on a denial it
 * shows a message, and a null answer does nothing.
 */
package caldabex.reflex.callbacks

import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.navigation.fragment.findNavController
import com.canhub.cropper.CropImageView
import com.titan.smartworld.R
import caldabex.reflex.activity.WatchfaceActivity

class WatchfaceResultCallback(
    val activity: WatchfaceActivity,
    val kind: Int
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                val granted = result as Boolean?
                if (granted == true) {
                    activity.imagePicker.openCameraForImage(activity)
                } else if (granted == false) {
                    activity.showCameraPermissionMessage(false)
                }
            }
            1 -> {
                val granted = result as Boolean?
                if (granted == true) {
                    activity.imagePicker.openGallery(activity)
                } else if (granted == false) {
                    activity.showStoragePermissionMessage(false)
                }
            }
            else -> {
                val activity = result as ActivityResult
                // Only RESULT_OK (-1) is handled; a cancelled crop leaves the screen as it is.
                if (activity.resultCode == -1) {
                    val data = activity.data
                    val bundle = data?.extras
                    // A missing crop extra makes this cast fail, since null is not a CropResult.
                    val extra = bundle?.get("CROP_IMAGE_EXTRA_RESULT") as CropImageView.CropResult
                    val uriContent = extra.uriContent
                    if (uriContent != null) {
                        val bundle2 = Bundle().apply { putParcelable("IMAGE_URI", uriContent) }
                        // Reading value creates the nav host on first access; unlike the Titan
                        // dashboard callback, no container is hidden here.
                        this.activity.navHostFragmentLazy.value.findNavController()
                            .navigate(R.id.action_custom_watchface_fragment, bundle2, null)
                    }
                }
            }
        }
    }
}
