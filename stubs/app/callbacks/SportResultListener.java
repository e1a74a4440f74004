package app.callbacks;

import app.device.HeartRateSample;
import app.device.SportResult;
import callback.DateArgBinder;
import java.util.ArrayList;
import java.util.List;
import model.TestDataMatrix;
import model.TimedRecord;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as app.dispatch.DafitMultiSportCommand names
 * it: told the band's recorded sports. It listens where watch.protocol.WatchProtocolHandler hands on
 * the 0xB2 replies: the list of record slots (their start times), then each record read whole with
 * its samples.
 */
public interface SportResultListener extends DateArgBinder {
    void onSportResult(SportResult result);

    void onHeartRateList(List<HeartRateSample> heartRateList);

    @Override
    default void onRecordTimes(ArrayList<TimedRecord> records) {
        List<HeartRateSample> slots = null;
        if (records != null) {
            slots = new ArrayList<>();
            for (TimedRecord record : records) {
                slots.add(new HeartRateSample(record.time));
            }
        }
        onHeartRateList(slots);
    }

    @Override
    default void onRecord(TestDataMatrix record) {
        onSportResult(new SportResult(record));
    }
}
