/*
 * Provides a comparator with two orderings, chosen by kind: period-tracking entries by start, and
 * apps by name ignoring case. Because it is a raw Comparator, each argument is cast to the type
 * its kind expects, and mixing the types fails with ClassCastException.
 */
package app.datasave;

import app.adapters.AppInfo;

import caldabex.reflex.api.model.GetPeriodTrackCommonModel;

import java.util.Comparator;

public final class SortComparator implements Comparator {

    public static final SortComparator PERIOD_START_ORDER = new SortComparator(0);

    public static final SortComparator NAME_ORDER = new SortComparator(1);

    public final int kind;

    @Override
    public final int compare(Object objA, Object objB) {
        // Only 0 is checked; 1 and every other value fall to the name ordering.
        switch (this.kind) {
            case 0: {
                // period entries by start
                return (((GetPeriodTrackCommonModel) objA).getStart()).compareTo(((GetPeriodTrackCommonModel) objB).getStart());
            }
            default: {
                // apps by name, ignoring case
                String string = ((AppInfo) objA).name;
                String string2 = ((AppInfo) objB).name;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(string, "<this>");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(string2, "other");
                // Comparing "apple" with "Banana" gives a negative result, so apple sorts first.
                return string.compareToIgnoreCase(string2);
            }
        }
    }

    public SortComparator(int kind) {
        this.kind = kind;
    }
}
