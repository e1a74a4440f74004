package feature;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: marks that the app takes a band feature (music control, camera, caller name); the events go to the app event bus.
 */
public interface FeatureCallback {
}
