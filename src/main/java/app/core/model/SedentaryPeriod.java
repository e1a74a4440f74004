/*
 * Describes one sedentary-reminder period: start and end as integer pairs, an interval, enabled
 * and repeat flags, and the weekdays it repeats on. The five-argument constructor delegates to the
 * six-argument one, which derives the stored repeat flag and day list from bits of a mask.
 * toString, equals and hashCode cover all six fields.
 */
package app.core.model;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import kotlin.Pair;
import app.util.Builders;
import app.util.Strings;
import kotlin.collections.CollectionsKt;

public final class SedentaryPeriod {

    public final Pair<Integer, Integer> start;
    public final Pair<Integer, Integer> end;
    public final int interval;

    public final boolean enabled;

    public final boolean repeat;
    public final ArrayList<WeekDay> repeatDays;

    /**
     * Bit 0x10 of mask forces repeat to true whatever the argument says. Bit 0x20 selects all
     * seven weekdays. Example: mask 0x30 gives repeat true and Monday through Sunday. Mask 0 keeps
     * repeat as passed and leaves the list empty.
     */
    // The default repeat days (the whole week), as the sync helpers build a period.
    public SedentaryPeriod(Pair start, Pair end, int interval, boolean enabled, boolean repeat) {
        // Mask 0x20 sets only the all-days bit, so this form keeps the caller's repeat flag and
        // always fills Monday through Sunday.
        this(start, end, interval, enabled, repeat, 0x20);
    }

    public SedentaryPeriod(Pair start, Pair end, int interval, boolean enabled, boolean repeat, int mask) {
        // Only bits 0x10 and 0x20 are tested; any other bit is ignored, so mask 0x40 behaves like
        // mask 0.
        if ((mask & 0x10) != 0) {
            repeat = true;
        }

        ArrayList list;
        if ((mask & 0x20) != 0) {
            list = CollectionsKt.arrayListOf(new WeekDay[]{WeekDay.MONDAY, WeekDay.TUESDAY, WeekDay.WEDNESDAY, WeekDay.THURSDAY, WeekDay.FRIDAY, WeekDay.SATURDAY, WeekDay.SUNDAY});
        }else {
            // Without bit 0x20, for example mask 0x10, the period gets its own empty, mutable
            // list.
            list = new ArrayList();
        }

        // Both branches assign a new list, so this check always passes.
        Intrinsics.checkNotNullParameter(list, "repeatDaysList");
        this.start = start;
        this.end = end;
        this.interval = interval;
        this.enabled = enabled;
        this.repeat = repeat;
        this.repeatDays = list;
    }

    @Override
    public final String toString() {
        StringBuilder build = Builders.newBuilder("Sedentary(start=").append(this.start).append(", end=");
        build.append(this.end).append(", interval=");
        build.append(this.interval).append(", isSedentaryOn=").append(this.enabled).append(", repeatSedentary=");
        build.append(this.repeat).append(", repeatDaysList=");
        return Strings.appendListAndChar(build, this.repeatDays, ')');
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SedentaryPeriod)) {
            return false;
        }
        SedentaryPeriod that = (SedentaryPeriod) object;
        if (!Intrinsics.areEqual(this.start, that.start)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.end, that.end)) {
            return false;
        }
        if (this.interval != that.interval) {
            return false;
        }
        if (this.enabled != that.enabled) {
            return false;
        }

        if (this.repeat != that.repeat) {
            return false;
        }

        // ArrayList equality is order-sensitive: the same days in another order compare unequal.
        return Intrinsics.areEqual(this.repeatDays, that.repeatDays);
    }

    @Override
    public final int hashCode() {
        // start and end are dereferenced directly, so a null pair throws NullPointerException
        // here, although equals handles nulls through Intrinsics.areEqual.
        int result = this.start.hashCode();
        result = (31 * result) + this.end.hashCode();
        result = (31 * result) + this.interval;
        result = (31 * result) + (this.enabled ? 1 : 0);
        result = (31 * result) + (this.repeat ? 1 : 0);
        return (31 * result) + this.repeatDays.hashCode();
    }
}
