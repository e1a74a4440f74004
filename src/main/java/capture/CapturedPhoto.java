package capture;

import android.graphics.Bitmap;

/**
 * A photo the camera screen took: the picture and how many degrees it must be turned to stand
 * upright (the camera library's bitmap photo, as the screen's save jobs read it).
 */
public final class CapturedPhoto {
    public final Bitmap bitmap;
    public final int rotation;

    public CapturedPhoto(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        this.rotation = rotation;
    }
}
