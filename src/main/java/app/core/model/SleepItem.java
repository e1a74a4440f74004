/*
 * Pairs an integer duration with a non-null sleep stage as an immutable value whose equality and
 * hashing use both fields.
 */
package app.core.model;

import kotlin.jvm.internal.Intrinsics;

//RETSleepItem
public final class SleepItem {
    public final int duration;
    public final SleepStage sleepMode;

    @Override
    public final String toString() {
        return "RETSleepItem(duration=" + this.duration + ", sleepMode=" + this.sleepMode + ')';
    }

    /**
     * The null check on sleepMode fails fast at construction, which lets hashCode call
     * sleepMode.hashCode without a guard.
     */
    public SleepItem(int duration, SleepStage sleepMode) {
        Intrinsics.checkNotNullParameter(sleepMode, "sleepMode");
        this.duration = duration;
        this.sleepMode = sleepMode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof SleepItem)) {
                return false;
            } else {
                SleepItem that = (SleepItem)other;
                if (this.duration != that.duration) {
                    return false;
                } else {
                    // Stages are compared by reference with ==.
                    return this.sleepMode == that.sleepMode;
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return this.duration * 31 + this.sleepMode.hashCode();
    }
}
