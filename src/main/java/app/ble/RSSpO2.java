/*
 * Pairs a date with a map from long keys to integer values, with equals and hashCode over both
 * fields. Unlike date, details is not final and may be replaced after construction. hashCode reads
 * both fields, so both must be non-null there, while equals accepts nulls.
 */
package app.ble;

import java.util.Date;
import java.util.TreeMap;

import app.fit.TreeMapFormatter;
import titan.commons.CoreSp02;

public final class RSSpO2 implements CoreSp02 {

    public final Date date;
    public TreeMap<Long, Integer> details;

    public RSSpO2(Date date, TreeMap<Long, Integer> details) {
        this.date = date;
        this.details = details;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RSSpO2(date=");
        sb.append(this.date);
        sb.append(", details=");
        return TreeMapFormatter.appendMap(sb, this.details, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RSSpO2)) {
            return false;
        }

        RSSpO2 rSSpO2 = (RSSpO2) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.date, rSSpO2.date)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.details, rSSpO2.details)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is details.hashCode() + 31 * date.hashCode(), so replacing details afterwards
        // changes it.
        return this.details.hashCode() + (this.date.hashCode() * 31);
    }
}
