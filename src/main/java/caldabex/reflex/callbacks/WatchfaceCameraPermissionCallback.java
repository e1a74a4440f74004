/*
 * Handles the camera permission flow. A granted result shows the permission message with true, and
 * a refused one launches the camera permission request. onComplete opens the camera through the
 * activity's image picker.
 */
package caldabex.reflex.callbacks;

import app.permission.ui.ResultCallback;

import caldabex.reflex.activity.WatchfaceActivity;

public final class WatchfaceCameraPermissionCallback implements ResultCallback {
   public final WatchfaceActivity activity;

   public WatchfaceCameraPermissionCallback(WatchfaceActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onResult(boolean granted) {
      if (granted) {
         this.activity.showCameraPermissionMessage(true);
      } else {
         this.activity.getCameraPermissionLauncher().launch("android.permission.CAMERA");
      }
   }

   @Override
   public void onComplete() {
      this.activity.getImagePicker().openCameraForImage(this.activity);
   }
}
