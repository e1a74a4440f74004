/*
 * Holds one blood oxygen graph for a date and time scale: readings keyed by integer, each a
 * triple, plus maximum, latest and average values. The setters replace state and set changed when
 * anything differs. Equality and hashing use only date and scope, so data changes never alter
 * identity.
 */
package caldabex.reflex.sync;

import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;
import app.model.TimeScale;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Spo2Model2 {
    public int avgValue;
    public boolean changed;
    public final Date date;
    /**
     * Insertion-ordered map from key to a triple of three ints, whose meaning is set by the
     * caller.
     */
    public final LinkedHashMap<Integer, Triple<Integer, Integer, Integer>> entries;
    public int latestValue;
    public int maxValue;
    public int minValue;
    public boolean ready;
    public final TimeScale scope;

    public Spo2Model2(Date date, TimeScale timeScale) {
        Intrinsics.checkNotNullParameter(timeScale, "scope");
        this.date = date;
        this.scope = timeScale;
        this.changed = true;
        this.entries = new LinkedHashMap<>();
    }

    public final boolean hasNoLatest() {
        // A latest value of 0 or less, including the initial 0, counts as no current reading.
        return this.latestValue <= 0;
    }

    public final void setEntries(LinkedHashMap<Integer, Triple<Integer, Integer, Integer>> linkedHashMap) {
        // The size check catches removed keys that the loop below cannot see. For example, old
        // keys {1,2,3} and new keys {1,2} with equal values still set changed.
        if (linkedHashMap.size() != this.entries.size()) {
            this.changed = true;
        }
        for (Map.Entry<Integer, Triple<Integer, Integer, Integer>> entry : linkedHashMap.entrySet()) {
            Triple<Integer, Integer, Integer> previous = this.entries.get(entry.getKey());
            // Triples compare by value, so an equal triple in a new object counts as unchanged.
            if (previous == null || !Intrinsics.areEqual(previous, entry.getValue())) {
                this.changed = true;
            }
        }
        this.entries.clear();
        this.entries.putAll(linkedHashMap);
    }

    /**
     * Parameter order is max, latest, average, which differs from the assignment order below. For
     * example, setValues(99, 97, 96) sets latestValue to 97.
     */
    public final void setValues(int maxValue, int latestValue, int avgValue) {
        if (!(this.maxValue == maxValue && this.avgValue == avgValue && this.latestValue == latestValue)) {
            this.changed = true;
        }
        this.maxValue = maxValue;
        this.avgValue = avgValue;
        this.latestValue = latestValue;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Spo2Model2)) {
            return false;
        }
        Spo2Model2 spo2Model2 = (Spo2Model2) obj;
        return Intrinsics.areEqual(this.date, spo2Model2.date) && this.scope == spo2Model2.scope;
    }

    public int hashCode() {
        return (this.date.hashCode() * 31) + this.scope.hashCode();
    }

    public String toString() {
        return "Spo2Model(date=" + this.date + ", scope=" + this.scope + ')';
    }
}
