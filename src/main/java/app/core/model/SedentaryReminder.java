/*
 * Groups a list of sedentary periods with a rest time and an overall on switch. equals and
 * hashCode compare the list element by element through SedentaryPeriod's own equals and hashCode,
 * then the rest time, then the switch.
 */
package app.core.model;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import app.util.Builders;

public final class SedentaryReminder {

    /**
     * The list is mutable and the next two fields are public, so any change after hashing alters
     * the hash code.
     */
    public final ArrayList<SedentaryPeriod> reminders;
    public int restTime;
    public boolean sedentaryOn;

    public SedentaryReminder(ArrayList<SedentaryPeriod> sedentaryReminders,
                             int restTimeValue,
                             boolean isSedentaryOn) {
        this.reminders = sedentaryReminders;
        this.restTime = restTimeValue;
        this.sedentaryOn = isSedentaryOn;
    }


    @Override
    public final String toString() {
        // The list prints through its own toString, so each period appears as its Sedentary(...)
        // text.
        StringBuilder build = Builders.newBuilder("SedentaryReminder(list=").append(this.reminders);
        build.append(", restTime=").append(this.restTime);
        build.append(", isSedentaryOn=");
        return build.append(this.sedentaryOn).append(')').toString();
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SedentaryReminder)) {
            return false;
        }
        SedentaryReminder that = (SedentaryReminder) object;
        if (!Intrinsics.areEqual(this.reminders, that.reminders)) {
            return false;
        }
        if (this.restTime != that.restTime) {
            return false;
        }
        return this.sedentaryOn == that.sedentaryOn;
    }

    @Override
    public final int hashCode() {
        // A null list throws NullPointerException here, though equals accepts null through
        // Intrinsics.areEqual.
        int result = this.reminders.hashCode();
        result = 31 * result + this.restTime;
        return result * 31 + (this.sedentaryOn ? 1 : 0);
    }
}
