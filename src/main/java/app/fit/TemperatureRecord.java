/*
 * Holds a date and a key-sorted map from long keys to float values, with equality, hashing and
 * text built from both fields.
 */
package app.fit;

import java.util.Date;
import java.util.TreeMap;

import kotlin.jvm.internal.Intrinsics;

public final class TemperatureRecord {
    public final Date date;
    /**
     * Mutable field; changing the map while a record is in a hash-based collection breaks later
     * lookups, since hashCode depends on it.
     */
    public TreeMap<Long, Float> details;

    public TemperatureRecord(Date date, TreeMap<Long, Float> details) {
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(details, "details");
        this.date = date;
        this.details = details;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TemperatureRecord)) {
            return false;
        }
        TemperatureRecord gFitTemperature = (TemperatureRecord) obj;
        if (!Intrinsics.areEqual(this.date, gFitTemperature.date)) {
            return false;
        }
        // Map values compare through Float.equals, so NaN equals NaN while 0.0f and -0.0f are
        // unequal.
        return Intrinsics.areEqual(this.details, gFitTemperature.details);
    }

    @Override
    public int hashCode() {
        return (this.date.hashCode() * 31) + this.details.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The text form begins with GFitTemperature, not with the class name.
        sb.append("GFitTemperature(date=");
        sb.append(this.date);
        sb.append(", details=");
        sb.append(this.details);
        sb.append(')');
        return sb.toString();
    }
}
