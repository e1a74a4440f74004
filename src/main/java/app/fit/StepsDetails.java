/*
 * Immutable value of five long counters for one slot, with equality and hashing over all five
 * fields.
 */
package app.fit;

public final class StepsDetails {
    public final long slotTime;
    public final long stepsInSlot;
    public final long caloriesInSlot;
    public final long distanceInSlot;
    public final long activeTimeInSlot;

    /**
     * Arguments bind in field order: slot time, steps, calories, distance, active time; nothing is
     * checked, so negative or zero values are kept as given.
     */
    public StepsDetails(long j, long j2, long j3, long j4, long j5) {
        this.slotTime = j;
        this.stepsInSlot = j2;
        this.caloriesInSlot = j3;
        this.distanceInSlot = j4;
        this.activeTimeInSlot = j5;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StepsDetails)) {
            return false;
        }
        StepsDetails stepsDetail = (StepsDetails) obj;
        // Equal only when every one of the five longs matches.
        return this.slotTime == stepsDetail.slotTime && this.stepsInSlot == stepsDetail.stepsInSlot && this.caloriesInSlot == stepsDetail.caloriesInSlot && this.distanceInSlot == stepsDetail.distanceInSlot && this.activeTimeInSlot == stepsDetail.activeTimeInSlot;
    }

    @Override
    public int hashCode() {
        long j = this.slotTime;
        long j2 = this.stepsInSlot;
        long j3 = this.caloriesInSlot;
        long j4 = this.distanceInSlot;
        long j5 = this.activeTimeInSlot;
        // Each long is folded to an int as Long.hashCode does, by XOR of its high and low halves,
        // then the five results are combined in field order with multiplier 31 and wrapping int
        // arithmetic; for example, slotTime 1 with the other four at 0 gives 31^4 = 923521.
        return (((((((((int) (j ^ (j >>> 32))) * 31) + ((int) (j2 ^ (j2 >>> 32)))) * 31) + ((int) (j3 ^ (j3 >>> 32)))) * 31) + ((int) (j4 ^ (j4 >>> 32)))) * 31) + ((int) (j5 ^ (j5 >>> 32)));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("StepsDetails(slotTime=");
        sb.append(this.slotTime);
        sb.append(", stepsInSlot=");
        sb.append(this.stepsInSlot);
        sb.append(", caloriesInSlot=");
        sb.append(this.caloriesInSlot);
        sb.append(", distanceInSlot=");
        sb.append(this.distanceInSlot);
        sb.append(", activeTimeInSlot=");
        sb.append(this.activeTimeInSlot);
        sb.append(')');
        return sb.toString();
    }
}
