package watchface;

/**
 * Stand-in for the watch-face packer of the wallpaper bands' vendor SDK (not served): one 24-byte
 * picture entry of a dial file's index, split into its fields (little-endian numbers): type at 0,
 * width at 2, data address at 4, height at 8, then x, y and flags, the frame count at 16, and the
 * rest.
 */
public final class PicIndexEntry {
    public byte[] type = new byte[2];
    public byte[] width = new byte[2];
    public byte[] address = new byte[4];
    public byte[] height = new byte[2];
    public byte[] segment10 = new byte[2];
    public byte[] segment12 = new byte[2];
    public byte[] segment14 = new byte[2];
    public byte[] frameCount = new byte[1];
    public byte[] segment17 = new byte[7];
}
