package callback;

import java.util.List;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: told the band's activity records and their status.
 */
public interface ActivityCallback {
    void onSportEntries(List entries);

    void onStatusChanged();

    void onValueReceived();

    void onActivityHistory();
}
