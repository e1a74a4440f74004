/*
 * Takes its message and cause from the given Status2 and keeps the trailers as metadata.
 */
package app.rpc;

/**
 * The unchecked counter part of {@link StatusException}.
 */
public final class StatusRuntimeException extends RuntimeException {

    public final Status2 status;

    public final Metadata metadata;
    public final boolean writableStackTrace;


    public StatusRuntimeException(Status2 status, Metadata trailers) {
        super(Status2.formatMessage(status), status.cause);
        this.status = status;
        this.metadata = trailers;
        this.writableStackTrace = true;
        // The field is false while super runs, so the stack trace is captured here, once it has
        // become true.
        fillInStackTrace();
    }

    @Override
    public final synchronized Throwable fillInStackTrace() {
        return writableStackTrace ? super.fillInStackTrace() : this;
    }
}
