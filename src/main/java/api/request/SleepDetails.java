/*
 * Pairs a sleep status code with a duration as an immutable value used inside Sleep's detail maps.
 */
package api.request;

public final class SleepDetails {
    public final int duration;
    public final int sleepStatus;

    public SleepDetails(int sleepStatus, int duration) {
        this.sleepStatus = sleepStatus;
        this.duration = duration;
    }

    @Override
    public final int hashCode() {
        // Combines the two ints, e.g. status 2 and duration 30 give 92; the pair (1, 61) also
        // gives 92, and equals tells such pairs apart.
        return (this.sleepStatus * 31) + this.duration;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SleepDetails)) {
            return false;
        }
        SleepDetails sleepDetails = (SleepDetails) obj;
        // Both fields are plain ints, so == gives exact equality here.
        return this.sleepStatus == sleepDetails.sleepStatus && this.duration == sleepDetails.duration;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SleepDetails(sleepStatus=");
        sb.append(this.sleepStatus);
        sb.append(", duration=");
        sb.append(this.duration);
        sb.append(')');
        return sb.toString();
    }
}
