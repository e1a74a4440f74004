package constant;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: the day a history page belongs to, by its first sync mode (today 0 to 3, yesterday 4 to 7).
 */
public enum DayOffset {
    TODAY(0),
    YESTERDAY(4);

    private final int value;

    DayOffset(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
