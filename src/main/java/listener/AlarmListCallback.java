package listener;

import java.util.List;

import model.AlarmEntry;

/** Told the alarms the band reports (its alarm list reply). */
public interface AlarmListCallback {
    void onAlarms(List<AlarmEntry> alarms);
}
