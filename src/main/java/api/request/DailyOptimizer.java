/*
 * Holds one day of activity for a device product: sleep, multi-sport and step totals with their
 * targets, two sleep start indices, and four maps keyed by an integer index.
 * DailyOptimizerFactory.createDailyOptimizer builds the default instance, which fills the state
 * map with EMPTY and the date map with one timestamp per minute for keys 0 to 1439. valueAt reads
 * that date map. For SLEEP it shifts lookups back by 1440 once they pass a limit set by
 * previousDaySleepStartIndex. equals, hashCode and toString cover every field in the same order,
 * so a new field has to be added to all three.
 */
package api.request;


import hash.HashUtils;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Triple;

import java.util.Date;
import java.util.HashMap;

public final class DailyOptimizer {
    public final Date date;
    public final String product;
    /**
     * A negative value lowers the limit past which valueAt moves SLEEP lookups back by a day. Zero
     * or above leaves that limit at 1439.
     */
    public int previousDaySleepStartIndex;
    /**
     * The factory's default is 1440, one past the last minute key; no method in this class reads
     * it.
     */
    public int currentDaySleepStartIndex;
    public int sleepInMinutes;
    public int sleepTargetInMinutes;
    public int multiSportDuration;
    public int multiSportTarget;
    public long steps;
    public long stepsTarget;

    public HashMap<Integer, Integer> hrIndexDetails;
    public HashMap<Integer, Triple<Long, Long, Long>> stepsIndexDetails;
    /**
     * The factory puts EMPTY at every key from 0 to 1439, so a fresh day has 1440 entries here
     * even though isEmpty never looks at this map.
     */
    public HashMap<Integer, DetailType> stateIndexDetails;
    /**
     * Maps an index to epoch milliseconds. valueAt returns 0 for any key this map lacks, including
     * the negative keys its SLEEP shift can produce.
     */
    public HashMap<Integer, Long> dateIndexDetails;

    /**
     * Only product is checked for null. hashCode calls hashCode on date and on each of the four
     * maps without checking them, so callers must pass non-null values for those as well.
     */
    public DailyOptimizer(final Date date, final String product, final int previousDaySleepStartIndex, final int currentDaySleepStartIndex, final int sleepInMinutes, final int sleepTargetInMinutes, final int multiSportDuration, final int multiSportTarget, final long steps, final long stepsTarget, final HashMap<Integer, Integer> hrIndexDetails, final HashMap<Integer, Triple<Long, Long, Long>> stepsIndexDetails, final HashMap<Integer, DetailType> stateIndexDetails, final HashMap<Integer, Long> dateIndexDetails) {
        Intrinsics.checkNotNullParameter(product, "product");
        this.date = date;
        this.product = product;
        this.previousDaySleepStartIndex = previousDaySleepStartIndex;
        this.currentDaySleepStartIndex = currentDaySleepStartIndex;
        this.sleepInMinutes = sleepInMinutes;
        this.sleepTargetInMinutes = sleepTargetInMinutes;
        this.multiSportDuration = multiSportDuration;
        this.multiSportTarget = multiSportTarget;
        this.steps = steps;
        this.stepsTarget = stepsTarget;
        this.hrIndexDetails = hrIndexDetails;
        this.stepsIndexDetails = stepsIndexDetails;
        this.stateIndexDetails = stateIndexDetails;
        this.dateIndexDetails = dateIndexDetails;
    }

    @Override
    public final int hashCode() {
        // Folds each field into a running total that is multiplied by 31 at every step, in the
        // same order equals compares them. Int overflow simply wraps.
        final int n = this.date.hashCode() * 31;
        final int n2 = ((((((HashUtils.mix(this.product, n, 31) + this.previousDaySleepStartIndex) * 31 + this.currentDaySleepStartIndex) * 31 + this.sleepInMinutes) * 31 + this.sleepTargetInMinutes) * 31 + this.multiSportDuration) * 31 + this.multiSportTarget) * 31;
        final long steps = this.steps;
        final long stepsTarget = this.stepsTarget;
        // Each long is reduced as (int)(v ^ v >>> 32), the same value Long.hashCode gives. For
        // example, steps 8000 reduces to 8000 because its upper 32 bits are zero.
        final int n3 = (this.hrIndexDetails.hashCode() + ((n2 + (int)(steps ^ steps >>> 32)) * 31 + (int)(stepsTarget ^ stepsTarget >>> 32)) * 31) * 31;
        final int n4 = (this.stepsIndexDetails.hashCode() + n3) * 31;
        final int n5 = (this.stateIndexDetails.hashCode() + n4) * 31;
        return this.dateIndexDetails.hashCode() + n5;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("DailyOptimizer(date=");
        sb.append(this.date);
        sb.append(", product=");
        sb.append(this.product);
        sb.append(", previousDaySleepStartIndex=");
        sb.append(this.previousDaySleepStartIndex);
        sb.append(", currentDaySleepStartIndex=");
        sb.append(this.currentDaySleepStartIndex);
        sb.append(", sleepInMinutes=");
        sb.append(this.sleepInMinutes);
        sb.append(", sleepTargetInMinutes=");
        sb.append(this.sleepTargetInMinutes);
        sb.append(", multiSportDuration=");
        sb.append(this.multiSportDuration);
        sb.append(", multiSportTarget=");
        sb.append(this.multiSportTarget);
        sb.append(", steps=");
        sb.append(this.steps);
        sb.append(", stepsTarget=");
        sb.append(this.stepsTarget);
        sb.append(", hrIndexDetails=");
        sb.append(this.hrIndexDetails);
        sb.append(", stepsIndexDetails=");
        sb.append(this.stepsIndexDetails);
        sb.append(", stateIndexDetails=");
        sb.append(this.stateIndexDetails);
        sb.append(", dateIndexDetails=");
        sb.append(this.dateIndexDetails);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Returns the timestamp stored at index n of the date map, or 0 when that key is absent. type
     * picks whether the SLEEP shift applies.
     */
    public final long valueAt(final int n, final DataType2 dataType2) {
        Intrinsics.checkNotNullParameter(dataType2, "type");
        // Sleep indices past the previous day's sleep start wrap back into the current day
        if (dataType2 == DataType2.SLEEP && (n > ((this.previousDaySleepStartIndex < 0) ? 1439 + this.previousDaySleepStartIndex : 1439))) {
            // Example: previousDaySleepStartIndex -120 sets the limit to 1439 - 120 = 1319, so a
            // SLEEP lookup at n = 1400 reads key -40. With the factory default of 0 the limit
            // stays 1439, and n = 1500 reads key 60.
            final Long value = this.dateIndexDetails.get(n - 1440);
            long longValue;
            if (value != null) {
                longValue = value;
            }
            else {
                longValue = 0L;
            }
            return longValue;
        }
        // Non-SLEEP types, and SLEEP indices at or below the limit, read key n unchanged.
        final Long value2 = this.dateIndexDetails.get(n);
        long longValue2;
        if (value2 != null) {
            longValue2 = value2;
        }
        else {
            longValue2 = 0L;
        }
        return longValue2;
    }

    public final boolean isEmpty() {
        // Judges emptiness only from the step, sleep and multi-sport totals and the heart-rate
        // map. Targets, sleep indices and the other three maps are ignored, so a factory default
        // still counts as empty despite its 1440 state and date entries.
        return this.steps == 0 && this.sleepInMinutes == 0 && this.multiSportDuration == 0 && this.hrIndexDetails.isEmpty();
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DailyOptimizer)) {
            return false;
        }
        final DailyOptimizer dailyOptimizer = (DailyOptimizer)o;
        // Maps compare by content through Intrinsics.areEqual, which also treats two nulls as
        // equal.
        if (!Intrinsics.areEqual(this.date, dailyOptimizer.date)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.product, dailyOptimizer.product)) {
            return false;
        }
        if (this.previousDaySleepStartIndex != dailyOptimizer.previousDaySleepStartIndex) {
            return false;
        }
        if (this.currentDaySleepStartIndex != dailyOptimizer.currentDaySleepStartIndex) {
            return false;
        }
        if (this.sleepInMinutes != dailyOptimizer.sleepInMinutes) {
            return false;
        }
        if (this.sleepTargetInMinutes != dailyOptimizer.sleepTargetInMinutes) {
            return false;
        }
        if (this.multiSportDuration != dailyOptimizer.multiSportDuration) {
            return false;
        }
        if (this.multiSportTarget != dailyOptimizer.multiSportTarget) {
            return false;
        }
        if (this.steps != dailyOptimizer.steps) {
            return false;
        }
        if (this.stepsTarget != dailyOptimizer.stepsTarget) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hrIndexDetails, dailyOptimizer.hrIndexDetails)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stepsIndexDetails, dailyOptimizer.stepsIndexDetails)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stateIndexDetails, dailyOptimizer.stateIndexDetails)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dateIndexDetails, dailyOptimizer.dateIndexDetails)) {
            return false;
        }
        return true;
    }
}
