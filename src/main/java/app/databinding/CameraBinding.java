/*
 * Holds the camera screen's views for a data binding that observes no fields, so zero goes to
 * ViewDataBinding. The constructor stores each view it receives under its layout name. It then
 * stores several of those same objects a second time under other names, so no new views are
 * created.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import io.fotoapparat.view.CameraView;

public abstract class CameraBinding extends ViewDataBinding {
   public static final int DEFAULT_BIND_FLAG = 0;
   public final ImageView captureButton;
   public final CameraView cameraView;
   public final ImageView closeButton;
   public final LinearLayout controlsLayout;
   public final FrameLayout overlayContainer;
   public final ImageView flashButton;
   public final ImageView galleryButton;
   public final ConstraintLayout previewContainer;
   public final ConstraintLayout rootLayout;
   public final ImageView switchButton;
   public final TextView timerView;

   // The same views under the names the camera screen and its callbacks read (by their ids in
   // activity_camera): the root, the description panel, the photo shown after a capture, the
   // preview panel and the controls it replaces, and the info button.
   public final ConstraintLayout container;
   public final ConstraintLayout cameraDescription;
   public final ImageView capturedImage;
   public final FrameLayout previewLayout, preview;
   public final LinearLayout cameraControls, selectionLayout;
   public final ImageView infoButton;

   /**
    * Parameters come in a different order from the field declarations. After root, the fourth view
    * is switchButton and the seventh is captureButton, so a caller passing views by position must
    * follow this list.
    */
   public CameraBinding(Object bindingComponent, View root, ConstraintLayout rootLayout, CameraView cameraView, ImageView flashButton, ImageView switchButton, ConstraintLayout previewContainer, TextView timerView, ImageView captureButton, ImageView galleryButton, FrameLayout overlayContainer, LinearLayout controlsLayout, ImageView closeButton) {
      super(bindingComponent, root, 0);
      this.rootLayout = rootLayout;
      this.cameraView = cameraView;
      this.flashButton = flashButton;
      this.switchButton = switchButton;
      this.previewContainer = previewContainer;
      this.timerView = timerView;
      this.captureButton = captureButton;
      this.galleryButton = galleryButton;
      this.overlayContainer = overlayContainer;
      this.controlsLayout = controlsLayout;
      this.closeButton = closeButton;
      // From here each field refers to an object already stored above, so a change made through
      // either name shows on one view. For example, hiding preview also hides previewLayout and
      // overlayContainer, since all three hold the same FrameLayout.
      this.container = previewContainer;
      this.cameraDescription = rootLayout;
      this.capturedImage = captureButton;
      this.previewLayout = overlayContainer;
      this.preview = overlayContainer;
      this.cameraControls = controlsLayout;
      this.selectionLayout = controlsLayout;
      this.infoButton = galleryButton;
   }
}
