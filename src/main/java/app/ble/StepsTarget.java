/*
 * Immutable value holding a step target, with value-based equality and hashing.
 */
package app.ble;

public final class StepsTarget {
    public final long stepsTarget;

    public StepsTarget(long stepsTarget) {
        this.stepsTarget = stepsTarget;
    }

    @Override
    public final String toString() {
        return "RSStepTarget(stepsTarget=" + this.stepsTarget + ')';
    }

    @Override
    public final int hashCode() {
        long stepsTarget = this.stepsTarget;
        // Folds the high 32 bits into the low ones, as Long.hashCode does, so equal targets hash
        // alike.
        return (int) (stepsTarget ^ stepsTarget >>> 32);
    }

    @Override
    public final boolean equals(Object other) {
        // The same instance is equal at once. Otherwise only another StepsTarget with the same
        // value is equal.
        if (this != other) {
            if (other instanceof StepsTarget) {
                StepsTarget target = (StepsTarget)other;
                if (this.stepsTarget == target.stepsTarget) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
