package watchface;

/**
 * Stand-in for the watch-face packer of the wallpaper bands' vendor SDK (not served): a picture's
 * 24 index bytes as they are written back into the dial file, with the picture's type.
 */
public final class PicHeaderBlock {
    public final int type;
    public final byte[] data;

    public PicHeaderBlock(int type, byte[] data) {
        this.type = type;
        this.data = data;
    }
}
