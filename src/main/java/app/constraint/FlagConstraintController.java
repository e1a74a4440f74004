/*
 * A WorkManager constraint controller for three boolean device conditions, chosen by kind: 0 is
 * charging, 1 is battery not low, 2 is storage not low. The constructor takes the matching tracker
 * from WorkManager's shared Trackers, hasConstraint selects work requiring the same condition, and
 * matching work is held back while the tracker reports false.
 */
package app.constraint;

import android.content.Context;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.trackers.BatteryChargingTracker;
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.constraints.trackers.StorageNotLowTracker;
import androidx.work.impl.constraints.trackers.Trackers;

import androidx.work.impl.constraints.controllers.ConstraintController;
import androidx.work.impl.model.WorkSpec;

public final class FlagConstraintController extends ConstraintController<Boolean> {
    public final int kind;

    public FlagConstraintController(Context context, TaskExecutor taskExecutor, int kind) {
        super(trackerFor(context, taskExecutor, kind));
        this.kind = kind;
    }

    /**
     * Static because super() needs the tracker before any instance field is set; kind 0 takes the
     * default branch here.
     */
    private static ConstraintTracker<Boolean> trackerFor(Context context, TaskExecutor taskExecutor, int kind) {
        Trackers registry = WorkManagerImpl.getInstance(context).getTrackers();
        switch (kind) {
            case 1:
                return registry.getBatteryNotLowTracker();
            case 2:
                return (StorageNotLowTracker) registry.getStorageNotLowTracker();
            default:
                return (BatteryChargingTracker) registry.getBatteryChargingTracker();
        }
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        switch (kind) {
            case 0:  return workSpec.constraints.requiresCharging();
            case 1:  return workSpec.constraints.requiresBatteryNotLow();
            default: return workSpec.constraints.requiresStorageNotLow();
        }
    }

    @Override
    public boolean isConstrained(Boolean value) {
        switch (kind) {
            case 1:  return invert(value);
            case 2:  return invert(value);
            default: return invert(value);
        }
    }

    /**
     * Unboxes the tracker's value, so true yields false and charging reported as true lets
     * charging-only work run; a null value fails on unboxing.
     */
    public boolean invert(Boolean condition) {
        switch (kind) {
            case 1:  return !(boolean) condition;
            case 2:  return !(boolean) condition;
            default: return !(boolean) condition;
        }
    }
}
