/*
 * Handles the clicks on the custom watch-face screen, and the constructor's action code picks what
 * each listener does. Codes 0, 4 and 5, and any other value, each open or close one collapsible
 * section. Each such toggle swaps the label's arrow icon, shows or hides a view group and records
 * the new state in the fragment's expandStatusArray, at indexes 0, 1, 2 and 3 in that order. Code
 * 1 sends the picked image to the crop screen with crop options that depend on the watch model.
 * Code 2 closes any running transfer and opens the upload dialog, and code 3 goes back.
 */
package app.callbacks

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.canhub.cropper.CropImageView
import com.titan.smartworld.R
import crop.CropOptionsFactory
import app.core.model.DeviceModel
import app.settings.WallpaperUploadDialog
import caldabex.reflex.activity.ImageCropActivity
import caldabex.reflex.activity.TitanDashboardActivity
import caldabex.reflex.fragment.CustomWatchFaceFragment
import app.dashboard.data.ReflexPreferences
import media.getTempCustomWatchFaceImageLocation

/** The fragment's binding through its accessor for the listener classes. */
private fun CustomWatchFaceFragment.getBinding() = CustomWatchFaceFragment.getBinding(this)

/**
 * An action outside 0 to 5 does not fail: it falls to the else branch and toggles the section
 * stored at index 3.
 */
class CustomWatchFaceClickListener(val fragment: CustomWatchFaceFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Collapse or expand the first section
                if (fragment.expandStatusArray.get(0)) {
                    // A true entry means the section is open, so this branch closes it: right
                    // arrow, grid hidden, entry set to false.
                    fragment.getBinding().labelNine.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_angle_right_arrow, 0)
                    fragment.getBinding().gridView.setVisibility(View.GONE)
                    fragment.expandStatusArray.set(0, false)
                } else {
                    fragment.getBinding().labelNine.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_angle_down_arrow, 0)
                    fragment.getBinding().gridView.setVisibility(View.VISIBLE)
                    fragment.expandStatusArray.set(0, true)
                }
            }
            1 -> {
                // Without a picked image the click does nothing, and no crop screen opens.
                if (fragment.imageUri != null) {
                    val intent = Intent(fragment.activity, ImageCropActivity::class.java)
                    val bundle = Bundle()
                    bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", fragment.imageUri)
                    // With no band saved, productCode is null and matches no branch, so the crop
                    // screen is launched with the source but no options entry.
                    val connectedBand = ReflexPreferences.reflexBand
                    val productCode = connectedBand?.productCode
                    // These start at zero and only some branches change them; the oval branch
                    // leaves both ratios at 0.
                    var ratioW = 0
                    var ratioH = 0
                    var reqWidth = 0
                    var reqHeight = 0
                    var shape: CropImageView.CropShape? = null
                    var context: Context? = null
                    // Crop shape and size depend on the connected watch model; no context means no options
                    if (productCode == DeviceModel.REFLEX_CURV.code || productCode == DeviceModel.TITAN_TALK_S.code) {
                        context = fragment.context
                        if (context != null) {
                            shape = CropImageView.CropShape.RECTANGLE
                            // The 7:6 ratio fits the 280 by 240 output, since 280 / 7 and 240 / 6
                            // are both 40.
                            ratioW = 7
                            ratioH = 6
                            reqWidth = 280
                            reqHeight = 240
                            // The factory takes height before width, for both the ratio and the
                            // size, and the result is written to the temporary file built from
                            // this context.
                            val cropOptions = CropOptionsFactory.createCropOptions(context, shape, ratioH, ratioW, reqHeight, reqWidth, Uri.fromFile(getTempCustomWatchFaceImageLocation(context)))
                            bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropOptions)
                        } else {
                            // The options key is still added, with a null value, so the crop
                            // screen gets a key but no options.
                            bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", null)
                        }
                    } else if (productCode == DeviceModel.REFLEX_PLAY.code || productCode == DeviceModel.REFLEX_PLAY_PLUS.code || productCode == DeviceModel.TITAN_SMART_TALK.code) {
                        context = fragment.context
                        if (context != null) {
                            // This is a round 260 by 260 crop, and ratioW and ratioH stay at their
                            // starting 0.
                            shape = CropImageView.CropShape.OVAL
                            reqWidth = 260
                            reqHeight = 260
                            val cropOptions = CropOptionsFactory.createCropOptions(context, shape, ratioH, ratioW, reqHeight, reqWidth, Uri.fromFile(getTempCustomWatchFaceImageLocation(context)))
                            bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropOptions)
                        } else {
                            bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", null)
                        }
                    } else if (productCode == DeviceModel.REFLEX_VIBE.code || productCode == DeviceModel.REFLEX_HELLO.code || productCode == DeviceModel.REFLEX_VOX2.code) {
                        context = fragment.context
                        if (context != null) {
                            shape = CropImageView.CropShape.RECTANGLE
                            ratioW = 7
                            ratioH = 6
                            reqWidth = 280
                            reqHeight = 240
                            val cropOptions = CropOptionsFactory.createCropOptions(context, shape, ratioH, ratioW, reqHeight, reqWidth, Uri.fromFile(getTempCustomWatchFaceImageLocation(context)))
                            bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropOptions)
                        } else {
                            bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", null)
                        }
                    }
                    // The crop screen reads the source and the options from this one nested
                    // bundle, not from top-level extras.
                    intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)
                    // The fragment's launcher starts the crop screen, so the cropped result comes
                    // back to the fragment and not to this listener.
                    fragment.permissionLauncher.launch(intent)
                }
            }
            2 -> {
                // The old transfer is closed first, so the fragment never keeps two dialogs; the
                // safe call skips this when none is open.
                fragment.transferController?.close()
                val connectedBand = ReflexPreferences.reflexBand
                val productCode = connectedBand?.productCode
                // Only this group passes null for the colour settings; the other two groups pass
                // the fragment's colorSettings. An unknown or missing model still closes the old
                // transfer but shows nothing.
                if (productCode == DeviceModel.REFLEX_CURV.code || productCode == DeviceModel.TITAN_TALK_S.code) {
                    // If the fragment has no context, no dialog is made and transferController
                    // keeps the closed dialog.
                    fragment.context?.let { context ->
                        val dialog = WallpaperUploadDialog(context, fragment.getBinding().container, WallpaperUploadDialog.InstallState2.NONE, fragment.previewBitmap, fragment.watchFaceListener, null)
                        // The dialog is stored so that the next upload click can close it.
                        fragment.transferController = dialog
                        dialog.show()
                    }
                } else if (productCode == DeviceModel.REFLEX_PLAY.code || productCode == DeviceModel.REFLEX_PLAY_PLUS.code || productCode == DeviceModel.TITAN_SMART_TALK.code) {
                    fragment.context?.let { context ->
                        val dialog = WallpaperUploadDialog(context, fragment.getBinding().container, WallpaperUploadDialog.InstallState2.NONE, fragment.previewBitmap, fragment.watchFaceListener, fragment.colorSettings)
                        fragment.transferController = dialog
                        dialog.show()
                    }
                } else if (productCode == DeviceModel.REFLEX_VIBE.code || productCode == DeviceModel.REFLEX_VOX2.code || productCode == DeviceModel.REFLEX_HELLO.code) {
                    fragment.context?.let { context ->
                        val dialog = WallpaperUploadDialog(context, fragment.getBinding().container, WallpaperUploadDialog.InstallState2.NONE, fragment.previewBitmap, fragment.watchFaceListener, fragment.colorSettings)
                        fragment.transferController = dialog
                        dialog.show()
                    }
                }
            }
            // This assumes the fragment is hosted in TitanDashboardActivity, and the cast fails
            // for any other host.
            3 -> (fragment.context as TitanDashboardActivity).onBackPressed()

            // This section uses index 1, labelTen and groupTwo.
            4 -> {
                if (fragment.expandStatusArray.get(1)) {
                    fragment.getBinding().labelTen.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_angle_right_arrow, 0)
                    fragment.getBinding().groupTwo.setVisibility(View.GONE)
                    fragment.expandStatusArray.set(1, false)
                } else {
                    fragment.getBinding().labelTen.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_angle_down_arrow, 0)
                    fragment.getBinding().groupTwo.setVisibility(View.VISIBLE)
                    fragment.expandStatusArray.set(1, true)
                }
            }

            // This section uses index 2, labelOne and headerLayout.
            5 -> {
                if (fragment.expandStatusArray.get(2)) {
                    fragment.getBinding().labelOne.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_angle_right_arrow, 0)
                    fragment.getBinding().headerLayout.setVisibility(View.GONE)
                    fragment.expandStatusArray.set(2, false)
                } else {
                    fragment.getBinding().labelOne.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_angle_down_arrow, 0)
                    fragment.getBinding().headerLayout.setVisibility(View.VISIBLE)
                    fragment.expandStatusArray.set(2, true)
                }
            }
            else -> {
                // This is the catch-all section, stored at index 3 and using labelTwo and
                // groupOne.
                if (fragment.expandStatusArray.get(3)) {
                    fragment.getBinding().labelTwo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_angle_right_arrow, 0)
                    fragment.getBinding().groupOne.setVisibility(View.GONE)
                    fragment.expandStatusArray.set(3, false)
                } else {
                    fragment.getBinding().labelTwo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_angle_down_arrow, 0)
                    fragment.getBinding().groupOne.setVisibility(View.VISIBLE)
                    fragment.expandStatusArray.set(3, true)
                }
            }
        }
    }
}
