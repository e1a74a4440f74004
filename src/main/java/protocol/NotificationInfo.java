package protocol;

/**
 * A notification as the Dafit-family band shows it: the text, the app's icon type (128 for an app
 * the band has no icon for), the band's firmware version and whether its chip is Goodix.
 */
public final class NotificationInfo {
    public final String text;
    public final int appType;
    public final int firmwareVersion;
    public final boolean goodix;

    public NotificationInfo(String text, int appType, int firmwareVersion, boolean goodix) {
        this.text = text;
        this.appType = appType;
        this.firmwareVersion = firmwareVersion;
        this.goodix = goodix;
    }
}
