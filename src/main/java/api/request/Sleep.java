/*
 * Holds one sleep record for a date and product: stage minutes, score, target, total and two
 * TreeMaps of SleepDetails entries in ascending key order. The short constructor zeroes every
 * figure and marks the record not uploaded; the long one sets everything. getTotalSleep asks
 * DeviceModel whether to report the stored total or a sum of stages. equals, hashCode and toString
 * cover the twelve long-constructor fields, while marked and checked are left out of all three.
 */
package api.request;

import app.core.model.DeviceModel;

import java.util.Date;
import java.util.Objects;
import java.util.TreeMap;

public final class Sleep {
    public boolean marked;
    public boolean checked;
    public int awake;
    public int deep;
    /**
     * Keyed by long; TreeMap keeps entries sorted, so iteration runs from lowest to highest key.
     * May be null, which hashCode treats as 0.
     */
    public TreeMap<Long, SleepDetails> details;
    public final Date date;
    public TreeMap<Long, SleepDetails> spillDetails;
    public int light;
    public final String product;
    public int rem;
    public int score;
    public int target;
    public int total;
    public boolean uploaded;

    public Sleep(Date date, String product, int target, TreeMap<Long, SleepDetails> details, TreeMap<Long, SleepDetails> spillDetails) {
        // score, awake, deep, light, rem and total start at 0 and uploaded at false, so
        // getTotalSleep returns 0 until those fields are filled in.
        this(date, product, target, 0, 0, 0, 0, 0, 0, details, spillDetails, false);
    }

        public Sleep(Date date, String product, int target, int score, int awake, int deep, int light, int rem, int total, TreeMap<Long, SleepDetails> details, TreeMap<Long, SleepDetails> spillDetails, boolean uploaded) {
        this.date = date;
        this.product = product;
        this.target = target;
        this.score = score;
        this.awake = awake;
        this.deep = deep;
        this.light = light;
        this.rem = rem;
        this.total = total;
        this.details = details;
        this.spillDetails = spillDetails;
        this.uploaded = uploaded;
    }


    /**
     * For products matched by DeviceModel.Companion.isAnyCategory, the total is rebuilt from the stages and
     * awake time is excluded, e.g. deep 90 + light 200 + rem 60 = 350. Other products return the
     * stored total unchanged.
     */
    public final int getTotalSleep() {
        if (DeviceModel.Companion.isAnyCategory(product)) {
            return deep + light + rem;
        }
        return total;
    }

    @Override
    public final int hashCode() {
        // date and product are dereferenced, so both must be non-null; details and spillDetails
        // are null-checked. A TreeMap's hash sums its entries' hashes, so it depends on
        // SleepDetails.hashCode.
        int result = this.date.hashCode();
        result = result * 31 + this.product.hashCode();
        result = result * 31 + this.target;
        result = result * 31 + this.score;
        result = result * 31 + this.awake;
        result = result * 31 + this.deep;
        result = result * 31 + this.light;
        result = result * 31 + this.rem;
        result = result * 31 + this.total;
        result = result * 31 + (this.details == null ? 0 : this.details.hashCode());
        result = result * 31 + (this.spillDetails == null ? 0 : this.spillDetails.hashCode());
        return result * 31 + (this.uploaded ? 1 : 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Sleep)) {
            return false;
        }
        Sleep sleep = (Sleep) obj;
        // Map equality compares entries, so two records whose details were filled in different
        // insertion orders still match.
        return Objects.equals(this.date, sleep.date) && Objects.equals(this.product, sleep.product) && this.target == sleep.target && this.score == sleep.score && this.awake == sleep.awake && this.deep == sleep.deep && this.light == sleep.light && this.rem == sleep.rem && this.total == sleep.total && Objects.equals(this.details, sleep.details) && Objects.equals(this.spillDetails, sleep.spillDetails) && this.uploaded == sleep.uploaded;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Sleep(date=");
        sb.append(this.date);
        sb.append(", product=");
        sb.append(this.product);
        sb.append(", target=");
        sb.append(this.target);
        sb.append(", score=");
        sb.append(this.score);
        sb.append(", awake=");
        sb.append(this.awake);
        sb.append(", deep=");
        sb.append(this.deep);
        sb.append(", light=");
        sb.append(this.light);
        sb.append(", rem=");
        sb.append(this.rem);
        sb.append(", total=");
        sb.append(this.total);
        sb.append(", details=");
        sb.append(this.details);
        sb.append(", spillDetails=");
        sb.append(this.spillDetails);
        sb.append(", uploaded=");
        sb.append(this.uploaded);
        sb.append(')');
        return sb.toString();
    }
}
