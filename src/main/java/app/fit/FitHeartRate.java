/*
 * One dated group of heart rate readings, with bpm values keyed by timestamp; heartRateDataSet
 * turns each entry into a point. The constructor rejects null arguments, and equality and hashing
 * cover both date and details.
 */
package app.fit;

import java.util.Date;
import java.util.TreeMap;

import kotlin.jvm.internal.Intrinsics;

public final class FitHeartRate {
    public final Date date;
    public TreeMap<Long, Integer> details;

    public FitHeartRate(Date date, TreeMap<Long, Integer> details) {
        // Throws at construction if date or details is null, which makes the later hashCode calls
        // on them safe.
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(details, "details");

        this.date = date;
        this.details = details;
    }

    public String toString() {
        return TreeMapFormatter.appendMap(new StringBuilder().append("GFitHeartRate(date=").append(date).append(", details="), details, ')');
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FitHeartRate)) return false;
        FitHeartRate fitHeartRate = (FitHeartRate) o;
        if (!Intrinsics.areEqual(date, fitHeartRate.date)) {
            return false;
        }
        // TreeMap equality compares entries, so two maps with the same timestamps and bpm values
        // are equal even when they are different instances.
        return Intrinsics.areEqual(details, fitHeartRate.details);
    }

    public int hashCode() {
        int result = date.hashCode();
        result = 31 * result + details.hashCode();
        return result;
    }
}
