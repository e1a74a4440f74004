/*
 * Pairs a date with an optional map of index-keyed pairs of longs and gives the pair value
 * semantics. equals treats a null details map as equal only to another null map. hashCode needs
 * date to be non-null but tolerates null details.
 */
package app.ble;

import java.util.Date;
import java.util.TreeMap;

import app.fit.TreeMapFormatter;
import titan.commons.CoreSteps;

/**
 * Day record keyed by Integer, where each value is a kotlin.Pair of two Longs. date is required, while
 * details may be null.
 */
public final class RSDistanceCalorie implements CoreSteps {

    public final Date date;
    public final TreeMap<Integer, kotlin.Pair<Long, Long>> details;

    public RSDistanceCalorie(Date date, TreeMap<Integer, kotlin.Pair<Long, Long>> details) {
        this.date = date;
        this.details = details;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RSDistanceCalorie(date=");
        sb.append(this.date);
        sb.append(", details=");
        // TreeMapFormatter.appendMap writes the details map and the closing ')' and returns the
        // finished string.
        return TreeMapFormatter.appendMap(sb, this.details, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RSDistanceCalorie)) {
            return false;
        }

        RSDistanceCalorie rSDistanceCalorie = (RSDistanceCalorie) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.date, rSDistanceCalorie.date)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.details, rSDistanceCalorie.details)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // With null details the hash is just date.hashCode() * 31; otherwise the map's hash is
        // added to that.
        int hashCode = this.date.hashCode() * 31;
        TreeMap<Integer, kotlin.Pair<Long, Long>> treeMap = this.details;
        return hashCode + (treeMap == null ? 0 : treeMap.hashCode());
    }
}
