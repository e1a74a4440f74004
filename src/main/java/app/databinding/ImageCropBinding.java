/*
 * Inflates the image crop layout and keeps its root with the crop view and the crop and cancel
 * buttons, each found once by id while the binding is built, so callers reach them as plain
 * fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.canhub.cropper.CropImageView;
import com.titan.smartworld.R;

/**
 * Binding of activity_image_crop: the cropper and its crop and cancel buttons.
 */
public final class ImageCropBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final CropImageView cropImageView;
    public final Button cropButton;
    public final Button cancelButton;

    private ImageCropBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        this.cropImageView = rootView.findViewById(R.id.crop_image_view);
        this.cropButton = rootView.findViewById(R.id.crop_button);
        this.cancelButton = rootView.findViewById(R.id.cancel_button);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ImageCropBinding inflate(LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container, and the cast throws
        // ClassCastException if the layout's root is not a ConstraintLayout.
        return new ImageCropBinding((ConstraintLayout) inflater.inflate(R.layout.activity_image_crop, null, false));
    }
}
