/*
 * Holds one blood pressure reading as a Date paired with a BloodPressureValue. Both are fixed at
 * construction, and equals, hashCode and toString are built from those two fields alone.
 */
package app.core.model;

import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

public final class BloodPressureRecord implements DataStoreProperties {

    public final Date date;

    public final BloodPressureValue value;

    public BloodPressureRecord(Date date, BloodPressureValue value) {

        this.date = date;
        this.value = value;
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RDafitBloodPressure(");
        sb.append("date=").append(date).append(", ");
        sb.append("value=").append(value).append(')');
        return sb.toString();
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BloodPressureRecord)) {
            return false;
        }
        BloodPressureRecord rDafitBloodPressure = (BloodPressureRecord) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so the date
        // check stops at the first mismatch before value is compared.
        if (!Intrinsics.areEqual(date, rDafitBloodPressure.date)) {
            return false;
        }
        return Intrinsics.areEqual(value, rDafitBloodPressure.value);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Folds the two hashes as date*31 + value, over the same fields equals compares.
        return (date.hashCode() * 31) + value.hashCode();
    }
}
