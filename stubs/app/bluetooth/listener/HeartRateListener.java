package app.bluetooth.listener;

import app.bluetooth.model.HeartRateInfo;
import callback.HealthCallback;
import model.HeartRateData;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as app.dispatch.HeartRateHistoryRequest names
 * it: told each heart-rate history page the band sends. It listens where
 * watch.protocol.WatchProtocolHandler hands on a finished history page, and gets it as a
 * HeartRateInfo; the other health readings are not its business.
 */
public interface HeartRateListener extends HealthCallback {
    void onHeartRateInfo(HeartRateInfo info);

    void onFinish();

    void onStart();

    void onStop();

    void onPause();

    void onResume();

    @Override
    default void onHeartRateHistory(HeartRateData history) {
        onHeartRateInfo(history == null ? null : new HeartRateInfo(history.startTime, history.values));
    }

    @Override
    default void onHeartRate(HeartRateData heartRate) {
    }

    @Override
    default void onMeasurement() {
    }

    @Override
    default void onSegmentsReceived() {
    }

    @Override
    default void onTimedValues() {
    }

    @Override
    default void onMeasureResult() {
    }

    @Override
    default void onMeasureUpdate() {
    }
}
