package app.watchface;

import android.graphics.Bitmap;

/**
 * Stand-in for the watch-face packer of the wallpaper bands' vendor SDK (not served): one picture
 * of a dial file decoded for its preview: its type, its bitmap and size, and where it is drawn.
 */
public final class DialFrame {
    public final int type;
    public final Bitmap bitmap;
    public final int width;
    public final int height;
    public final int x;
    public final int y;

    public DialFrame(int type, Bitmap bitmap, int width, int height, int x, int y) {
        this.type = type;
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
    }
}
