/*
 * Holds a day's step summary for a product: target, totals for steps, calories, distance and
 * active time, a slot time and a TreeMap of per-slot StepsDetails. The nine-argument constructor
 * delegates to the full one with uploaded false. equals, hashCode and toString cover the ten
 * full-constructor fields in one order, so adding a field means updating all three together.
 */
package api.request;

import java.util.Date;
import java.util.Objects;
import java.util.TreeMap;

/**
 * synced and deleted are not compared, hashed or printed. Every other field, mutable or not, takes
 * part in equality.
 */
public final class Steps {
    public boolean synced;
    public boolean deleted;
    /**
     * TreeMap with long keys, iterated in ascending key order; each value is a StepsDetails whose
     * own fields feed the map's hash and equality.
     */
    public TreeMap<Long, StepsDetails> details;
    public final Date date;
    public final String product;
    /**
     * An int here, while StepsDetails stores its slotTime as a long; hashCode adds this one
     * directly instead of folding it.
     */
    public int slotTime;
    public long target;
    public long totalActiveTime;
    public long totalCalories;
    public long totalDistance;
    public long totalSteps;
    public boolean uploaded;

    public Steps(Date date, String product, long target, long totalSteps, long totalCalories, long totalDistance, long totalActiveTime, int slotTime, TreeMap<Long, StepsDetails> details) {
        this(date, product, target, totalSteps, totalCalories, totalDistance, totalActiveTime, slotTime, details, false);
    }

    /**
     * Stores the details reference as given, so later changes the caller makes to that map show up
     * in this object's equality and hash.
     */
    public Steps(Date date, String product, long target, long totalSteps, long totalCalories, long totalDistance, long totalActiveTime, int slotTime, TreeMap<Long, StepsDetails> details, boolean uploaded) {
        this.date = date;
        this.product = product;
        this.target = target;
        this.totalSteps = totalSteps;
        this.totalCalories = totalCalories;
        this.totalDistance = totalDistance;
        this.totalActiveTime = totalActiveTime;
        this.slotTime = slotTime;
        this.details = details;
        this.uploaded = uploaded;
    }


    @Override
    public final int hashCode() {
        // date and product must be non-null; each long is folded by XOR of its upper and lower 32
        // bits, e.g. totalSteps 10000 contributes 10000.
        int result = this.date.hashCode();
        result = result * 31 + this.product.hashCode();
        result = result * 31 + (int) (this.target ^ (this.target >>> 32));
        result = result * 31 + (int) (this.totalSteps ^ (this.totalSteps >>> 32));
        result = result * 31 + (int) (this.totalCalories ^ (this.totalCalories >>> 32));
        result = result * 31 + (int) (this.totalDistance ^ (this.totalDistance >>> 32));
        result = result * 31 + (int) (this.totalActiveTime ^ (this.totalActiveTime >>> 32));
        result = result * 31 + this.slotTime;
        result = result * 31 + (this.details == null ? 0 : this.details.hashCode());
        return result * 31 + (this.uploaded ? 1 : 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Steps)) {
            return false;
        }
        Steps steps = (Steps) obj;
        // Because the totals and details are mutable and compared here, an object's equality
        // shifts whenever one of them is reassigned.
        return Objects.equals(this.date, steps.date) && Objects.equals(this.product, steps.product) && this.target == steps.target && this.totalSteps == steps.totalSteps && this.totalCalories == steps.totalCalories && this.totalDistance == steps.totalDistance && this.totalActiveTime == steps.totalActiveTime && this.slotTime == steps.slotTime && Objects.equals(this.details, steps.details) && this.uploaded == steps.uploaded;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Steps(date=");
        sb.append(this.date);
        sb.append(", product=");
        sb.append(this.product);
        sb.append(", target=");
        sb.append(this.target);
        sb.append(", totalSteps=");
        sb.append(this.totalSteps);
        sb.append(", totalCalories=");
        sb.append(this.totalCalories);
        sb.append(", totalDistance=");
        sb.append(this.totalDistance);
        sb.append(", totalActiveTime=");
        sb.append(this.totalActiveTime);
        sb.append(", slotTime=");
        sb.append(this.slotTime);
        sb.append(", details=");
        sb.append(this.details);
        sb.append(", uploaded=");
        sb.append(this.uploaded);
        sb.append(')');
        return sb.toString();
    }
}
