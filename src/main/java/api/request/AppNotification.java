package api.request;

/**
 * One row of the AppNotification table: the last message forwarded to the band for one app and
 * title, so that a repeat of it is not sent again.
 */
public final class AppNotification {
    public int packageIDAndTitleHashCode;
    public int messageHashCode;
    public long lastSentTime;

    public AppNotification(int packageIDAndTitleHashCode, int messageHashCode, long lastSentTime) {
        this.packageIDAndTitleHashCode = packageIDAndTitleHashCode;
        this.messageHashCode = messageHashCode;
        this.lastSentTime = lastSentTime;
    }

    /** The hash of the message last sent, under the name the notification listener reads it by. */
    public int getTextHash() {
        return messageHashCode;
    }
}
