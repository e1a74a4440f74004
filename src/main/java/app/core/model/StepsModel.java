/*
 * An immutable step-count record implementing CoreSteps. It holds a date, slot-layout counters,
 * four long totals and a TreeMap of StepsSlotData keyed by int. The constructor stores each
 * argument as given. toString, hashCode and equals all cover the same ten fields, and toString
 * renders the map through TreeMapFormatter.appendMap.
 */
package app.core.model;

import java.util.Date;
import java.util.TreeMap;

import app.fit.TreeMapFormatter;
import app.util.Builders;
import kotlin.jvm.internal.Intrinsics;
import titan.commons.CoreSteps;
import titan.commons.StepsSlotData;

public final class StepsModel implements CoreSteps {
    public final Date date;
    public final int offset;
    public final int slotDuration;
    public final int headerNumber;
    public final int packets;
    public final long totalSteps;
    public final long totalCalories;
    public final long totalDistance;
    public final long totalActiveTime;
    /**
     * The map passed to the constructor is kept by reference, so later changes to it show up in
     * toString, hashCode and equals.
     */
    public final TreeMap<Integer, StepsSlotData> stepsDetails;

    public StepsModel(Date date, int offset, int slotDuration, int headerNumber, int packets, long totalSteps, long totalCalories, long totalDistance, long totalActiveTime, TreeMap<Integer, StepsSlotData> stepsDetails) {
        this.date = date;
        this.offset = offset;
        this.slotDuration = slotDuration;
        this.headerNumber = headerNumber;
        this.packets = packets;
        this.totalSteps = totalSteps;
        this.totalCalories = totalCalories;
        this.totalDistance = totalDistance;
        this.totalActiveTime = totalActiveTime;
        this.stepsDetails = stepsDetails;
    }

    public String toString() {
        StringBuilder s = Builders.newBuilder("R3Steps(date=").append(this.date).append(", offset=")
                .append(this.offset).append(", slotDuration=").append(this.slotDuration)
                .append(", headerNumber=").append(this.headerNumber).append(", packets=")
                .append(this.packets).append(", totalSteps=").append(this.totalSteps)
                .append(", totalCalories=").append(this.totalCalories).append(", totalDistance=")
                .append(this.totalDistance).append(", totalActiveTime=").append(this.totalActiveTime)
                .append(", stepsDetails=");
        return TreeMapFormatter.appendMap(s, this.stepsDetails, ')');
    }

    @Override
    public int hashCode() {
        // date and stepsDetails are dereferenced directly, so hashCode throws NullPointerException
        // when either is null, even though equals allows null for both.
        int i = ((((date.hashCode() * 31 + offset) * 31 + slotDuration) * 31) + headerNumber) * 31;
        i = (i + packets) * 31;
        long l = totalSteps;
        // Each long is folded to an int by XORing its high and low 32 bits, the same as
        // Long.hashCode. For totalSteps 5000 the high half is 0, so the fold is 5000. A value of
        // 2^32 + 7 folds to 1 XOR 7, which is 6.
        int i2 = (i + (int) (l ^ (l >>> 32))) * 31;
        l = totalCalories;
        i2 = (i2 + (int) (l ^ (l >>> 32))) * 31;
        l = totalDistance;
        i2 = (i2 + (int) (l ^ (l >>> 32))) * 31;
        l = totalActiveTime;
        return (i2 + (int) (l ^ (l >>> 32))) * 31 + stepsDetails.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StepsModel)) return false;
        StepsModel other = (StepsModel) o;
        // Fields are compared in the same order as the hash, with the map comparison, the
        // costliest, last.
        return Intrinsics.areEqual(this.date, other.date) &&
                this.offset == other.offset &&
                this.slotDuration == other.slotDuration &&
                this.headerNumber == other.headerNumber &&
                this.packets == other.packets &&
                this.totalSteps == other.totalSteps &&
                this.totalCalories == other.totalCalories &&
                this.totalDistance == other.totalDistance &&
                this.totalActiveTime == other.totalActiveTime &&
                Intrinsics.areEqual(this.stepsDetails, other.stepsDetails);
    }
}
