/*
 * Holds one cell of the cycle calendar grid: its year-month-day triple, the month name, the
 * CycleDay it shows, and whether it is enabled and selected. Equality, hashing and toString all
 * cover the same five fields.
 */
package app.dashboard;

import api.request.CycleDay;
import app.util.Builders;
import hash.HashUtils;
import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

public final class WomenHealthCalendarDisplayModel {
    public final CycleDay womenHealth;
    public final Triple<Integer, Integer, Integer> date;
    /**
     * The only mutable field. It starts false and the adapter sets it after construction. Because
     * equals and hashCode include it, a model must not change it while used as a hash key.
     */
    public boolean selected;
    public final boolean enabled;
    public final String monthName;

    public WomenHealthCalendarDisplayModel(Triple date, boolean enabled, String monthName, CycleDay womenHealth) {
        this.date = date;
        this.selected = false;
        this.enabled = enabled;
        this.monthName = monthName;
        this.womenHealth = womenHealth;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WomenHealthCalendarDisplayModel)) {
            return false;
        }
        WomenHealthCalendarDisplayModel other = (WomenHealthCalendarDisplayModel) obj;
        if (!Intrinsics.areEqual(this.date, other.date)) {
            return false;
        }
        if (this.selected != other.selected) {
            return false;
        }
        if (this.enabled != other.enabled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.monthName, other.monthName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.womenHealth, other.womenHealth)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in with factor 31, and int overflow wraps. For example, a date hash of 10
     * with selected true and enabled false gives 10 times 31 plus 1 = 311, then 311 times 31 =
     * 9641, then 9641 times 31 = 298871. monthName is then mixed in and the CycleDay hash added.
     * date and womenHealth must be non-null here.
     */
    @Override
    public final int hashCode() {
        int boolToInt = this.date.hashCode();
        boolToInt *= 31;
        boolToInt += (this.selected ? 1 : 0);
        boolToInt *= 31;
        boolToInt += (this.enabled ? 1 : 0);
        boolToInt *= 31;
        boolToInt = HashUtils.mix(this.monthName, boolToInt, 31);
        return this.womenHealth.hashCode() + boolToInt;
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = Builders.newBuilder("WomenHealthCalendarDisplayModel(date=");
        sb2.append(this.date);
        sb2.append(", selected=");
        sb2.append(this.selected);
        sb2.append(", enabled=");
        sb2.append(this.enabled);
        sb2.append(", monthName=");
        sb2.append(this.monthName);
        sb2.append(", womenHealth=");
        sb2.append(this.womenHealth);
        sb2.append(')');
        return sb2.toString();
    }
}
