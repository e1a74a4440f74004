// Stand-in for EasyImage (pl.aprilapps:easyimage), which is not served: a small working picker
// with only the members the app calls. The gallery is asked through ACTION_GET_CONTENT, the
// camera through ACTION_IMAGE_CAPTURE (its small picture in the result); what comes back is
// written into the app's cache and handed on as a MediaFile.
package pl.aprilapps.easyphotopicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import java.io.File

enum class MediaSource { GALLERY, CAMERA_IMAGE }

class MediaFile(val file: File)

abstract class DefaultCallback {
    abstract fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource)
    open fun onImagePickerError(error: Throwable, source: MediaSource) {}
    open fun onCanceled(source: MediaSource) {}
}

class EasyImage private constructor() {

    class Builder(@Suppress("unused") private val context: Context) {
        fun build(): EasyImage = EasyImage()
    }

    fun openCameraForImage(activity: Activity) {
        activity.startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA)
    }

    fun openGallery(activity: Activity) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
        activity.startActivityForResult(intent, REQUEST_GALLERY)
    }

    /** The same pickers asked from a screen (a fragment): its result comes back to the fragment. */
    fun openCamera(fragment: androidx.fragment.app.Fragment) {
        fragment.startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA)
    }

    fun openGallery(fragment: androidx.fragment.app.Fragment) {
        fragment.startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            .addCategory(Intent.CATEGORY_OPENABLE), REQUEST_GALLERY)
    }

    /** Reports a result of openGallery or openCameraForImage; other request codes are ignored. */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?, activity: Activity, callbacks: DefaultCallback) {
        val source = when (requestCode) {
            REQUEST_GALLERY -> MediaSource.GALLERY
            REQUEST_CAMERA -> MediaSource.CAMERA_IMAGE
            else -> return
        }
        if (resultCode != Activity.RESULT_OK) {
            callbacks.onCanceled(source)
            return
        }
        try {
            val file = File(activity.cacheDir, "EasyImage_" + System.currentTimeMillis() + ".jpg")
            if (source == MediaSource.GALLERY) {
                val uri = data?.data ?: throw IllegalStateException("No image was picked")
                val input = activity.contentResolver.openInputStream(uri)
                    ?: throw IllegalStateException("Cannot open " + uri)
                input.use { inp -> file.outputStream().use { inp.copyTo(it) } }
            } else {
                @Suppress("DEPRECATION")
                val picture = data?.extras?.get("data") as? Bitmap
                    ?: throw IllegalStateException("The camera returned no picture")
                file.outputStream().use { picture.compress(Bitmap.CompressFormat.JPEG, 95, it) }
            }
            callbacks.onMediaFilesPicked(arrayOf(MediaFile(file)), source)
        } catch (e: Exception) {
            callbacks.onImagePickerError(e, source)
        }
    }

    companion object {
        const val REQUEST_GALLERY = 34961
        const val REQUEST_CAMERA = 34962
    }
}
