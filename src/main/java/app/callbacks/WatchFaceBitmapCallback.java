/*
 * Receives a finished bitmap for the custom watch face fragment, saves it as previewBitmap, and
 * shows it in the preview image view.
 */
package app.callbacks;

import android.graphics.Bitmap;

import app.core.model.BitmapListener;

import caldabex.reflex.fragment.CustomWatchFaceFragment;

public final class WatchFaceBitmapCallback implements BitmapListener {
    public final CustomWatchFaceFragment fragment;

    public WatchFaceBitmapCallback(CustomWatchFaceFragment customWatchFaceFragment) {
        this.fragment = customWatchFaceFragment;
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        CustomWatchFaceFragment customWatchFaceFragment = this.fragment;
        // There is no null check, so a null bitmap is stored and passed straight to the image
        // view.
        customWatchFaceFragment.previewBitmap = bitmap;
        CustomWatchFaceFragment.getBinding(customWatchFaceFragment).previewImage.setImageBitmap(bitmap);
    }
}
