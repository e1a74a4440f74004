package errors;

/** A failure while running an ML Kit task. */
public class ProcessingException extends Exception {
    public ProcessingException(String message, Throwable cause) {
        super(message, cause);
    }
}
