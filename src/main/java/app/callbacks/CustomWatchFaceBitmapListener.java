/*
 * Receives a rendered preview bitmap, keeps it in the fragment's previewBitmap field and shows it
 * in the binding's previewImage view.
 */
package app.callbacks;

import android.graphics.Bitmap;

import app.core.model.BitmapListener;
import caldabex.reflex.fragment.CustomWatchFaceFragment;

public final class CustomWatchFaceBitmapListener implements BitmapListener
{
    public final CustomWatchFaceFragment fragment;

    public CustomWatchFaceBitmapListener(final CustomWatchFaceFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onBitmapReady(final Bitmap previewBitmap) {
        // Each call replaces the preview bitmap the fragment held before.
        this.fragment.previewBitmap = previewBitmap;
        CustomWatchFaceFragment.getBinding(this.fragment).previewImage.setImageBitmap(previewBitmap);
    }
}
