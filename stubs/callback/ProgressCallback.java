package callback;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: told the progress of a transfer to the band, in percent.
 */
public interface ProgressCallback {
    void onProgress(int percent);
}
