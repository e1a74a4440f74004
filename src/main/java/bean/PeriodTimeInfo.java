package bean;

/** A span of the day (from start to end hour and minute) that a Dafit-family band setting covers. */
public final class PeriodTimeInfo {
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;
}
