/*
 * Handles the storage permission flow. When granted, it shows the permission message with true;
 * otherwise it launches the READ_EXTERNAL_STORAGE request. onComplete opens the gallery through
 * the activity's image picker.
 */
package caldabex.reflex.callbacks;

import app.permission.ui.ResultCallback;

import caldabex.reflex.activity.WatchfaceActivity;

public final class WatchfaceStoragePermissionCallback implements ResultCallback {
   public final WatchfaceActivity activity;

   public WatchfaceStoragePermissionCallback(WatchfaceActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onResult(boolean granted) {
      if (granted) {
         this.activity.showStoragePermissionMessage(true);
      } else {
         this.activity.getStoragePermissionLauncher().launch("android.permission.READ_EXTERNAL_STORAGE");
      }
   }

   @Override
   public void onComplete() {
      this.activity.getImagePicker().openGallery(this.activity);
   }
}
