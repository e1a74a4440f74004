package watchface;

/**
 * Stand-in for the watch-face packer of the wallpaper bands' vendor SDK (not served): a picture's
 * pixel data in the dial file (RGB565, or size-prefixed compressed frames), with its type.
 */
public final class PicDataBlock {
    public final int type;
    public final byte[] data;

    public PicDataBlock(int type, byte[] data) {
        this.type = type;
        this.data = data;
    }
}
