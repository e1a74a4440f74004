package model;

import java.util.Date;

/**
 * One alarm as the band reports it: its slot, time, day mask (bit per weekday, 127 for every day)
 * and switch, and for a one-off alarm its date.
 */
public final class AlarmEntry {
    public final int index;
    public final int hour;
    public final int minute;
    public final int repeatDays;
    public final boolean enabled;
    public Date date;

    public AlarmEntry(int index, int hour, int minute, int repeatDays, boolean enabled) {
        this.index = index;
        this.hour = hour;
        this.minute = minute;
        this.repeatDays = repeatDays;
        this.enabled = enabled;
    }
}
