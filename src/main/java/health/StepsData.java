/*
 * Declares no fields; equals accepts any StepsData, since each of its three comparisons is between
 * null literals and so always holds.
 */
package health;

import kotlin.jvm.internal.Intrinsics;

import titan.commons.CoreSteps;

public final class StepsData implements CoreSteps {

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StepsData)) {
            return false;
        }
        ((StepsData) other).getClass();
        if (!Intrinsics.areEqual((Object) null, null)) {
            return false;
        }
        return Intrinsics.areEqual((Object) null, null) && Intrinsics.areEqual((Object) null, null);
    }

    public final int hashCode() {
        throw null;
    }

    public final String toString() {
        // The whole summary is a fixed literal: every count shows 0 and both detail lists show
        // null, whatever the instance.
        return "RHSteps(date=null, offset=0, slotDuration=0, totalSteps=0, totalCalories=0, totalDistance=0, totalActiveTime=0, stepsDetails=null, bandWearStatusDetails=null)";
    }
}
