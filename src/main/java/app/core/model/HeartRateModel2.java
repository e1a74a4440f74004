/*
 * An immutable heart-rate record implementing CoreHeartRate. It holds a date, packet counters,
 * three zone thresholds with matching minute counts, and a TreeMap of detail readings keyed by
 * long. The constructor stores what it is given and fixes maxHR at 0. toString, hashCode and
 * equals each walk the same thirteen fields in declaration order, and toString renders the map
 * through TreeMapFormatter.appendMap.
 */
package app.core.model;

import java.util.Date;
import java.util.TreeMap;

import app.fit.TreeMapFormatter;
import app.util.Builders;
import kotlin.jvm.internal.Intrinsics;
import titan.commons.CoreHeartRate;

public final class HeartRateModel2 implements CoreHeartRate {
    public final Date date;
    public final int offset;
    public final int totalCount;
    public final int totalPackets;
    public final int maxHR;
    public final int silentHR;
    public final int burnFatThreshold;
    public final int aerobicThreshold;
    public final int limitExtremeExerciseThreshold;
    public final int burnFatMinutes;
    public final int aerobicMinutes;
    public final int limitExerciseMinutes;
    /**
     * The map is kept by reference as passed in, not copied, so any later change to it changes
     * this record's toString, hashCode and equals.
     */
    public final TreeMap<Long, Integer> heartRateDetails;

    /**
     * There is no maxHR parameter, so that field is 0 for every instance. The raw TreeMap argument
     * is assigned to the typed field without any check of its entries.
     */
    public HeartRateModel2(Date date, int offset, int totalCount, int totalPackets, int silentHR, int burnFatThreshold, int aerobicThreshold, int limitExtremeExerciseThreshold, int burnFatMinutes, int aerobicMinutes, int limitExerciseMinutes, TreeMap treeMap) {
        this.date = date;
        this.offset = offset;
        this.totalCount = totalCount;
        this.totalPackets = totalPackets;
        this.maxHR = 0;
        this.silentHR = silentHR;
        this.burnFatThreshold = burnFatThreshold;
        this.aerobicThreshold = aerobicThreshold;
        this.limitExtremeExerciseThreshold = limitExtremeExerciseThreshold;
        this.burnFatMinutes = burnFatMinutes;
        this.aerobicMinutes = aerobicMinutes;
        this.limitExerciseMinutes = limitExerciseMinutes;
        this.heartRateDetails = treeMap;
    }

    @Override
    public String toString() {
        StringBuilder s = Builders.newBuilder("R3HeartRateModel(date=").append(this.date).append(", offset=")
                .append(this.offset).append(", totalCount=").append(this.totalCount).append(", totalPackets=")
                .append(this.totalPackets).append(", maxHR=").append(this.maxHR).append(", silentHR=")
                .append(this.silentHR).append(", burnFatThreshold=").append(this.burnFatThreshold)
                .append(", aerobicThreshold=").append(this.aerobicThreshold).append(", limitExtremeExerciseThreshold=")
                .append(this.limitExtremeExerciseThreshold).append(", burnFatMinutes=").append(this.burnFatMinutes)
                .append(", aerobicMinutes=").append(this.aerobicMinutes).append(", limitExerciseMinutes=")
                .append(this.limitExerciseMinutes).append(", details=");
        return TreeMapFormatter.appendMap(s, this.heartRateDetails, ')');
    }

    @Override
    public int hashCode() {
        // A 31-multiplier chain starts at date.hashCode() and adds the twelve int fields in order,
        // then the map hash is added last. With every int field 0 the result is date.hashCode()
        // times 31 to the twelfth power, wrapping in int, plus the map hash. Both date and
        // heartRateDetails must be non-null here, or a NullPointerException is thrown.
        int result = (((((((((((date.hashCode() * 31 + offset) * 31 + totalCount) * 31 + totalPackets) * 31 + maxHR)
                * 31 + silentHR) * 31 + burnFatThreshold) * 31 + aerobicThreshold) * 31
                + limitExtremeExerciseThreshold) * 31 + burnFatMinutes) * 31 + aerobicMinutes) * 31
                + limitExerciseMinutes) * 31;
        return heartRateDetails.hashCode() + result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof HeartRateModel2)) {
            return false;
        } else {
            HeartRateModel2 m = (HeartRateModel2) obj;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls Date.equals, so
            // the two dates must match to the millisecond.
            if (!Intrinsics.areEqual(date, m.date)) {
                return false;
            } else if (offset != m.offset) {
                return false;
            } else if (totalCount != m.totalCount) {
                return false;
            } else if (totalPackets != m.totalPackets) {
                return false;
            } else if (maxHR != m.maxHR) {
                return false;
            } else if (silentHR != m.silentHR) {
                return false;
            } else if (burnFatThreshold != m.burnFatThreshold) {
                return false;
            } else if (aerobicThreshold != m.aerobicThreshold) {
                return false;
            } else if (limitExtremeExerciseThreshold != m.limitExtremeExerciseThreshold) {
                return false;
            } else if (burnFatMinutes != m.burnFatMinutes) {
                return false;
            } else if (aerobicMinutes != m.aerobicMinutes) {
                return false;
            } else if (limitExerciseMinutes != m.limitExerciseMinutes) {
                return false;
            } else {
                // The map comparison runs last, after all the cheap int checks. TreeMap equality
                // compares entries, not map identity.
                return Intrinsics.areEqual(heartRateDetails, m.heartRateDetails);
            }
        }
    }
}
