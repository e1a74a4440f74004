package crop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import android.net.Uri
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import java.io.File

/**
 * Builds the cropper's options for a watch face image: the crop shape, the aspect ratio (fixed
 * unless both sides are 0) and the output size that the band's screen takes, written to outputUri.
 */
object CropOptionsFactory {
    @JvmStatic
    fun createCropOptions(
        context: Context,
        shape: CropImageView.CropShape,
        aspectRatioX: Int,
        aspectRatioY: Int,
        outputWidth: Int,
        outputHeight: Int,
        outputUri: Uri
    ): CropImageOptions {
        val options = CropImageOptions()
        options.cropShape = shape
        options.fixAspectRatio = aspectRatioX > 0 && aspectRatioY > 0
        if (options.fixAspectRatio) {
            options.aspectRatioX = aspectRatioX
            options.aspectRatioY = aspectRatioY
        }
        options.outputRequestWidth = outputWidth
        options.outputRequestHeight = outputHeight
        options.outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_EXACT
        options.customOutputUri = outputUri
        return options
    }

    /** The same options under the names the profile and watch face screens call. */
    @JvmStatic
    fun buildCropOptions(
        context: Context, shape: CropImageView.CropShape, aspectRatioX: Int, aspectRatioY: Int,
        outputWidth: Int, outputHeight: Int, outputUri: Uri
    ): CropImageOptions = createCropOptions(context, shape, aspectRatioX, aspectRatioY, outputWidth, outputHeight, outputUri)

    @JvmStatic
    fun createOptions(
        context: Context, shape: CropImageView.CropShape, aspectRatioX: Int, aspectRatioY: Int,
        outputWidth: Int, outputHeight: Int, outputUri: Uri
    ): CropImageOptions = createCropOptions(context, shape, aspectRatioX, aspectRatioY, outputWidth, outputHeight, outputUri)

    /** Where the cropper writes a newly picked profile picture until the profile is saved. */
    @JvmStatic
    fun getTempProfilePictureLocation(context: Context): File = File(context.cacheDir, "temp_profile_picture.jpg")

    /** The profile picture kept for the settings screen (the server's copy, downloaded). */
    @JvmStatic
    fun getProfilePictureFile(context: Context?): File? = context?.let { File(it.filesDir, "profile_picture.jpg") }

    /** The newly cropped profile picture, or null when there is none. */
    @JvmStatic
    fun getTempImage(context: Context?): Bitmap? {
        val file = context?.let { getTempProfilePictureLocation(it) } ?: return null
        return if (file.exists()) BitmapFactory.decodeFile(file.absolutePath) else null
    }

    @JvmStatic
    fun getProfileBitmap(context: Context?): Bitmap? = getTempImage(context)

    @JvmStatic
    fun loadBitmap(context: Context?): Bitmap? = getTempImage(context)

    /** Drops the cropped picture (the user removed it or left without saving). */
    @JvmStatic
    fun clearTempImage(context: Context?, delete: Boolean) {
        val file = context?.let { getTempProfilePictureLocation(it) } ?: return
        if (delete && file.exists()) file.delete()
    }

    /** Writes a diagnostic line to the log. */
    @JvmStatic
    fun log(message: String) {
        Log.d("CropOptionsFactory", message)
    }
}
