package callback;

import java.util.List;
import model.DayHistory;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: told the band's history pages once a day is complete, and its history settings.
 */
public interface HistoryCallback {
    void onActivityEntries(List entries);

    void onStatus();

    void onStatusChanged();

    void onSettingReceived();

    void onDayHistory(DayHistory history);
}
