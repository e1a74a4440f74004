/*
 * Records, for one date, which of nine data categories a sync covers, each as a boolean flag. The
 * eleven-argument constructor applies a bit mask that forces chosen flags to false, then delegates
 * to the full constructor. equals and hashCode compare and mix the date and all nine flags in the
 * same order, and toString lists them.
 */
package api.request;


import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class DataSync {
    public final Date date;
    public boolean sleep;
    public boolean steps;
    public boolean heartRate;
    public boolean multiSport;
    public boolean spo2;
    public boolean temperature;
    public boolean bloodPressure;
    public boolean stress;
    public boolean tasks;

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("DataSync(date=");
        sb.append(date);
        sb.append(", sleep=");
        sb.append(sleep);
        sb.append(", steps=");
        sb.append(steps);
        sb.append(", heartRate=");
        sb.append(heartRate);
        sb.append(", multiSport=");
        sb.append(multiSport);
        sb.append(", spo2=");
        sb.append(spo2);
        sb.append(", temperature=");
        sb.append(temperature);
        sb.append(", bloodPressure=");
        sb.append(bloodPressure);
        sb.append(", stress=");
        sb.append(stress);
        sb.append(", tasks=");
        return sb.append(tasks).append(')').toString();
    }

    public DataSync(final Date date, final boolean sleep, final boolean steps, final boolean heartRate, final boolean multiSport, final boolean spo2, final boolean temperature, final boolean bloodPressure, final boolean stress, final boolean tasks) {
        // hashCode calls date.hashCode() without a check, so this null check is what keeps
        // hashCode from failing later.
        Intrinsics.checkNotNullParameter(date, "date");
        this.date = date;
        this.sleep = sleep;
        this.steps = steps;
        this.heartRate = heartRate;
        this.multiSport = multiSport;
        this.spo2 = spo2;
        this.temperature = temperature;
        this.bloodPressure = bloodPressure;
        this.stress = stress;
        this.tasks = tasks;
    }

    // Default-arguments constructor: each set bit of the mask, from 0x2 up, resets the matching flag to false
    public DataSync(final Date date, final boolean sleep, final boolean steps, final boolean heartRate, final boolean multiSport, final boolean spo2, final boolean temperature, final boolean bloodPressure, final boolean stress, final boolean tasks, int n) {
        // Example: n = 0x6 sets bits 0x2 and 0x4, so sleep and steps become false whatever was
        // passed, while the other seven flags keep their arguments. Bit 0x1 is never tested, so
        // date is always taken as passed.
        this(date, (n & 0x2) != 0 ? false : sleep, (n & 0x4) != 0 ? false : steps, (n & 0x8) != 0 ? false : heartRate,
                (n & 0x10) != 0 ? false : multiSport, (n & 0x20) != 0 ? false : spo2, (n & 0x40) != 0 ? false : temperature,
                (n & 0x80) != 0 ? false : bloodPressure, (n & 0x100) != 0 ? false : stress, (n & 0x200) != 0 ? false : tasks);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DataSync)) {
            return false;
        }
        final DataSync dataSync = (DataSync)o;
        // Dates compare by Date.equals, so two records for the same millisecond match even when
        // they hold different Date objects.
        if (!Intrinsics.areEqual(this.date, dataSync.date)) {
            return false;
        }
        if (this.sleep != dataSync.sleep) {
            return false;
        }
        if (this.steps != dataSync.steps) {
            return false;
        }
        if (this.heartRate != dataSync.heartRate) {
            return false;
        }
        if (this.multiSport != dataSync.multiSport) {
            return false;
        }
        if (this.spo2 != dataSync.spo2) {
            return false;
        }
        if (this.temperature != dataSync.temperature) {
            return false;
        }
        if (this.bloodPressure != dataSync.bloodPressure) {
            return false;
        }
        if (this.stress != dataSync.stress) {
            return false;
        }
        if (this.tasks != dataSync.tasks) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each flag adds 1 or 0 after the running total is multiplied by 31. For example, a date
        // hash h with only tasks true gives h * 31^9 + 1. The flags are public and mutable, so
        // changing one while the object is a key in a HashMap or a member of a HashSet changes its
        // hash.
        final int hashCode = this.date.hashCode();
        final int n2 = this.sleep ? 1 : 0;
        final int n3 = this.steps ? 1 : 0;
        final int n4 = this.heartRate ? 1 : 0;
        final int n5 = this.multiSport ? 1 : 0;
        final int n6 = this.spo2 ? 1 : 0;
        final int n7 = this.temperature ? 1 : 0;
        final int n8 = this.bloodPressure ? 1 : 0;
        final int n9 = this.stress ? 1 : 0;
        final int n10 = this.tasks ? 1 : 0;
        return ((((((((hashCode * 31 + n2) * 31 + n3) * 31 + n4) * 31 + n5) * 31 + n6) * 31 + n7) * 31 + n8) * 31 + n9) * 31 + n10;
    }
}
