package callback;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: told the health readings the band reports (heart rate, its history, measurements).
 */
public interface HealthCallback extends events.HealthCallback {
    void onSegmentsReceived();

    void onTimedValues();

    void onMeasureResult();

    void onMeasureUpdate();

    void onHeartRateHistory(model.HeartRateData history);

    void onHeartRate(model.HeartRateData heartRate);
}
