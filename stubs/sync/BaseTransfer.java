package sync;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as app.dispatch.StopTransferJob names it: a
 * file transfer to the band that can be stopped (cancel) and let go of (release).
 */
public abstract class BaseTransfer {
    /** Stops the transfer; notify tells the listener that it stopped. */
    public abstract void cancel(boolean notify);

    /** Lets go of the file's bytes and the listener. */
    public abstract void release();
}
