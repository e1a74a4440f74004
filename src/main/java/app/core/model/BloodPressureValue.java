/*
 * Holds one blood-pressure reading as a systolic and diastolic integer pair, with value equality
 * and hashing over both numbers.
 */
package app.core.model;

import format.StringFormat;
import app.util.Builders;

public final class BloodPressureValue {

    /**
     * Both fields are public and mutable, so changing one after the object sits in a hash-based
     * set or map changes its hash code.
     */
    public int sbp;

    public int dbp;

    public BloodPressureValue(int sbp, int dbp) {
        this.sbp = sbp;
        this.dbp = dbp;
    }

    @Override
    public final String toString() {
        StringBuilder builder = Builders.newBuilder("BloodPressureValue(sbp=").append(this.sbp).append(", dbp=");
        return StringFormat.appendValue(builder, this.dbp, ')');
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof BloodPressureValue)) {
            return false;
        }
        BloodPressureValue value = (BloodPressureValue) object;
        if (this.sbp != value.sbp) {
            return false;
        }
        return this.dbp == value.dbp;
    }

    @Override
    public final int hashCode() {
        int result = this.sbp;

        // Combines the fields as 31 * sbp + dbp; for 120 over 80 that is 3720 + 80 = 3800.
        return (result * 31) + this.dbp;
    }
}
