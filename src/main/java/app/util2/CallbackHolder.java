package app.util2;

/**
 * Two values handed on together to a band reply's handler (the watch face reply: the face info
 * to send back, and the command that waits for it).
 */
public final class CallbackHolder {
    public final Object first;
    public final Object second;

    public CallbackHolder(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
