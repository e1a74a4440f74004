/*
 * Holds mutable cycle settings, namely an enabled flag, a start Date and two int lengths, with
 * equality and hashing over all four fields.
 */
package app.core.model;

import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

public final class MenstrualCycle {
    /**
     * All four fields are public and writable, so changing one after the object has been used as a
     * hash key changes its hash and can hide it from a HashMap or HashSet.
     */
    public boolean isEnabled;

    public Date calendar;

    public int periodLength;

    public int periodCycle;

    public MenstrualCycle(boolean isEnabled, Date calendar, int periodLength, int periodCycle) {
        this.isEnabled = isEnabled;
        this.calendar = calendar;
        this.periodLength = periodLength;
        this.periodCycle = periodCycle;
    }

    /**
     * Equal only when the flag, both ints and the dates all match; the dates compare through
     * Date.equals via Intrinsics.areEqual.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MenstrualCycle)) {
            return false;
        }
        if (this.isEnabled != ((MenstrualCycle) other).isEnabled || !Intrinsics.areEqual(this.calendar, ((MenstrualCycle) other).calendar) || this.periodLength != ((MenstrualCycle) other).periodLength || this.periodCycle != ((MenstrualCycle) other).periodCycle) {
            return false;
        }
        return true;
    }

    public String toString() {
        return new StringBuilder().append(new StringBuilder().append("MyCycle(isEnabled=").append(this.isEnabled).append(", calendar=").append(this.calendar).append(", periodLength=").append(this.periodLength).append(", periodCycle=").append(this.periodCycle).toString()).append(')').toString();
    }

    public int hashCode() {
        int result = this.isEnabled ? 1 : 0;
        result = result * 31 + this.calendar.hashCode();
        result = result * 31 + this.periodLength;
        return result * 31 + this.periodCycle;
    }
}
