package caldabex.reflex.sync;

import app.model.TimeScale;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Temperature data for one date and scope. It tracks changes the same way the blood pressure model
 * does, and changed starts true.
 */
public final class TemperatureModel2 {
    public boolean changed;
    public final Date date;
    public boolean hasData;
    public float average;
    public float highest;
    public float lowest;
    public float peak;
    /** The day's last reading (day scope). */
    public float latest;
    public final LinkedHashMap<Integer, kotlin.Triple<Float, Float, Float>> readings;
    public final TimeScale scope;

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("TemperatureModel(date=");
        builder.append(this.date);
        builder.append(", scope=");
        builder.append(this.scope);
        builder.append(')');
        return builder.toString();
    }

    public TemperatureModel2(Date date, TimeScale timeScale) {
        this.date = date;
        this.scope = timeScale;
        this.changed = true;
        this.readings = new LinkedHashMap<>();
    }

    /**
     * An average of zero or below counts as no data. This includes a model whose values were never
     * set, since floats start at 0.
     */
    public final boolean isNonPositive() {
        return this.average <= 0.0f;
    }

    /** No data: the same test as isNonPositive, under the name the screen reads. */
    public final boolean isEmpty() {
        return isNonPositive();
    }

    /** A repeat of an already shown summary (hasData): the screen keeps its ruler position. */
    public final boolean isRefresh() {
        return this.hasData;
    }

    /** The highest and lowest values, as the screen reads them. */
    public final float getMax() {
        return this.highest;
    }

    public final float getMin() {
        return this.lowest;
    }

    /**
     * New or differing keys, or a change in the number of keys, raise changed. With old keys {1, 2}
     * and new {1} holding the same value, changed is raised because key 2 is dropped.
     */
    public final void replaceReadings(LinkedHashMap<Integer, kotlin.Triple<Float, Float, Float>> linkedHashMap) {
        if (linkedHashMap.size() != this.readings.size()) {
            this.changed = true;
        }
        for (Map.Entry<Integer, kotlin.Triple<Float, Float, Float>> entry : linkedHashMap.entrySet()) {
            kotlin.Triple<Float, Float, Float> current = this.readings.get(entry.getKey());
            if (current == null || !kotlin.jvm.internal.Intrinsics.areEqual(current, entry.getValue())) {
                this.changed = true;
            }
        }
        this.readings.clear();
        LinkedHashMap<Integer, kotlin.Triple<Float, Float, Float>> linkedHashMap2 = this.readings;
        linkedHashMap2.putAll(linkedHashMap);
    }

    public final void setValues(float lowest, float average, float highest) {
        float currentLowest = this.lowest;
        // Any difference among the three values raises changed. NaN never equals itself, so a NaN
        // always raises it. peak is not touched here.
        if (currentLowest != lowest || this.average != average || this.highest != highest) {
            this.changed = true;
        }
        this.lowest = lowest;
        this.average = average;
        this.highest = highest;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TemperatureModel2)) {
            return false;
        }
        TemperatureModel2 temperatureModel2 = (TemperatureModel2) obj;
        // Identity is date plus scope only, matching hashCode.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.date, temperatureModel2.date) && this.scope == temperatureModel2.scope;
    }

    @Override
    public final int hashCode() {
        return this.scope.hashCode() + (this.date.hashCode() * 31);
    }
}
