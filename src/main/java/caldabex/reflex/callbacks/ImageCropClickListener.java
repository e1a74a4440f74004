/*
 * Click handler for the two buttons of the crop screen, picked by mode. Mode 0 starts an
 * asynchronous crop of the image view, taking the output format, quality, requested width and
 * height, size options and custom output URI from the activity's crop options; if those options
 * are null, the click does nothing. Any other mode cancels by setting result code 0
 * (RESULT_CANCELED) and finishing the activity.
 */
package caldabex.reflex.callbacks;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.canhub.cropper.CropImageView;

import com.canhub.cropper.CropImageOptions;
import caldabex.reflex.activity.ImageCropActivity;

public final class ImageCropClickListener implements View.OnClickListener {
    public final ImageCropActivity cropActivity;
    public final int mode;

    public ImageCropClickListener(ImageCropActivity activity, int mode) {
        this.mode = mode;
        this.cropActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                var activity = this.cropActivity;
                CropImageOptions options = activity.cropOptions;
                if (options != null) {
                    CropImageView cropImageView = activity.getBinding().cropImageView;
                    Bitmap.CompressFormat compressFormat = options.outputCompressFormat;
                    int quality = options.outputCompressQuality;
                    int width = options.outputRequestWidth;
                    int height = options.outputRequestHeight;
                    CropImageView.RequestSizeOptions requestSizeOptions = options.outputRequestSizeOptions;
                    CropImageOptions options2 = activity.cropOptions;
                    // croppedImageAsync delivers its output through the crop view's completion
                    // callback, so onClick returns before the crop is done.
                    cropImageView.croppedImageAsync(compressFormat, quality, width, height, requestSizeOptions, options2 != null ? options2.customOutputUri : null);
                }
                break;
            }
            default: {
                var activity = (Activity) this.cropActivity;
                activity.setResult(0);
                activity.finish();
                break;
            }
        }
    }
}
