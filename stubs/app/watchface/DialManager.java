package app.watchface;

/**
 * Stand-in for the watch-face packer of the wallpaper bands' vendor SDK (not served): the dial
 * manager and its kinds of dial. The wallpaper commands only fetch it and name the custom dial.
 */
public final class DialManager {
    private static final DialManager INSTANCE = new DialManager();

    public enum DialType {
        CustomDial
    }

    public static DialManager getInstance() {
        return INSTANCE;
    }
}
