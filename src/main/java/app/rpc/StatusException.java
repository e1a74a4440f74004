/*
 * Takes its message and cause from the given Status2 and always leaves metadata null.
 */
package app.rpc;

/**
 * Checked exception carrying a {@link Status2}.
 */
public final class StatusException extends Exception {
    public final Status2 status;
    public final Metadata metadata;
    public final boolean writableStackTrace;


    public StatusException(Status2 status) {
        super(Status2.formatMessage(status), status.cause);
        this.status = status;
        this.metadata = null;
        this.writableStackTrace = true;
        // The field is still false while the super constructor runs, so that call skips capture;
        // this call records the trace.
        fillInStackTrace();
    }

    @Override
    public final synchronized Throwable fillInStackTrace() {
        return writableStackTrace ? super.fillInStackTrace() : this;
    }
}
