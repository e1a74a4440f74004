/*
 * Holds heart-rate readings for one date as a sorted map from Integer keys to Integer values, with
 * value equality over the date and the map. Both fields are mutable and unchecked.
 */
package app.core.model;

import java.util.Date;
import java.util.TreeMap;

import kotlin.jvm.internal.Intrinsics;
import app.fit.TreeMapFormatter;
import app.util.Builders;
import titan.commons.CoreHeartRate;

public final class HeartRateModel implements CoreHeartRate {
    public Date date;

    public TreeMap<Integer, Integer> details;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof HeartRateModel)) {
            return false;
        }

        HeartRateModel model = (HeartRateModel) obj;
        if (!Intrinsics.areEqual(this.date, model.date)) {
            return false;
        }

        return Intrinsics.areEqual(this.details, model.details);
    }

    @Override
    public final int hashCode() {
        // Both fields must be non-null here, since each is dereferenced, though equals tolerates
        // null; the result is the date hash times 31 plus the map hash.
        int hashCode = this.date.hashCode();

        TreeMap<Integer, Integer> treeMap = this.details;

        return treeMap.hashCode() + (hashCode * 31);
    }

    @Override
    public final String toString() {
        return TreeMapFormatter.appendMap(Builders.newBuilder("R2HeartRateModel(date=").append(this.date)
                .append(", details="), this.details, ')');
    }

    public HeartRateModel(Date date, TreeMap<Integer, Integer> details) {
        this.date = date;
        this.details = details;
    }

}
