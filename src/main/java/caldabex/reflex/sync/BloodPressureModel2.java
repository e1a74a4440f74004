/*
 * Immutable blood pressure reading: systolic and diastolic values with a timestamp, compared by
 * all three fields.
 */
package caldabex.reflex.sync;

public final class BloodPressureModel2 {
    public final int diastolic;
    public final int systolic;
    public final long timestamp;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BloodPressureModel2)) {
            return false;
        }
        BloodPressureModel2 bloodPressureModel2 = (BloodPressureModel2) obj;
        return this.timestamp == bloodPressureModel2.timestamp && this.systolic == bloodPressureModel2.systolic && this.diastolic == bloodPressureModel2.diastolic;
    }

    public int hashCode() {
        // Folds the 64-bit timestamp into an int by XOR of its two halves, then mixes in both
        // pressures with factor 31. It uses the same fields that equals compares.
        return (((((int) (this.timestamp ^ (this.timestamp >>> 32))) * 31) + this.systolic) * 31) + this.diastolic;
    }

    public String toString() {
        return "BPModel(time=" + this.timestamp + ", sbp=" + this.systolic + ", dbp=" + this.diastolic + ')';
    }

    public BloodPressureModel2(long timestamp, int systolic, int diastolic) {
        this.timestamp = timestamp;
        this.systolic = systolic;
        this.diastolic = diastolic;
    }

    /**
     * Reading with no time: the timestamp is 0, so two such readings with equal pressures are
     * equal.
     */
    public BloodPressureModel2(int systolic, int diastolic) {
        this(0L, systolic, diastolic);
    }
}
