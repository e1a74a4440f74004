/*
 * One dated group of blood pressure readings, keyed by timestamp in the details TreeMap. Equality
 * and hashing cover both date and details, and toString prints the map through TreeMapFormatter.
 */
package app.fit;

import java.util.Date;
import java.util.TreeMap;

import kotlin.jvm.internal.Intrinsics;

public final class FitBloodPressure {

    public final Date date;

    public TreeMap<Long, BloodPressureDetails> details;

    public FitBloodPressure(Date date, TreeMap<Long, BloodPressureDetails> details) {
        this.date = date;
        this.details = details;
    }

    public String toString() {
        // TreeMap.toString lists entries in ascending timestamp order.
        return TreeMapFormatter.appendMap(new StringBuilder().append("GFitBP(date=").append(date).append(", details="), details, ')');
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FitBloodPressure)) return false;
        FitBloodPressure fitBloodPressure = (FitBloodPressure) o;
        if (!Intrinsics.areEqual(date, fitBloodPressure.date)) {
            return false;
        }
        if (!Intrinsics.areEqual(details, fitBloodPressure.details)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // hashCode dereferences date and details, and the constructor does not check them, so both
        // must be non-null here.
        int result = date.hashCode();
        result = 31 * result + details.hashCode();
        return result;
    }

}
