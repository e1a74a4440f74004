package assets;

/** Getting the next extraction step failed; sessionId is the session it concerns (-1: none). */
public final class ExtractionTaskException extends Exception {
    public final int sessionId;

    public ExtractionTaskException(String message, int sessionId) {
        super(message);
        this.sessionId = sessionId;
    }
}
