/*
 * Callback that receives a Bitmap once it is ready.
 */
package app.core.model;

import android.graphics.Bitmap;

public interface BitmapListener {
    void onBitmapReady(Bitmap bmp);
}
