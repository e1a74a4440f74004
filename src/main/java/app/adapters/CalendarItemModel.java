/*
 * Holds one calendar choice: a non-null string value and a mutable selected flag, with value-based
 * equality, hashing and a readable string form.
 */
package app.adapters;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarItemModel {
    public boolean selected;
    public final String value;

    public CalendarItemModel(String value, boolean selected) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "CalenderItemModel(value=" + this.value + ", selected=" + this.selected + ')';
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CalendarItemModel)) {
            return false;
        }
        CalendarItemModel model = (CalendarItemModel) other;
        if (!Intrinsics.areEqual(this.value, model.value)) {
            return false;
        }
        return this.selected == model.selected;
    }

    @Override
    public int hashCode() {
        // Both fields feed the hash, matching equals; for example, value "a" (hash 97) with
        // selected true gives 97 * 31 + 1 = 3008.
        int hash = (this.value.hashCode() * 31) + (this.selected ? 1 : 0);
        return hash;
    }
}
