package app.errors;

/** An ML Kit task failed; the message says how and the cause is what it ran into. */
public class MlKitException extends Exception {
    public MlKitException(String message, Throwable cause) {
        super(message, cause);
    }
}
