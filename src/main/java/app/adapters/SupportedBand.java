/*
 * Value type for a selectable band entry holding a name, a product code, an optional drawable, a
 * selected flag that starts false and a sortingOrderId, with equality and hashing over all five
 * fields.
 */
package app.adapters;

import android.graphics.drawable.Drawable;

import java.util.Objects;

public final class SupportedBand {
    public final String name;
    public final String productCode;
    public final Drawable drawable;
    public boolean selected;
    public int sortingOrderId;

    @Override
    public final String toString() {
        return "SupportedBand(name=" + this.name + ", productCode=" + this.productCode + ", drawable=" + this.drawable + ", selected=" + this.selected + ", sortingOrderId=" + this.sortingOrderId + ')';
    }



    public SupportedBand(String name, String productCode, Drawable drawable, int sortingOrderId) {
        this.name = name;
        this.productCode = productCode;
        this.drawable = drawable;
        this.selected = false;
        this.sortingOrderId = sortingOrderId;
    }

    /**
     * Computes ((((name*31 + productCode)*31 + drawable or 0)*31 + selected as 1 or 0)*31 +
     * sortingOrderId from each field's hashCode; name and productCode must be non-null, while
     * drawable may be null.
     */
    @Override
    public final int hashCode() {
        int result = this.name.hashCode();
        result = result * 31 + this.productCode.hashCode();
        result = result * 31 + (this.drawable == null ? 0 : this.drawable.hashCode());
        int selectedHash = this.selected ? 1 : 0;
        // selected and sortingOrderId are mutable, so changing either after the object becomes a
        // HashSet entry or HashMap key leaves it filed under a stale hash.
        return (result * 31 + (selectedHash != 0 ? 1 : 0)) * 31 + this.sortingOrderId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SupportedBand)) {
            return false;
        } else {
            SupportedBand band = (SupportedBand) other;
            // Fields are compared in the same order as the hash, and a null drawable equals only
            // another null drawable.
            if (!Objects.equals(this.name, band.name)) {
                return false;
            } else if (!Objects.equals(this.productCode, band.productCode)) {
                return false;
            } else if (!Objects.equals(this.drawable, band.drawable)) {
                return false;
            } else if (this.selected != band.selected) {
                return false;
            } else {
                return this.sortingOrderId == band.sortingOrderId;
            }
        }
    }


}
