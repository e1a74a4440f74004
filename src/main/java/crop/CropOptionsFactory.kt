package crop

import android.content.Context
import android.net.Uri
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView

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
}
