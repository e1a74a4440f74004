/*
 * Holds one alarm as a mutable value object: its id, time of day, label, on/off and weekly-repeat
 * flags, repeat days, delete mark, snooze length, type, and two final numbers set only at
 * construction. Every constructor ends in the twelve-argument one, which rejects a null
 * description, day list or type. The no-argument and eight-argument forms fill in a 10-minute
 * snooze and AlarmType.OTHER, and every shorter form passes 0 for delayInMin and repeatTimes.
 * equals, hashCode and toString cover those twelve fields only, and several getters expose one
 * field under two names.
 */
package app.core.model;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import hash.HashUtils;

public final class Alarm {
    /**
     * alarmId, hour and minute take any int, and no constructor checks that hour or minute is in
     * range.
     */
    public int alarmId;
    public int hour;
    public int minute;

    public String description;
    public boolean enableAlarm;
    public boolean repeatAlarmWeekly;

    public ArrayList<WeekDay> alarmRepetitionDays;
    public boolean isDelete;
    public int snoozeDuration;

    public AlarmType alarmType;
    /**
     * delayInMin and repeatTimes are final and are 0 unless the twelve-argument constructor is
     * called directly.
     */
    public final int delayInMin;
    public final int repeatTimes;

    // Each bit set in mask replaces the matching argument with its default value
    public Alarm(
            int alarmId,
            int hour,
            int minute,
            String description,
            boolean enableAlarm,
            boolean repeatAlarmWeekly,
            ArrayList alarmRepetitionDays,
            boolean isDelete,
            int snoozeDuration,
            AlarmType alarmType,
            int mask
    ) {
        // Bits used: 8 gives an empty description, 0x80 isDelete false, 0x100 snoozeDuration 10,
        // 0x200 AlarmType.OTHER. Any other bit is ignored. For example, mask 0x108 keeps the
        // other arguments but forces "" and 10. delayInMin and repeatTimes are always 0 here.
        this(alarmId, hour, minute,
                (mask & 8) != 0 ? "" : description,
                enableAlarm, repeatAlarmWeekly, alarmRepetitionDays,
                (mask & 0x80) != 0 ? false : isDelete,
                (mask & 0x100) != 0 ? 10 : snoozeDuration,
                (mask & 0x200) != 0 ? AlarmType.OTHER : alarmType,
                0, 0);
    }


    // A cycle alarm as DeviceSyncManager fills it in for the band: its day mask, switch and kind
    // (extra), and its "h:m" time.
    public long flagMask;
    /**
     * extra and alarmTime, like flagMask above, start as null or 0 and are set only from outside.
     * They are left out of equals, hashCode and toString, so two alarms that differ only in these
     * compare equal.
     */
    public app.sync.AlarmConfig extra;
    public String alarmTime;

    /**
     * Gives id 0, midnight, an empty label, disabled, not repeating, a new empty day list and not
     * deleted; the eight-argument constructor then adds the snooze and type.
     */
    public Alarm() {
        this(0, 0, 0, "", false, false, new ArrayList<>(), false);
    }

    // A band alarm slot as the Reflex 3 alarm sync builds it: a 10-minute snooze, type OTHER.
    public Alarm(int alarmId, int hour, int minute, String description, boolean enableAlarm,
            boolean repeatAlarmWeekly, ArrayList<WeekDay> alarmRepetitionDays, boolean isDelete) {
        // Passes 0 for delayInMin and repeatTimes.
        this(alarmId, hour, minute, description, enableAlarm, repeatAlarmWeekly, alarmRepetitionDays,
                isDelete, 10, AlarmType.OTHER, 0, 0);
    }

    public Alarm(
            int alarmId,
            int hour,
            int minute,
            String description,
            boolean enableAlarm,
            boolean repeatAlarmWeekly,
            ArrayList<WeekDay> alarmRepetitionDays,
            boolean isDelete,
            int snoozeDuration,
            AlarmType alarmType,
            int delayInMin,
            int repeatTimes
    ) {

        // Rejects a null description, day list or type with an exception naming the parameter,
        // before any field is set; hour, minute and snoozeDuration are not range-checked.
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(alarmRepetitionDays, "alarmRepetitionDays");
        Intrinsics.checkNotNullParameter(alarmType, "alarmType");
        this.alarmId = alarmId;
        this.hour = hour;
        this.minute = minute;
        this.description = description;
        this.enableAlarm = enableAlarm;
        this.repeatAlarmWeekly = repeatAlarmWeekly;
        // Keeps the caller's list object itself, so later changes to that list show in this alarm
        // and in its equals and hashCode.
        this.alarmRepetitionDays = alarmRepetitionDays;
        this.isDelete = isDelete;
        this.snoozeDuration = snoozeDuration;
        this.alarmType = alarmType;
        this.delayInMin = delayInMin;
        this.repeatTimes = repeatTimes;
    }

    @Override
    public final boolean equals(Object obj) {
        // Compares the twelve constructor fields in declaration order and stops at the first
        // difference; description and the day list use null-safe equality, and the type is
        // compared by identity as an enum.
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof Alarm)) {
            return false;
        }

        Alarm alarm = (Alarm) obj;
        if (this.alarmId != alarm.alarmId) {
            return false;
        }

        if (this.hour != alarm.hour) {
            return false;
        }

        if (this.minute != alarm.minute) {
            return false;
        }

        if (!Intrinsics.areEqual(this.description, alarm.description)) {
            return false;
        }

        if (this.enableAlarm != alarm.enableAlarm) {
            return false;
        }

        if (this.repeatAlarmWeekly != alarm.repeatAlarmWeekly) {
            return false;
        }

        if (!Intrinsics.areEqual(this.alarmRepetitionDays, alarm.alarmRepetitionDays)) {
            return false;
        }

        if (this.isDelete != alarm.isDelete) {
            return false;
        }

        if (this.snoozeDuration != alarm.snoozeDuration) {
            return false;
        }

        if (this.alarmType != alarm.alarmType) {
            return false;
        }

        if (this.delayInMin != alarm.delayInMin) {
            return false;
        }

        return this.repeatTimes == alarm.repeatTimes;
    }

    @Override
    public final int hashCode() {
        // Builds the usual 31-multiplier chain over the same twelve fields as equals. For alarmId
        // 1, hour 7, minute 30: ((1*31+7)*31+30)*31 = 1208*31 = 37448 before the description is
        // mixed in.
        int timeHash = ((((this.alarmId * 31) + this.hour) * 31) + this.minute) * 31;
        int descriptionHash = HashUtils.mix(this.description, timeHash, 31);
        boolean enabled = this.enableAlarm;
        // deleteValue starts true and is set false only when isDelete is false, so it always
        // equals isDelete; likewise enabledValue and weeklyValue end as 1 for true and 0 for
        // false.
        boolean deleteValue = true;
        int enabledValue = enabled ? 1 : 0;
        if (enabled) {
            enabledValue = 1;
        }
        int withEnabled = ((descriptionHash + enabledValue) * 31);
        boolean weekly = this.repeatAlarmWeekly;
        int weeklyValue = weekly ? 1 : 0;
        if (weekly) {
            weeklyValue = 1;
        }
        // The list's hashCode depends on its elements, so changing the days of an alarm held in a
        // hash-based collection changes its hash.
        int hashCode = ((this.alarmRepetitionDays.hashCode() + ((withEnabled + weeklyValue) * 31)) * 31);
        boolean deleted = this.isDelete;
        if (!deleted) {
            deleteValue = deleted;
        }

        return ((((this.alarmType.hashCode() + ((((hashCode + (deleteValue ? 1 : 0)) * 31) + this.snoozeDuration) * 31)) * 31)
                + this.delayInMin) * 31)
                + this.repeatTimes;
    }

    // Getters of the fields, as the sync handler's Java reads them.
    public final int getAlarmId() {
        return alarmId;
    }

    public final int getHour() {
        return hour;
    }

    public final int getMinute() {
        return minute;
    }

    public final String getDescription() {
        return description;
    }

    public final boolean getEnableAlarm() {
        return enableAlarm;
    }

    public final boolean getRepeatAlarmWeekly() {
        return repeatAlarmWeekly;
    }

    /**
     * Returns the stored list itself, not a copy, so callers can change this alarm's days through
     * it.
     */
    public final ArrayList<WeekDay> getAlarmRepetitionDays() {
        return alarmRepetitionDays;
    }

    // The stored alarm under the names the Reflex 3 alarm sync reads it by: label, enabled,
    // repeating, days, and isEmpty for a blank (deleted) slot.
    public final String getLabel() {
        return this.description;
    }

    /**
     * getEnabled and getEnable both read enableAlarm.
     */
    public final boolean getEnabled() {
        return this.enableAlarm;
    }

    public final boolean getEnable() {
        return this.enableAlarm;
    }

    public final boolean getRepeating() {
        return this.repeatAlarmWeekly;
    }

    public final ArrayList<WeekDay> getDays() {
        return this.alarmRepetitionDays;
    }

    /**
     * isEmpty and isDelete both read the isDelete flag.
     */
    public final boolean isEmpty() {
        return this.isDelete;
    }

    public final boolean isDelete() {
        return isDelete;
    }

    @Override
    public final String toString() {
        // Prints the twelve constructor fields under the label CoreAlarm; flagMask, extra and
        // alarmTime are not printed.
        StringBuilder builder = new StringBuilder("CoreAlarm(alarmId=").append(this.alarmId).append(", hour=")
                .append(this.hour).append(", minute=")
                .append(this.minute).append(", description=")
                .append(this.description).append(", enableAlarm=")
                .append(this.enableAlarm)
                .append(", repeatAlarmWeekly=")
                .append(this.repeatAlarmWeekly)
                .append(", alarmRepetitionDays=")
                .append(this.alarmRepetitionDays)
                .append(", isDelete=")
                .append(this.isDelete)
                .append(", snoozeDuration=")
                .append(this.snoozeDuration)
                .append(", alarmType=").append(this.alarmType).append(", delayInMin=").append(this.delayInMin).append(", repeatTimes=");
        return builder.append(this.repeatTimes).append(')').toString();
    }
}
