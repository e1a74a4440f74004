package caldabex.reflex.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.databinding.ImageCropBinding
import base.BaseActivity
import caldabex.reflex.callbacks.ImageCropClickListener
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView

/**
 * Crops a picked picture for a watch face or the profile. The caller puts a bundle under
 * CROP_IMAGE_EXTRA_BUNDLE holding the source (CROP_IMAGE_EXTRA_SOURCE) and, when it has them, the
 * cropper's options (CROP_IMAGE_EXTRA_OPTIONS: shape, ratio, output size and file). A finished crop
 * comes back as RESULT_OK with the result under CROP_IMAGE_EXTRA_RESULT; cancel returns
 * RESULT_CANCELED.
 */
class ImageCropActivity : BaseActivity<ImageCropBinding>(), CropImageView.OnCropImageCompleteListener {

    /** The options the crop button crops with; null when the caller gave none. */
    @JvmField
    var cropOptions: CropImageOptions? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ImageCropBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val bundle = intent.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE")
        cropOptions = bundle?.getParcelable("CROP_IMAGE_EXTRA_OPTIONS")
        cropOptions?.let { binding.cropImageView.setImageCropOptions(it) }
        binding.cropImageView.setOnCropImageCompleteListener(this)
        bundle?.getParcelable<Uri>("CROP_IMAGE_EXTRA_SOURCE")?.let { binding.cropImageView.setImageUriAsync(it) }
        binding.cropButton.setOnClickListener(ImageCropClickListener(this, 0))
        binding.cancelButton.setOnClickListener(ImageCropClickListener(this, 1))
    }

    override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
        val activityResult = CropImage.ActivityResult(
            view.imageUri, result.uriContent, result.error, view.cropPoints, view.cropRect,
            view.rotatedDegrees, view.wholeImageRect, result.sampleSize
        )
        setResult(if (result.error == null) RESULT_OK else RESULT_CANCELED,
            Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", activityResult))
        finish()
    }
}
