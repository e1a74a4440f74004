/*
 * Keeps the graph state for one date and time scale: period totals, an active flag, the chosen
 * metric and per-key entries. Each setter compares the new values with the stored ones and raises
 * dirty on any change. Nothing here clears dirty, so it marks changes since whoever last reset it.
 * Identity rests on date and scope alone.
 */
package caldabex.reflex.sync;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import app.callbacks.ActivityMetric;
import kotlin.NoWhenBranchMatchedException;
import app.model.TimeScale;
import kotlin.jvm.internal.Intrinsics;

public final class MyFitnessGraphModel {
    public boolean loading;
    public long steps = 0;
    public long calories = 0;
    public long distance = 0;
    public boolean active;
    public final Date date;
    public final TimeScale scope;
    /**
     * Starts true, so a newly built model counts as changed.
     */
    public boolean dirty;
    /**
     * Chooses which total isEmpty tests. Assigning it directly does not raise dirty.
     */
    public ActivityMetric selectedMetric;
    public final LinkedHashMap<Integer, MyFitnessModel> items = new LinkedHashMap<>();

    public MyFitnessGraphModel(Date date, TimeScale timeScale) {
        Intrinsics.checkNotNullParameter(timeScale, "scope");
        this.date = date;
        this.scope = timeScale;
        this.dirty = true;
        this.selectedMetric = ActivityMetric.STEPS;
    }

    /**
     * Tests only the selected metric's total. For example, with CALORIES selected, calories 0 and
     * steps 5000, the model is empty.
     */
    public final boolean isEmpty() {
        switch (this.selectedMetric) {
            case STEPS:
                return this.steps <= 0;
            case CALORIES:
                return this.calories <= 0;
            case DISTANCE:
                return this.distance <= 0;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final void setActive(boolean z) {
        if (this.active != z) {
            this.dirty = true;
        }
        this.active = z;
    }

    public final void setTotals(long j, long j2, long j3) {
        // dirty is raised only when at least one total differs, for example steps going from 100
        // to 120. Sending the same three values again leaves it unchanged.
        if (this.steps != j || this.calories != j2 || this.distance != j3) {
            this.dirty = true;
        }
        this.steps = j;
        this.calories = j2;
        this.distance = j3;
    }

    /** Whether the period reached its goal (the active flag setActive sets). */
    public final boolean isActive() {
        return this.active;
    }

    /** updateItems for any map, in its iteration order (the step jobs build theirs with mutableMapOf). */
    public final void updateItems(Map<Integer, MyFitnessModel> map) {
        updateItems(new LinkedHashMap<>(map));
    }

    /**
     * Compares each incoming entry with the stored entry under the same key on steps, distance,
     * calories and goal. A new key or any differing field raises dirty. Keys missing from the new
     * map are not compared. The stored map is then replaced, keeping the incoming iteration order.
     */
    public final void updateItems(LinkedHashMap<Integer, MyFitnessModel> linkedHashMap) {
        Intrinsics.checkNotNullParameter(linkedHashMap, "items");
        Iterator it = linkedHashMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            MyFitnessModel myFitnessModel = this.items.get(entry.getKey());
            if (myFitnessModel == null || myFitnessModel.steps != ((MyFitnessModel) entry.getValue()).steps || myFitnessModel.distance != ((MyFitnessModel) entry.getValue()).distance || myFitnessModel.calories != ((MyFitnessModel) entry.getValue()).calories || myFitnessModel.goal != ((MyFitnessModel) entry.getValue()).goal) {
                this.dirty = true;
            }
        }
        this.items.clear();
        this.items.putAll(linkedHashMap);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MyFitnessGraphModel)) {
            return false;
        }
        MyFitnessGraphModel myFitnessGraphModel = (MyFitnessGraphModel) obj;
        // Totals, items and flags are ignored, so two models for the same date and scope are equal
        // whatever their data.
        if (!Intrinsics.areEqual(this.date, myFitnessGraphModel.date)) {
            return false;
        }
        return this.scope == myFitnessGraphModel.scope;
    }

    @Override
    public final int hashCode() {
        // Mixes the same two fields as equals: the date hash times 31, plus the scope hash.
        int i = this.date.hashCode() * 31;
        return this.scope.hashCode() + i;
    }

    @Override
    public final String toString() {
        return "MyFitnessGraphModel(date=" + this.date + ", scope=" + this.scope + ')';
    }
}
