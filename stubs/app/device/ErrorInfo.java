package app.device;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as app.dispatch.Spo2DataCommand names it:
 * why a history read failed, as the band's error code.
 */
public final class ErrorInfo {
    public final int code;

    public ErrorInfo(int code) {
        this.code = code;
    }
}
