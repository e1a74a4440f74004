/*
 * Holds a start and end Date as a mutable pair compared by value; nothing checks that either is
 * non-null or that start comes before end.
 */
package app.core.model;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;
import app.util.Builders;

public final class HistoricalDates {

    public Date startDate;
    public Date endDate;

    public HistoricalDates(Date startDate, Date endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof HistoricalDates)) {
            return false;
        }

        HistoricalDates dates = (HistoricalDates) obj;
        if (!Intrinsics.areEqual(this.startDate, dates.startDate)) {
            return false;
        }

        return Intrinsics.areEqual(this.endDate, dates.endDate);
    }

    @Override
    public final int hashCode() {
        // Start is weighted by 31 and end is not, so swapping the two dates gives a different
        // hash, matching equals, which treats them as ordered. Both dates must be non-null here.
        return this.endDate.hashCode()
                + (this.startDate.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return Builders.newBuilder("CoreHistoricalDates(startDate=").append(this.startDate)
                .append(", endDate=")
                .append(this.endDate)
                .append(')')
                .toString();
    }
}
