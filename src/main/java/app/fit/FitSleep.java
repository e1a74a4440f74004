/*
 * One sleep entry: a date, a total, a stage code, and start and end times as longs. The
 * constructor rejects a null date. equals and hashCode compare all five fields, and toString
 * finishes its text through LongFormatter.
 */
package app.fit;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class FitSleep {

    public final Date date;

    public int total;

    public int sleepStage;

    public long sleepStartTime;

    public long sleepEndTime;

    public FitSleep(Date date, int total, int sleepStage, long sleepStartTime, long sleepEndTime) {
        // Only date is checked, because the other parameters are primitives.
        Intrinsics.checkNotNullParameter(date, "date");

        this.date = date;
        this.total = total;
        this.sleepStage = sleepStage;
        this.sleepStartTime = sleepStartTime;
        this.sleepEndTime = sleepEndTime;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder().append("GFitNewSleep(date=").append(date).append(", total=").append(total).append(", sleepStage=").append(sleepStage).append(", sleepStartTime=").append(sleepStartTime).append(", sleepEndTime=");
        long scalar = sleepEndTime;
        // LongFormatter appends sleepEndTime and the closing parenthesis, then returns the
        // finished string.
        return LongFormatter.appendLong(builder, scalar, ')');
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof FitSleep)) return false;
        FitSleep fitSleep = (FitSleep) obj;
        if (!Intrinsics.areEqual(date, fitSleep.date)) {
            return false;
        }
        if (total != fitSleep.total) {
            return false;
        }
        if (sleepStage != fitSleep.sleepStage) {
            return false;
        }
        if (sleepStartTime != fitSleep.sleepStartTime) {
            return false;
        }
        // All five fields must match for two entries to be equal.
        return sleepEndTime == fitSleep.sleepEndTime;
    }

    public int hashCode() {
        int result = date.hashCode();
        result = 31 * result + total;
        result = 31 * result + sleepStage;
        // The shift binds tighter than the XOR, folding the high 32 bits into the low ones.
        // Example: 0x100000002 XOR 0x1 is 0x100000003, which casts to int 3.
        result = 31 * result + (int) (sleepStartTime ^ sleepStartTime >>> 32);
        result = 31 * result + (int) (sleepEndTime ^ sleepEndTime >>> 32);
        return result;
    }
}
