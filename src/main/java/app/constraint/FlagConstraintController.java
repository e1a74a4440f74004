package app.constraint;

import android.content.Context;

import executor.TaskExecutor;

import tracker.BatteryChargingTracker;
import tracker.BatteryNotLowTracker;
import tracker.ConstraintTracker;
import tracker.StorageNotLowTracker;
import tracker.Trackers;

import workmodel.WorkSpec;

/**
 * Boolean constraint whose kind picks both the tracker and the WorkSpec flag: 0 charging, 1
 * battery not low, 2 storage not low.
 */
public final class FlagConstraintController extends ConstraintController<Boolean> {
    public final int kind;

    public FlagConstraintController(Context context, TaskExecutor taskExecutor, int kind) {
        super(trackerFor(context, taskExecutor, kind));
        this.kind = kind;
    }

    /**
     * The tracker comes from the shared Trackers registry, so controllers of the same kind share
     * one tracker instance.
     */
    private static ConstraintTracker<Boolean> trackerFor(Context context, TaskExecutor taskExecutor, int kind) {
        Trackers registry = Trackers.getInstance(context, taskExecutor);
        switch (kind) {
            case 1:
                return (BatteryNotLowTracker) registry.batteryNotLowTracker;
            case 2:
                return (StorageNotLowTracker) registry.storageNotLowTracker;
            default:
                return (BatteryChargingTracker) registry.batteryChargingTracker;
        }
    }

    @Override
    public boolean isRelevant(WorkSpec workSpec) {
        switch (kind) {
            case 0:  return workSpec.constraints.requiresCharging;
            case 1:  return workSpec.constraints.requiresBatteryNotLow;
            default: return workSpec.constraints.requiresStorageNotLow;
        }
    }

    /**
     * For every kind, a tracker value of true means the condition holds, so the work is
     * constrained only when the value is false.
     */
    @Override
    public boolean isConstrained(Boolean value) {
        switch (kind) {
            case 1:  return invert((Boolean) value);
            case 2:  return invert((Boolean) value);
            default: return invert((Boolean) value);
        }
    }

    public boolean invert(Boolean condition) {
        switch (kind) {
            case 1:  return !(boolean) condition;
            case 2:  return !(boolean) condition;
            default: return !(boolean) condition;
        }
    }
}
