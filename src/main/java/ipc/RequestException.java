package ipc;

/** A failed request to a messenger service; code tells why (3: timed out). */
public class RequestException extends Exception {
    public final int code;

    public RequestException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
