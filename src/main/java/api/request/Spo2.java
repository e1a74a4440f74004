/*
 * Keeps one day's readings for a product as a TreeMap from long keys to integer values, plus sync
 * flags. equals and hashCode use date, product, details and uploaded, so replacing details through
 * setDetails or the public field changes both.
 */
package api.request;

import kotlin.collections.CollectionsKt;

import java.util.Collection;
import java.util.Date;
import java.util.Objects;
import java.util.TreeMap;

/**
 * synced and deleted take no part in equals, hashCode or toString.
 */
public final class Spo2 {
    public boolean synced;
    public boolean deleted;
    public TreeMap<Long, Integer> details;
    public final Date date;
    public final String product;
    public boolean uploaded;

    /**
     * details is read in this constructor, so it must be non-null here; afterwards the field may
     * be set to null, which hashCode maps to 0 and equals accepts through Objects.equals.
     */
    public Spo2(Date date, String product, TreeMap<Long, Integer> details, boolean uploaded) {
        this.date = date;
        this.product = product;
        this.details = details;
        this.uploaded = uploaded;
        Collection<Integer> values = this.details.values();
        Integer minInt = CollectionsKt.minOrNull(values);
        if (minInt != null) {
            minInt.intValue();
        }
        Collection<Integer> values2 = this.details.values();
        Integer maxInt = CollectionsKt.maxOrNull(values2);
        if (maxInt != null) {
            maxInt.intValue();
        }
    }

    /**
     * Swaps the whole map reference; a Spo2 kept in a hashed collection must be removed before
     * this call and re-added after, or it can no longer be found.
     */
    public final void setDetails(TreeMap<Long, Integer> details) {
        this.details = details;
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
        if (!(obj instanceof Spo2)) {
            return false;
        }
        Spo2 spo2 = (Spo2) obj;
        return Objects.equals(this.date, spo2.date) && Objects.equals(this.product, spo2.product) && Objects.equals(this.details, spo2.details) && this.uploaded == spo2.uploaded;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Spo2(date=");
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
