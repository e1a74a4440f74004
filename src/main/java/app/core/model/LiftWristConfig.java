/*
 * Holds a mutable setting: on and sleep flags, a display duration, and an optional daily window
 * given as start and end hour and minute. The constructor sets only the two flags from its
 * arguments and fixes the rest; equals, hashCode and toString cover all eight fields.
 */
package app.core.model;

import app.util.Builders;

public final class LiftWristConfig {
    public boolean isEnabled;
    public boolean isSleepEnabled;
    public int displayDuration;
    public boolean isTimeRange;
    public int startHour;
    public int startMin;
    public int endHour;
    public int endMin;

    /**
     * Defaults: duration 3, time window off and spanning 0:00 to 23:59; no field is range-checked,
     * here or when set later.
     */
    public LiftWristConfig(boolean isEnabled, boolean isSleepEnabled) {
        this.isEnabled = isEnabled;
        this.isSleepEnabled = isSleepEnabled;
        this.displayDuration = 3;
        this.isTimeRange = false;
        this.startHour = 0;
        this.startMin = 0;
        this.endHour = 23;
        this.endMin = 59;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof LiftWristConfig)) {
            return false;
        }

        LiftWristConfig that = (LiftWristConfig) obj;
        if (this.isEnabled != that.isEnabled) {
            return false;
        }

        if (this.isSleepEnabled != that.isSleepEnabled) {
            return false;
        }

        if (this.displayDuration != that.displayDuration) {
            return false;
        }

        if (this.isTimeRange != that.isTimeRange) {
            return false;
        }

        if (this.startHour != that.startHour) {
            return false;
        }

        if (this.startMin != that.startMin) {
            return false;
        }

        if (this.endHour != that.endHour) {
            return false;
        }

        return this.endMin == that.endMin;
    }

    @Override
    public final int hashCode() {
        // stat becomes 1 for true and 0 for false, the same as the flag, and the hash then runs
        // the usual 31-multiplier chain in field order. For new LiftWristConfig(true, false): stat
        // 31, duration 3 + (31 + 0) * 31 = 964, times 31 gives 29884 before the time fields join.
        boolean state = this.isEnabled;
        int stat = 1;
        if (!state) stat = state ? 1 : 0;
        stat *= 31;

        int sleep;
        boolean sleepState = this.isSleepEnabled;
        sleep = sleepState ? 1 : 0;

        int duration = this.displayDuration;
        duration += (stat + sleep) * 31;
        duration *= 31;
        int time;
        boolean timeRange = this.isTimeRange;
        time = timeRange ? 1 : 0;

        int hr;
        hr = this.startHour;

        int min;
        min = this.startMin;

        int end;

        end = this.endHour;

        return (((((((duration + time) * 31) + hr) * 31) + min) * 31 + end) * 31) + this.endMin;
    }

    @Override
    public final String toString() {
        // Prints all eight fields under the label CoreLiftWristToView.
        StringBuilder builder = Builders.newBuilder("CoreLiftWristToView(isEnabled=").append(this.isEnabled).append(", isSleepEnabled=").append(this.isSleepEnabled)
                .append(", displayDuration=").append(this.displayDuration).append(", isTimeRange=")
                .append(this.isTimeRange).append(", startHour=")
                .append(this.startHour).append(", startMin=")
                .append(this.startMin).append(", endHour=")
                .append(this.endHour).append(", endMin=");
        return builder.append(this.endMin).append(')').toString();
    }
}
