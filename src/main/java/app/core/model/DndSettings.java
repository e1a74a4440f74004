/*
 * Holds a timed setting: an on flag, start and end as pairs of Integers, weekly-repeat and
 * time-based flags, and the repeat days. The five-argument constructor passes mask 0x20 to the
 * mask constructor, which swaps in defaults and then reaches the six-argument constructor, where a
 * null start, end or day list is rejected. Only isOn can change after construction; equals,
 * hashCode and toString cover all six fields.
 */
package app.core.model;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import app.util.Builders;
import app.util.Strings;
import kotlin.collections.CollectionsKt;
import kotlin.Pair;

public final class DndSettings {
    /**
     * isOn is the only non-final field, so it can be toggled on an existing instance, which
     * changes its hashCode.
     */
    public boolean isOn;

    public final Pair<Integer, Integer> start;

    public final Pair<Integer, Integer> end;
    public final boolean repeatWeekly;
    public final boolean isTimeBased;

    public final ArrayList<WeekDay> repeatDaysList;

    // Each bit set in mask replaces the matching argument with its default value
    // The default repeat days (Monday to Saturday), as the sync helpers build the setting.
    public DndSettings(boolean isOn, Pair start, Pair end, boolean repeatWeekly, boolean isTimeBased) {
        // Because only bit 0x20 is set, start, end and both flags pass through unchanged; only the
        // day list is replaced.
        this(isOn, start, end, repeatWeekly, isTimeBased, 0x20);
    }

    public DndSettings(boolean isOn, Pair start, Pair end, boolean repeatWeekly, boolean isTimeBased, int mask) {
        // Bits 2 and 4 replace start and end with new Pair(0, 0). Bits 8 and 0x10 force
        // repeatWeekly and isTimeBased false. Bit 0x20 selects Monday to Saturday, without Sunday.
        // isOn has no bit. Without 0x20, an empty list is passed on for repeatDaysList.
        this(isOn,
                (mask & 2) !=0 ? new Pair(0, 0) : start,
                (mask & 4 ) !=0 ? new Pair(0, 0): end,
                (mask & 8) !=0 ? false : repeatWeekly,
                (mask & 0x10) != 0 ? false : isTimeBased,
                (mask & 0x20 ) != 0
                ? CollectionsKt.arrayListOf(new WeekDay[]{
                        WeekDay.MONDAY, WeekDay.TUESDAY, WeekDay.WEDNESDAY, WeekDay.THURSDAY,
                        WeekDay.FRIDAY, WeekDay.SATURDAY
                }) : new ArrayList<WeekDay>());
    }

    public DndSettings(boolean isOn,
                       Pair<Integer, Integer> start,
                       Pair<Integer, Integer> end,
                       boolean repeatWeekly,
                       boolean isTimeBased,
                       ArrayList<WeekDay> repeatDaysList) {
        // Fails with an exception naming the parameter when start, end or the list is null; the
        // Pair contents and the days are not checked.
        Intrinsics.checkNotNullParameter(start, "start");
        Intrinsics.checkNotNullParameter(end, "end");
        Intrinsics.checkNotNullParameter(repeatDaysList, "repeatDaysList");
        this.isOn = isOn;
        this.start = start;
        this.end = end;
        this.repeatWeekly = repeatWeekly;
        this.isTimeBased = isTimeBased;
        // The list is kept as given, so the caller's later changes to it show in this setting.
        this.repeatDaysList = repeatDaysList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof DndSettings)) {
            return false;
        }

        DndSettings that = (DndSettings) obj;
        if (this.isOn != that.isOn) {
            return false;
        }

        if (!Intrinsics.areEqual(this.start, that.start)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.end, that.end)) {
            return false;
        }

        if (this.repeatWeekly != that.repeatWeekly) {
            return false;
        }

        if (this.isTimeBased != that.isTimeBased) {
            return false;
        }

        return Intrinsics.areEqual(this.repeatDaysList, that.repeatDaysList);
    }

    @Override
    public final int hashCode() {
        boolean isOn = this.isOn;
        int onValue = isOn ? 1 : 0;
        if (isOn) {
            onValue = 1;
        }
        // Same 31-multiplier chain over the six fields. With isOn false, both pairs Pair(0, 0),
        // both flags false and an empty list, each step stays 0 and the result is the empty list's
        // hash, 1.
        int hashCode = (onValue * 31) + this.start.hashCode();

        int withEnd = (hashCode * 31) + this.end.hashCode();

        boolean repeatWeekly = this.repeatWeekly;
        int rv = repeatWeekly ? 1 : 0;
        if (repeatWeekly) {
            rv = 1;
        }
        int hash = ((rv + withEnd) * 31) ;
        boolean timeBased = this.isTimeBased;
        int tv = timeBased ? 1 : 0;

        if (timeBased) {
            tv = 1;
        }

        return ((tv + hash) * 31) + this.repeatDaysList.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = Builders.newBuilder("CoreDND(isOn=").append(this.isOn).append(", start=").append(this.start).append(", end=")
                .append(this.end).append(", repeatWeekly=").append(this.repeatWeekly).append(", isTimeBased=")
                .append(this.isTimeBased).append(", repeatDaysList=");
        // Labels the text CoreDND and hands the day list and the closing parenthesis to a shared
        // helper.
        return Strings.appendListAndChar(builder, this.repeatDaysList, ')');
    }
}
