package binformat;

/**
 * Stand-in for the watch-face packer of the wallpaper bands' vendor SDK (not served): the first
 * 24-byte entry of a dial file split into its fields: a prefix, the total size at 4, the checksum
 * at 8, the screen width at 12 and height at 14, then single bytes and the reserved rest.
 */
public final class BinHeader {
    public byte[] prefix = new byte[4];
    public byte[] totalSize = new byte[4];
    public byte[] checksum = new byte[4];
    public byte[] segment12 = new byte[2];
    public byte[] segment14 = new byte[2];
    public byte[] segment16 = new byte[1];
    public byte[] segment17 = new byte[1];
    public byte[] segment18 = new byte[1];
    public byte[] segment19 = new byte[5];
}
