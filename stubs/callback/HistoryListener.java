package callback;

import bean.BloodPressureSample;
import java.util.ArrayList;
import java.util.List;
import model.SportEntry;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as app.dispatch.ActivityHistoryCommand names
 * it: told the blood-pressure history the band sends. It listens where
 * watch.protocol.WatchProtocolHandler hands on the history list's kind 1 (two values and their time
 * per record: systolic, then diastolic), and gets those records as BloodPressureSamples.
 */
public interface HistoryListener extends ActivityCallback {
    void onStart();

    void onHistoryLoaded(List<BloodPressureSample> list);

    void onError();

    void onCancel();

    @Override
    default void onSportEntries(List entries) {
        List<BloodPressureSample> samples = new ArrayList<>();
        for (Object entry : entries) {
            SportEntry record = (SportEntry) entry;
            samples.add(new BloodPressureSample(record.date, record.steps, record.calories));
        }
        onHistoryLoaded(samples);
    }

    @Override
    default void onStatusChanged() {
    }

    @Override
    default void onValueReceived() {
    }

    @Override
    default void onActivityHistory() {
    }
}
