package callback;

import java.util.ArrayList;
import model.TestDataMatrix;
import model.TimedRecord;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: told the band's recorded sessions: their start times, then each record with its samples.
 */
public interface DateArgBinder {
    void onRecordTimes(ArrayList<TimedRecord> records);

    void onRecord(TestDataMatrix record);
}
