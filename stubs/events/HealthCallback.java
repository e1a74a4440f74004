package events;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: told that the band measured (its heart rate characteristic reported).
 */
public interface HealthCallback {
    void onMeasurement();
}
