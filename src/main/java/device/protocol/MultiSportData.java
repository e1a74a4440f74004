/*
 * Immutable record of one multi-sport session: a date, heart-rate interval and count, packet
 * count, motion type, and long totals for steps, duration, calories and distance. It also holds
 * average and maximum heart rate, three exercise-time figures and a sorted details map. The
 * constructor fills every field except dataIntervalInMins, which it fixes itself. equals and
 * hashCode cover the same sixteen fields: date and details by content, motionType by reference.
 */
package device.protocol;

import java.util.Date;
import java.util.Objects;
import java.util.TreeMap;
import titan.commons.CoreMultiSport;
import app.core.model.SportType;

public final class MultiSportData implements CoreMultiSport {

    public final Date date;

    // Always 5 minutes for this record type.
    public final int dataIntervalInMins;

    public final int hrIntervalInSec;

    public final int hrCount;

    public final int packets;

    public final SportType motionType;

    public final long steps;

    public final long duration;

    public final long calories;

    public final long distance;

    public final int avgHR;

    public final int maxHR;

    public final int fatBurningTime;

    public final int aerobicExerciseTime;

    public final int extremeExerciseTime;

    /**
     * Held by reference, not copied, so changing the map passed to the constructor changes later
     * equals and hashCode results. Do not mutate it once an instance sits in a hash-based
     * collection. Iteration follows ascending key order.
     */
    public final TreeMap<Integer, Integer> details;

    @Override
    public final String toString() {
        // The label reads R3MultiSport rather than the class name, so log searches must use that
        // prefix. details prints through TreeMap.toString as {key=value, ...}.
        StringBuilder sb = new StringBuilder("R3MultiSport(date=");
        sb.append(this.date);
        sb.append(", dataIntervalInMins=");
        sb.append(this.dataIntervalInMins);
        sb.append(", hrIntervalInSec=");
        sb.append(this.hrIntervalInSec);
        sb.append(", hrCount=");
        sb.append(this.hrCount);
        sb.append(", packets=");
        sb.append(this.packets);
        sb.append(", motionType=");
        sb.append(this.motionType);
        sb.append(", steps=");
        sb.append(this.steps);
        sb.append(", duration=");
        sb.append(this.duration);
        sb.append(", calories=");
        sb.append(this.calories);
        sb.append(", distance=");
        sb.append(this.distance);
        sb.append(", avgHR=");
        sb.append(this.avgHR);
        sb.append(", maxHR=");
        sb.append(this.maxHR);
        sb.append(", fatBurningTime=");
        sb.append(this.fatBurningTime);
        sb.append(", aerobicExerciseTime=");
        sb.append(this.aerobicExerciseTime);
        sb.append(", extremeExerciseTime=");
        sb.append(this.extremeExerciseTime);
        sb.append(", details=");
        sb.append(this.details);
        sb.append(')');
        return sb.toString();
    }

    /**
     * Takes fifteen arguments, and dataIntervalInMins is not among them. Any TreeMap is accepted,
     * and its Integer-to-Integer element types are not checked here.
     */
    public MultiSportData(Date date, int hrIntervalInSec, int hrCount, int packets, SportType motionType, long steps, long duration, long calories, long distance, int avgHR, int maxHR, int fatBurningTime, int aerobicExerciseTime, int extremeExerciseTime, TreeMap treeMap) {
        this.date = date;
        this.dataIntervalInMins = 5;
        this.hrIntervalInSec = hrIntervalInSec;
        this.hrCount = hrCount;
        this.packets = packets;
        this.motionType = motionType;
        this.steps = steps;
        this.duration = duration;
        this.calories = calories;
        this.distance = distance;
        this.avgHR = avgHR;
        this.maxHR = maxHR;
        this.fatBurningTime = fatBurningTime;
        this.aerobicExerciseTime = aerobicExerciseTime;
        this.extremeExerciseTime = extremeExerciseTime;
        this.details = treeMap;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MultiSportData)) {
            return false;
        }
        MultiSportData other = (MultiSportData) obj;
        // Objects.equals treats two null dates as equal and compares non-null ones with
        // Date.equals, which compares millisecond values.
        if (!Objects.equals(this.date, other.date)) {
            return false;
        }
        if (this.dataIntervalInMins != other.dataIntervalInMins) {
            return false;
        }
        if (this.hrIntervalInSec != other.hrIntervalInSec) {
            return false;
        }
        if (this.hrCount != other.hrCount) {
            return false;
        }
        if (this.packets != other.packets) {
            return false;
        }
        // motionType is compared with !=, so only the same SportType reference counts as a match.
        if (this.motionType != other.motionType) {
            return false;
        }
        if (this.steps != other.steps) {
            return false;
        }
        if (this.duration != other.duration) {
            return false;
        }
        if (this.calories != other.calories) {
            return false;
        }
        if (this.distance != other.distance) {
            return false;
        }
        if (this.avgHR != other.avgHR) {
            return false;
        }
        if (this.maxHR != other.maxHR) {
            return false;
        }
        if (this.fatBurningTime != other.fatBurningTime) {
            return false;
        }
        if (this.aerobicExerciseTime != other.aerobicExerciseTime) {
            return false;
        }
        if (this.extremeExerciseTime != other.extremeExerciseTime) {
            return false;
        }
        // TreeMap equality is by entries, so maps built in different insertion orders with the
        // same key-value pairs match.
        if (!Objects.equals(this.details, other.details)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Chains result * 31 + field for each of the sixteen fields, in the same order that equals
        // checks them.
        int result = this.date.hashCode();
        result = result * 31 + this.dataIntervalInMins;
        result = result * 31 + this.hrIntervalInSec;
        result = result * 31 + this.hrCount;
        result = result * 31 + this.packets;
        result = result * 31 + this.motionType.hashCode();
        // Each long folds its high and low halves the way Long.hashCode does. steps = 4294967301
        // (2^32 + 5) gives 5 ^ 1 = 4 after the cast, while steps = 5 gives 5.
        result = result * 31 + (int) (this.steps ^ (this.steps >>> 32));
        result = result * 31 + (int) (this.duration ^ (this.duration >>> 32));
        result = result * 31 + (int) (this.calories ^ (this.calories >>> 32));
        result = result * 31 + (int) (this.distance ^ (this.distance >>> 32));
        result = result * 31 + this.avgHR;
        result = result * 31 + this.maxHR;
        result = result * 31 + this.fatBurningTime;
        result = result * 31 + this.aerobicExerciseTime;
        result = result * 31 + this.extremeExerciseTime;
        return result * 31 + this.details.hashCode();
    }
}
