/*
 * Carries one day's step summary: a date, a slot duration, four running totals and a key-sorted
 * map of per-slot details. The totals are public and writable, while date, slot duration, offset
 * and the map reference are fixed after construction. equals and hashCode read every field, so the
 * object acts as a value only while it is not changed inside a hash-based collection.
 */
package app.core.model;

import java.util.Date;
import java.util.TreeMap;
import kotlin.jvm.internal.Intrinsics;
import titan.commons.CoreSteps;
import titan.commons.StepsSlotData;

//RETSteps
public final class StepsDaily implements CoreSteps {
    public final Date date;
    public final int offset;
    public final int slotDuration;
    /**
     * These four totals are non-final and feed hashCode. Changing one after the object is stored
     * in a HashSet or used as a HashMap key leaves it filed under its old hash.
     */
    public long totalSteps;
    public long totalCalories;
    public long totalDistance;
    public long totalActiveTime;
    /**
     * Entries are kept in ascending order of their Long key.
     */
    public final TreeMap<Long, StepsSlotData> stepsDetails;

    @Override
    public final String toString() {
        return "RETSteps(date=" + this.date + ", offset=" + this.offset + ", slotDuration=" + this.slotDuration + ", totalSteps=" + this.totalSteps + ", totalCalories=" + this.totalCalories + ", totalDistance=" + this.totalDistance + ", totalActiveTime=" + this.totalActiveTime + ", stepsDetails=" + this.stepsDetails + ')';
    }

    /**
     * The raw TreeMap argument is assigned to the typed field unchecked, so entries of the wrong
     * type only fail when they are read. offset is always 0. Only date is null-checked; hashCode
     * also dereferences stepsDetails, so hashing needs it non-null.
     */
    public StepsDaily(Date date, int slotDuration, long totalSteps, long totalCalories, long totalDistance, long totalActiveTime, TreeMap stepsDetails) {
        Intrinsics.checkNotNullParameter(date, "date");
        this.date = date;
        this.offset = 0;
        this.slotDuration = slotDuration;
        this.totalSteps = totalSteps;
        this.totalCalories = totalCalories;
        this.totalDistance = totalDistance;
        this.totalActiveTime = totalActiveTime;
        this.stepsDetails = stepsDetails;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof StepsDaily)) {
                return false;
            } else {
                StepsDaily that = (StepsDaily)other;
                if (!Intrinsics.areEqual(this.date, that.date)) {
                    return false;
                } else if (this.offset != that.offset) {
                    return false;
                } else if (this.slotDuration != that.slotDuration) {
                    return false;
                } else if (this.totalSteps != that.totalSteps) {
                    return false;
                } else if (this.totalCalories != that.totalCalories) {
                    return false;
                } else if (this.totalDistance != that.totalDistance) {
                    return false;
                } else if (this.totalActiveTime != that.totalActiveTime) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.stepsDetails, that.stepsDetails);
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        long steps = this.totalSteps;
        long calories = this.totalCalories;
        long distance = this.totalDistance;
        long activeTime = this.totalActiveTime;

        int result = this.date.hashCode();
        result = (result * 31 + this.offset) * 31 + this.slotDuration;
        // Each long is folded to an int by XORing its high and low 32 bits. For example,
        // 5_000_000_000 has high word 1 and low word 705032704, giving 705032705.
        result = result * 31 + ((int)(steps ^ steps >>> 32));
        result = result * 31 + ((int)(calories ^ calories >>> 32));
        result = result * 31 + (int)(distance ^ distance >>> 32);
        result = result * 31 + (int)(activeTime ^ activeTime >>> 32);
        result = result * 31 + this.stepsDetails.hashCode();

        return result;
    }
}
