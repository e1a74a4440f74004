package tasks;

/** Wraps what a continuation threw; its cause is what the continued task fails with. */
public class ContinuationException extends RuntimeException {
    public ContinuationException(Throwable cause) {
        super(cause);
    }
}
