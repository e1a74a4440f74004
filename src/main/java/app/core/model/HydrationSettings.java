/*
 * Holds a hydration reminder setting: start and end times as integer pairs, an interval, an
 * enabled flag, a repeat flag and the weekdays it repeats on. The constructor takes no day list;
 * each instance gets its own new list of all seven weekdays, Monday first. toString, equals and
 * hashCode cover all six fields in the same order.
 */
package app.core.model;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import app.util.Builders;
import app.util.Strings;
import kotlin.collections.CollectionsKt;

public final class HydrationSettings {

    public final Pair<Integer, Integer> start;

    public final Pair<Integer, Integer> end;

    public final int interval;

    public final boolean enabled;

    public final boolean repeat;

    /**
     * The reference is final but the list is mutable; adding or removing days changes this
     * instance's equals and hashCode results.
     */
    public final ArrayList<WeekDay> repeatDays;

    public HydrationSettings(Pair hydrationStartTimes,
                             Pair hydrationEndTimes,
                             int hydrationInterval,
                             boolean hydrationEnabled,
                             boolean hydrationRepeat) {

        // Built fresh on every construction, so no two instances share a days list.
        ArrayList repeatDays = CollectionsKt.arrayListOf(new WeekDay[]{
                WeekDay.MONDAY,
                WeekDay.TUESDAY,
                WeekDay.WEDNESDAY,
                WeekDay.THURSDAY,
                WeekDay.FRIDAY,
                WeekDay.SATURDAY,
                WeekDay.SUNDAY
        });

        this.start = hydrationStartTimes;
        this.end = hydrationEndTimes;
        this.interval = hydrationInterval;
        this.enabled = hydrationEnabled;
        this.repeat = hydrationRepeat;
        this.repeatDays = repeatDays;
    }

    @Override
    public final String toString() {

        StringBuilder builder = Builders.newBuilder("Hydration(start=").append(this.start);
        builder.append(", end=");
        builder.append(this.end).append(", interval=");

        builder.append(this.interval).append(", isHydrationEnabled=");
        builder.append(this.enabled).append(", repeatHydration=");
        builder.append(this.repeat).append(", repeatDaysList=");
        return Strings.appendListAndChar(builder, this.repeatDays, ')');
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof HydrationSettings)) {
            return false;
        }

        HydrationSettings settings = (HydrationSettings) object;

        if (!Intrinsics.areEqual(this.start, settings.start)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.end, settings.end)) {
            return false;
        }

        if (this.interval != settings.interval) {
            return false;
        }

        if (this.enabled != settings.enabled) {
            return false;
        }

        if (this.repeat != settings.repeat) {
            return false;
        }

        // ArrayList equality is order-sensitive, so the same days in a different order do not
        // compare equal.
        return Intrinsics.areEqual(this.repeatDays, settings.repeatDays);
    }

    @Override
    public final int hashCode() {
        // start and end are dereferenced directly, so a null pair throws NullPointerException
        // here, while equals tolerates nulls through Intrinsics.areEqual.
        int result = this.start.hashCode();
        int resultHash = ((31 * result) + this.end.hashCode());

        resultHash = ((31 * resultHash) + this.interval);
        // Each boolean folds in as 1 for true and 0 for false.
        resultHash = ((31 * resultHash) + (this.enabled ? 1 : 0));
        resultHash = ((31 * resultHash) + (this.repeat ? 1 : 0));
        return ((31 * resultHash) + this.repeatDays.hashCode());
    }
}
