package app.listeners;

import app.device.ErrorInfo;
import app.device.Spo2Record;
import callback.HistoryCallback;
import java.util.ArrayList;
import java.util.List;
import model.ActivityEntry;
import model.DayHistory;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as app.dispatch.Spo2DataCommand names it:
 * told the blood-oxygen history the band sends. It listens where watch.protocol.WatchProtocolHandler
 * hands on the history list's kind 2 (one value and its time per record), and gets those records
 * as Spo2Records.
 */
public interface Spo2Callback extends HistoryCallback {
    void onDone();

    void onError(ErrorInfo info);

    void onSpo2Loaded(List<? extends Spo2Record> records);

    void onStart();

    void onStop();

    @Override
    default void onActivityEntries(List entries) {
        List<Spo2Record> records = new ArrayList<>();
        for (Object entry : entries) {
            records.add(new Spo2Record(((ActivityEntry) entry).date, ((ActivityEntry) entry).value));
        }
        onSpo2Loaded(records);
    }

    @Override
    default void onStatus() {
    }

    @Override
    default void onStatusChanged() {
    }

    @Override
    default void onSettingReceived() {
    }

    @Override
    default void onDayHistory(DayHistory history) {
    }
}
