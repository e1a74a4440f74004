/*
 * Holds a product's readings for a date as a TreeMap from long keys to integer values and derives
 * the lowest and highest value once, at construction. equals and hashCode cover date, product,
 * details and uploaded only; minStress, maxStress and the flags are not compared.
 */
package api.request;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

import java.util.Collection;
import java.util.Date;
import java.util.Objects;
import java.util.TreeMap;

public final class Stress {
    public boolean synced;
    public boolean deleted;
    public TreeMap<Long, Integer> details;
    public final Date date;
    public int maxStress;
    public int minStress;
    public final String product;
    public boolean uploaded;

    public Stress(Date date, String product, TreeMap<Long, Integer> details, boolean uploaded) {
        this.date = date;
        this.product = product;
        this.details = details;
        this.uploaded = uploaded;
        // Reads details immediately, so it must be non-null; for an empty map minOrNull and
        // maxOrNull return null, and both bounds become 0.
        Collection<Integer> values = this.details.values();
        Integer minInt = CollectionsKt.minOrNull(values);
        int intValue = minInt != null ? minInt.intValue() : 0;
        Collection<Integer> values2 = this.details.values();
        Integer maxInt = CollectionsKt.maxOrNull(values2);
        int intValue2 = maxInt != null ? maxInt.intValue() : 0;
        // Set only here: reassigning details later does not refresh them, e.g. values 30, 55 and
        // 42 give min 30 and max 55 until the fields are updated by hand.
        this.minStress = intValue;
        this.maxStress = intValue2;
    }

    @Override
    public final int hashCode() {
        int result = this.date.hashCode();
        result = result * 31 + this.product.hashCode();
        result = result * 31 + (this.details == null ? 0 : this.details.hashCode());
        return result * 31 + (this.uploaded ? 1 : 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Stress)) {
            return false;
        }
        Stress stress = (Stress) obj;
        return Objects.equals(this.date, stress.date) && Objects.equals(this.product, stress.product) && Objects.equals(this.details, stress.details) && this.uploaded == stress.uploaded;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Stress(date=");
        sb.append(this.date);
        sb.append(", product=");
        sb.append(this.product);
        sb.append(", details=");
        sb.append(this.details);
        sb.append(", uploaded=");
        sb.append(this.uploaded);
        sb.append(')');
        return sb.toString();
    }
}
