package assets;

/** Getting the next extraction step failed; sessionId is the session it concerns (-1: none). */
public final class DateUtils2Exception extends Exception {
    public final int sessionId;

    public DateUtils2Exception(String message, int sessionId) {
        super(message);
        this.sessionId = sessionId;
    }
}
