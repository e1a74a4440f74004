package model;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: the band's description of its custom watch face: codes, hash, picture sizes and format.
 */
public final class WatchfaceInfo {
    /** How the band takes the picture. */
    public enum Kind {
        ORIGINAL,
        LZO,
        RGB_LINE;

        /** The format byte the band sends: 1 LZO, 2 RGB_LINE, anything else ORIGINAL. */
        public static Kind valueOf(int code) {
            if (code == 1) {
                return LZO;
            }
            if (code == 2) {
                return RGB_LINE;
            }
            return ORIGINAL;
        }
    }

    public int code;
    public int subCode;
    public int pageCode;
    public int value;
    public String hash;
    public int sizeA;
    public int sizeB;
    public int altSizeA;
    public int altSizeB;
    public Kind format;
}
