/*
 * Holds a date, a step total, an int slotTime and a key-sorted map of StepsDetails, with equality,
 * hashing and text over all four fields.
 */
package app.fit;

import java.util.Date;
import java.util.TreeMap;

import kotlin.jvm.internal.Intrinsics;

public final class StepsRecord {
    public final Date date;
    public long totalSteps;
    public TreeMap<Long, StepsDetails> details;
    public int slotTime;

    /**
     * Argument order is date, total, slotTime, then the map; only date is checked, so the map may
     * arrive null.
     */
    public StepsRecord(Date date, long j, int i, TreeMap<Long, StepsDetails> treeMap) {
        Intrinsics.checkNotNullParameter(date, "date");
        this.date = date;
        this.totalSteps = j;
        this.slotTime = i;
        this.details = treeMap;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StepsRecord)) {
            return false;
        }
        StepsRecord gFitSteps = (StepsRecord) obj;
        // Any one differing field makes the records unequal; the maps are compared entry by entry
        // through StepsDetails.equals.
        if (!Intrinsics.areEqual(this.date, gFitSteps.date) || this.totalSteps != gFitSteps.totalSteps || this.slotTime != gFitSteps.slotTime || !Intrinsics.areEqual(this.details, gFitSteps.details)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = this.date.hashCode() * 31;
        long j = this.totalSteps;
        // Equivalent to hashing date, totalSteps, slotTime and details in that order with
        // multiplier 31, with the date term folded inward.
        return this.details.hashCode() + ((((((int) (j ^ (j >>> 32))) + hashCode) * 31) + this.slotTime) * 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GFitSteps(date=");
        sb.append(this.date);
        sb.append(", totalSteps=");
        sb.append(this.totalSteps);
        sb.append(", slotTime=");
        sb.append(this.slotTime);
        sb.append(", details=");
        sb.append(this.details);
        sb.append(')');
        return sb.toString();
    }
}
