/*
 * Receives a BitmapSender render, stores it as the fragment's previewBitmap so that onApply sends
 * it, and displays it in rightIcon2.
 */
package caldabex.reflex.fragment;

import android.graphics.Bitmap;

import app.core.model.BitmapListener;

public final class PreviewBitmapListener implements BitmapListener {

    public final CustomWatchFaceFragment fragment;


    public PreviewBitmapListener(CustomWatchFaceFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        fragment.previewBitmap = bitmap;
        CustomWatchFaceFragment.getBinding(fragment).rightIcon2.setImageBitmap(bitmap);
    }
}
