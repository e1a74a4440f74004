package app.watchface;

/**
 * Stand-in for the watch-face packer of the wallpaper bands' vendor SDK (not served): how a dial's
 * preview is scaled (a factor for both axes, 0 or less for none) and the size it ends at.
 */
public final class PreviewScaleInfo {
    public final float scale;
    public final float targetWidth;
    public final float targetHeight;

    public PreviewScaleInfo(float scale, float targetWidth, float targetHeight) {
        this.scale = scale;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }
}
