/*
 * Holds one heart rate graph for a date and time scale, with its minute-keyed readings and its
 * minimum, maximum and average rates. The setters replace state and raise the changed flag when a
 * new value differs from the old one. Nothing here clears changed or sets ready; that is left to
 * the code using the model. Identity rests only on date and scope, so a model keeps its identity
 * while its data is refreshed.
 */
package caldabex.reflex.sync;

import kotlin.jvm.internal.Intrinsics;
import app.model.TimeScale;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;

public final class HeartRateGraphModel {
    public int avgRate;
    /**
     * Starts true, so a new model counts as changed before any data arrives.
     */
    public boolean changed;
    public final Date date;
    /**
     * Insertion-ordered, so getPoints returns readings in the order setEntries received them.
     */
    public final LinkedHashMap<Integer, Integer> entries;
    public int maxRate;
    public int minRate;
    public boolean ready;
    public final TimeScale scope;

    public HeartRateGraphModel(Date date, TimeScale timeScale) {
        Intrinsics.checkNotNullParameter(timeScale, "scope");
        this.date = date;
        this.scope = timeScale;
        this.changed = true;
        this.entries = new LinkedHashMap<>();
    }

    public final boolean hasNoAverage() {
        // An average of zero or less, including the initial 0 before setRates runs, counts as no
        // data.
        return this.avgRate <= 0;
    }

    /** The heart rate screen's test for a model with nothing to draw: hasNoAverage. */
    public final boolean isEmpty() {
        return hasNoAverage();
    }

    /** One reading to draw: its minute key, its rate and the model's date. */
    public static final class Point {
        public final int key;
        public final int value;
        public final Date date;

        public Point(int key, int value, Date date) {
            this.key = key;
            this.value = value;
            this.date = date;
        }
    }

    /** The entries in their order, as points of this model's date. */
    public final List<Point> getPoints() {
        List<Point> points = new ArrayList<>();
        for (Map.Entry<Integer, Integer> entry : this.entries.entrySet()) {
            points.add(new Point(entry.getKey(), entry.getValue(), this.date));
        }
        return points;
    }

    public final void setEntries(LinkedHashMap<Integer, Integer> map) {
        for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
            // Only new keys and changed values are checked. For example, old {1:60, 2:70} and new
            // {1:60} show no difference, so changed keeps its value while the entries shrink to
            // one.
            Integer num = this.entries.get(entry.getKey());
            if (num == null || num.intValue() != entry.getValue().intValue()) {
                this.changed = true;
            }
        }
        this.entries.clear();
        this.entries.putAll(map);
    }

    public final void setRates(int minRate, int maxRate, int avgRate) {
        // For example, the same minimum and maximum with average 71 instead of 70 sets changed; an
        // identical triple leaves it untouched.
        if (this.minRate != minRate || this.maxRate != maxRate || this.avgRate != avgRate) {
            this.changed = true;
        }
        this.minRate = minRate;
        this.maxRate = maxRate;
        this.avgRate = avgRate;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HeartRateGraphModel)) {
            return false;
        }
        HeartRateGraphModel heartRateGraphModel = (HeartRateGraphModel) obj;
        // Entries and rates are ignored, so two models for the same date and scope are equal
        // whatever they hold.
        return Intrinsics.areEqual(this.date, heartRateGraphModel.date) && this.scope == heartRateGraphModel.scope;
    }

    public int hashCode() {
        return (this.date.hashCode() * 31) + this.scope.hashCode();
    }

    public String toString() {
        return "HeartRateGraphModel(date=" + this.date + ", scope=" + this.scope + ')';
    }
}
