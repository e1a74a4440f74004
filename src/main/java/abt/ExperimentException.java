package abt;

/** An experiment that can't be set active: a required key is missing or a value is malformed. */
public final class ExperimentException extends Exception {
    public ExperimentException(String message) {
        super(message);
    }
}
