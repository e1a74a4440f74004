/*
 * Holds a date and a key-sorted map from long keys to integer values, with equality, hashing and
 * text built from both fields.
 */
package app.fit;

import java.util.Date;
import java.util.TreeMap;

import kotlin.jvm.internal.Intrinsics;

public final class Spo2Record {
    public final Date date;
    /**
     * Not final: replacing or changing this map alters hashCode, so a record must not change while
     * it sits in a hash-based set or map.
     */
    public TreeMap<Long, Integer> details;

    public Spo2Record(Date date, TreeMap<Long, Integer> details) {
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
        if (!(obj instanceof Spo2Record)) {
            return false;
        }
        Spo2Record gFitSpo2 = (Spo2Record) obj;
        if (!Intrinsics.areEqual(this.date, gFitSpo2.date)) {
            return false;
        }
        // TreeMap equality compares entries, so two records with the same date and the same
        // key/value pairs are equal.
        return Intrinsics.areEqual(this.details, gFitSpo2.details);
    }

    @Override
    public int hashCode() {
        return (this.date.hashCode() * 31) + this.details.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The text starts with GFitSpo2, not with the class name.
        sb.append("GFitSpo2(date=");
        sb.append(this.date);
        sb.append(", details=");
        sb.append(this.details);
        sb.append(')');
        return sb.toString();
    }
}
