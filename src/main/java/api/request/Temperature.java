/*
 * Holds a product's float readings for a date in a TreeMap ordered by long key, with upload state
 * and two marking flags. equals, hashCode and toString cover date, product, details and uploaded;
 * marked and checked stay out of all three.
 */
package api.request;

import kotlin.collections.CollectionsKt;

import java.util.Collection;
import java.util.Date;
import java.util.Objects;
import java.util.TreeMap;

public final class Temperature {
    public boolean marked;
    public boolean checked;
    /**
     * When two maps are compared, their Float values are matched with Float.equals, so NaN
     * readings equal each other.
     */
    public TreeMap<Long, Float> details;
    public final Date date;
    public final String product;
    public boolean uploaded;

    /**
     * details is dereferenced here, so it must be non-null at construction; the public field may
     * later hold null, which hashCode maps to 0.
     */
    public Temperature(Date date, String product, TreeMap<Long, Float> details, boolean uploaded) {
        this.date = date;
        this.product = product;
        this.details = details;
        this.uploaded = uploaded;
        Collection<Float> values = this.details.values();
        Float minFloat = CollectionsKt.minOrNull(values);
        if (minFloat != null) {
            minFloat.floatValue();
        }
        Collection<Float> values2 = this.details.values();
        Float maxFloat = CollectionsKt.maxOrNull(values2);
        if (maxFloat != null) {
            maxFloat.floatValue();
        }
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
        if (!(obj instanceof Temperature)) {
            return false;
        }
        Temperature temperature = (Temperature) obj;
        return Objects.equals(this.date, temperature.date) && Objects.equals(this.product, temperature.product) && Objects.equals(this.details, temperature.details) && this.uploaded == temperature.uploaded;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Temperature(date=");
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
