/*
 * Keeps one blood pressure summary for a date and time scale: readings by integer key, a latest
 * reading, and a changed flag. replaceReadings and setLatest raise changed when the incoming data
 * differs from what is held. The constructor starts changed raised and nothing here lowers it, so
 * whoever consumes the flag must reset it. Equality and hashing use only date and scope.
 */
package caldabex.reflex.sync;

import app.model.TimeScale;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BloodPressureModel3 {
    public boolean changed;
    public final Date date;
    public boolean hasData;
    public BloodPressureModel2 latest;
    public final LinkedHashMap<Integer, BloodPressureModel2> readings;
    public BloodPressureModel2 previous;
    public final TimeScale scope;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BloodPressureModel3)) {
            return false;
        }
        BloodPressureModel3 bloodPressureModel3 = (BloodPressureModel3) obj;
        // Null-safe on date; readings, latest, changed and hasData play no part, so an updated
        // summary still equals its older state.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.date, bloodPressureModel3.date) && this.scope == bloodPressureModel3.scope;
    }

    @Override
    public final int hashCode() {
        // Uses the same two fields as equals (date hash times 31, plus scope hash); a null date or
        // scope throws NullPointerException here.
        return this.scope.hashCode() + (this.date.hashCode() * 31);
    }

    public final boolean isLatestEmpty() {
        BloodPressureModel2 bloodPressureModel2 = this.latest;
        // Empty means no latest reading, or one whose systolic and diastolic are both zero; a
        // reading of 0 over 80 counts as present.
        return bloodPressureModel2 == null || (bloodPressureModel2 != null && bloodPressureModel2.diastolic == 0 && bloodPressureModel2.systolic == 0);
    }

    /**
     * New or differing keys, comparing systolic and diastolic alone, or a change in the number of
     * keys raise changed, so a key dropped from the old map raises it; nothing here clears the flag.
     */
    public final void replaceReadings(LinkedHashMap<Integer, BloodPressureModel2> linkedHashMap) {
        // The size test catches keys that are missing from the new map, which the loop over new
        // entries never visits.
        if (linkedHashMap.size() != this.readings.size()) {
            this.changed = true;
        }
        for (Map.Entry<Integer, BloodPressureModel2> entry : linkedHashMap.entrySet()) {
            BloodPressureModel2 bloodPressureModel2 = this.readings.get(entry.getKey());
            if (bloodPressureModel2 == null || bloodPressureModel2.systolic != entry.getValue().systolic || bloodPressureModel2.diastolic != entry.getValue().diastolic) {
                this.changed = true;
            }
        }
        // Contents are swapped in place because the field is final; the map keeps the argument's
        // iteration order.
        this.readings.clear();
        LinkedHashMap<Integer, BloodPressureModel2> linkedHashMap2 = this.readings;
        linkedHashMap2.putAll(linkedHashMap);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("BloodPressureModel(date=");
        builder.append(this.date);
        builder.append(", scope=");
        builder.append(this.scope);
        builder.append(')');
        return builder.toString();
    }

    public BloodPressureModel3(Date date, TimeScale timeScale) {
        this.date = date;
        this.scope = timeScale;
        this.changed = true;
        this.readings = new LinkedHashMap<>();
    }

    public final void setLatest(BloodPressureModel2 bloodPressureModel2) {
        // Compares through equals with null allowed, so passing an equal reading leaves changed as
        // it was.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.latest, bloodPressureModel2)) {
            this.changed = true;
        }
        this.latest = bloodPressureModel2;
    }
}
