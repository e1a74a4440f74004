package http2;

/** The error code of a reset HTTP/2 stream (RST_STREAM), as StreamResetException carries it. */
public final class DataCallback {
    public final int httpCode;

    public DataCallback(int httpCode) {
        this.httpCode = httpCode;
    }

    @Override
    public String toString() {
        return String.valueOf(httpCode);
    }
}
