package app.core.model;

import java.util.Calendar;

/**
 * What a band answers about its clock: the time it keeps (Data, with the day of the week where the
 * band sends one), its time settings (TimeZoneOffsets), or nothing (Empty).
 */
public abstract class SyncData {

    public static class Data extends SyncData {
        public final Calendar calendar;
        public final WeekDay weekDay;

        public Data(Calendar calendar, WeekDay weekDay) {
            this.calendar = calendar;
            this.weekDay = weekDay;
        }

        public String toString() {
            return "Data(calendar=" + calendar.getTime() + ", weekDay=" + weekDay + ')';
        }
    }

    /** The band's time from a reply that carries no day of the week. */
    public static final class SyncTime extends Data {
        public SyncTime(Calendar calendar) {
            super(calendar, null);
        }
    }

    /** The zone codes of the user's and the phone's time zones, and whether units are metric. */
    public static class TimeZoneOffsets extends SyncData {
        public final int baseCode;
        public final int deviceCode;
        public final boolean isMetric;

        public TimeZoneOffsets(int baseCode, int deviceCode, boolean isMetric) {
            this.baseCode = baseCode;
            this.deviceCode = deviceCode;
            this.isMetric = isMetric;
        }

        public String toString() {
            return "TimeZoneOffsets(baseCode=" + baseCode + ", deviceCode=" + deviceCode + ", isMetric=" + isMetric + ')';
        }
    }

    /** The time settings as the sync sends them. */
    public static final class TimeSettings extends TimeZoneOffsets {
        public TimeSettings(int baseCode, int deviceCode, boolean isMetric) {
            super(baseCode, deviceCode, isMetric);
        }
    }

    public static final class Empty extends SyncData {
        public String toString() {
            return "Empty";
        }
    }
}
