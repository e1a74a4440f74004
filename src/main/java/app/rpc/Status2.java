package app.rpc;

/**
 * A call's outcome as the rpc exceptions carry it (StatusException, StatusRuntimeException): a
 * code, an optional description and the cause.
 */
public final class Status2 {
    public final int code;
    public final String description;
    public final Throwable cause;

    public Status2(int code, String description, Throwable cause) {
        this.code = code;
        this.description = description;
        this.cause = cause;
    }

    /** The exceptions' message: the code, then ": " and the description when there is one. */
    public static String formatMessage(Status2 status) {
        return status.description == null ? String.valueOf(status.code) : status.code + ": " + status.description;
    }
}
