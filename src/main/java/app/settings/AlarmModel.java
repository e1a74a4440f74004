/*
 * Holds one alarm's settings as a mutable value object, with equality, hashing and a text form
 * that all cover the same ten fields in the same order. The constructor takes the id, description,
 * enabled and repeat flags, time and days. It always starts the type as OTHER, the delete flag as
 * false and the snooze length as 10, and callers change these afterwards through the public
 * fields. Every field is public and mutable, so changing one after the object is placed in a
 * hashed collection changes its hash.
 */
package app.settings;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import app.core.model.AlarmType;
import app.core.model.WeekDay;
import hash.HashUtils;

public final class AlarmModel {
    public int alarmId;
    public String description;
    public boolean enableAlarm;
    public boolean isDelete;
    public AlarmType alarmType;
    public int snoozeDuration;
    public boolean repeatAlarm;
    public int hour;
    public int min;
    public ArrayList<WeekDay> alarmDays;

    /**
     * The Kotlin intrinsic checks reject a null description or alarmDays before any field is
     * assigned. The alarmDays reference is stored as given, so later edits to the caller's list
     * also show up in this model, in its hash and in its equality.
     */
    public AlarmModel(int alarmId, String description, boolean enableAlarm, boolean repeatAlarm, int hour, int min, ArrayList<WeekDay> alarmDays) {
        AlarmType type = AlarmType.OTHER;
        Intrinsics.checkNotNullParameter(description, "description");
        // This checks the local type, which is always OTHER at this point, so this check cannot
        // fail.
        Intrinsics.checkNotNullParameter(type, "alarmType");
        Intrinsics.checkNotNullParameter(alarmDays, "alarmDays");
        this.alarmId = alarmId;
        this.description = description;
        this.enableAlarm = enableAlarm;
        this.isDelete = false;
        this.alarmType = type;
        this.snoozeDuration = 10;
        this.repeatAlarm = repeatAlarm;
        this.hour = hour;
        this.min = min;
        this.alarmDays = alarmDays;
    }

    @Override
    public final int hashCode() {
        // The hash starts from HashUtils.mix over the description and alarmId * 31. Each following
        // step adds the next field and multiplies by 31, in the same order that equals compares
        // the fields. Any field added to equals should also be added here, or equal objects could
        // hash differently.
        int result = HashUtils.mix(this.description, this.alarmId * 31, 31);
        result = (result + (this.enableAlarm ? 1 : 0)) * 31;
        result = (result + (this.isDelete ? 1 : 0)) * 31;
        // The enum's hashCode is the identity hash inherited from Object, so the result can differ
        // between processes and should not be stored.
        result = ((this.alarmType.hashCode() + result) * 31 + this.snoozeDuration) * 31;
        result = (((result + (this.repeatAlarm ? 1 : 0)) * 31 + this.hour) * 31 + this.min) * 31;
        // ArrayList.hashCode depends on element order. The same days listed in a different order
        // give a different hash, and equals treats them as different too.
        return this.alarmDays.hashCode() + result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlarmModel)) {
            return false;
        }
        AlarmModel other = (AlarmModel) obj;
        if (this.alarmId != other.alarmId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, other.description)) {
            return false;
        }
        if (this.enableAlarm != other.enableAlarm) {
            return false;
        }
        if (this.isDelete != other.isDelete) {
            return false;
        }
        // Enum constants are singletons, so comparing the references is enough here.
        if (this.alarmType != other.alarmType) {
            return false;
        }
        if (this.snoozeDuration != other.snoozeDuration) {
            return false;
        }
        if (this.repeatAlarm != other.repeatAlarm) {
            return false;
        }
        if (this.hour != other.hour) {
            return false;
        }
        if (this.min != other.min) {
            return false;
        }
        // This is list equality, which checks the elements in order; an empty list equals only
        // another empty list.
        if (!Intrinsics.areEqual(this.alarmDays, other.alarmDays)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        // Each field is read once into a local, then the text is built as "AlarmModel(alarmId=…,
        // …, alarmDays=…)" in field declaration order.
        int id = this.alarmId;
        String desc = this.description;
        boolean enabled = this.enableAlarm;
        boolean deleted = this.isDelete;
        AlarmType type = this.alarmType;
        int snooze = this.snoozeDuration;
        boolean repeat = this.repeatAlarm;
        int hourValue = this.hour;
        int minValue = this.min;
        ArrayList<WeekDay> days = this.alarmDays;
        StringBuilder sb = new StringBuilder();
        sb.append("AlarmModel(alarmId=");
        sb.append(id);
        sb.append(", description=");
        sb.append(desc);
        sb.append(", enableAlarm=");
        sb.append(enabled);
        sb.append(", isDelete=");
        sb.append(deleted);
        sb.append(", alarmType=");
        sb.append(type);
        sb.append(", snoozeDuration=");
        sb.append(snooze);
        sb.append(", repeatAlarm=");
        sb.append(repeat);
        sb.append(", hour=");
        sb.append(hourValue);
        sb.append(", min=");
        sb.append(minValue);
        sb.append(", alarmDays=");
        sb.append(days);
        sb.append(")");
        return sb.toString();
    }
}
