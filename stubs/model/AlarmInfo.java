package model;

/**
 * Stand-in for the band vendor's SDK (com.yc.pedometer, not served): one alarm as the Curv and
 * Talk S bands take it, the alarm command's input: its slot (id), the day mask (repeat; 0 lets the
 * command send its default mask), time, switch and snooze.
 */
public final class AlarmInfo {
    public int id;
    public byte repeat;
    public int hour;
    public int minute;
    public boolean enabled;
    public int snooze;

    public AlarmInfo(int id, byte repeat, int hour, int minute, boolean enabled, int snooze) {
        this.id = id;
        this.repeat = repeat;
        this.hour = hour;
        this.minute = minute;
        this.enabled = enabled;
        this.snooze = snooze;
    }

    @Override
    public String toString() {
        return "AlarmInfo(id=" + id + ", repeat=" + repeat + ", hour=" + hour + ", minute=" + minute
                + ", enabled=" + enabled + ", snooze=" + snooze + ')';
    }
}
