/*
 * Describes one time slot's steps, calories, distance and active time as an immutable group of
 * five longs with matching equals, hashCode and toString.
 */
package api.request;

public final class StepsDetails {
    public final long activeTimeInSlot;
    public final long caloriesInSlot;
    public final long distanceInSlot;
    public final long slotTime;
    public final long stepsInSlot;

    @Override
    public final int hashCode() {
        // Each long is reduced to an int by XOR of its halves, e.g. slotTime 4294967297 (high half
        // 1, low half 1) folds to 0, so different values can share a hash while equals still
        // separates them.
        int result = (int) (this.slotTime ^ (this.slotTime >>> 32));
        result = result * 31 + (int) (this.stepsInSlot ^ (this.stepsInSlot >>> 32));
        result = result * 31 + (int) (this.caloriesInSlot ^ (this.caloriesInSlot >>> 32));
        result = result * 31 + (int) (this.distanceInSlot ^ (this.distanceInSlot >>> 32));
        return result * 31 + (int) (this.activeTimeInSlot ^ (this.activeTimeInSlot >>> 32));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StepsDetails)) {
            return false;
        }
        StepsDetails stepsDetails = (StepsDetails) obj;
        // Compares all five fields with ==, which is exact for longs; a difference in any one slot
        // makes the enclosing Steps details maps unequal.
        return this.slotTime == stepsDetails.slotTime && this.stepsInSlot == stepsDetails.stepsInSlot && this.caloriesInSlot == stepsDetails.caloriesInSlot && this.distanceInSlot == stepsDetails.distanceInSlot && this.activeTimeInSlot == stepsDetails.activeTimeInSlot;
    }

    /**
     * Arguments come slotTime first, unlike the field declaration order; callers must pass values
     * in this positional order.
     */
    public StepsDetails(long slotTime, long stepsInSlot, long caloriesInSlot, long distanceInSlot, long activeTimeInSlot) {
        this.slotTime = slotTime;
        this.stepsInSlot = stepsInSlot;
        this.caloriesInSlot = caloriesInSlot;
        this.distanceInSlot = distanceInSlot;
        this.activeTimeInSlot = activeTimeInSlot;
    }

    @Override
    public final String toString() {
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
