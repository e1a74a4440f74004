package http2;

import java.io.IOException;

/**
 * Thrown when a stream was reset; carries the reset's error code.
 */
public final class StreamResetException extends IOException {
    public final DataCallback errorCode;

    public StreamResetException(DataCallback errorCode) {
        // String concatenation renders a null errorCode as "null" instead of failing.
        super("stream was reset: " + errorCode);
        this.errorCode = errorCode;
    }
}
