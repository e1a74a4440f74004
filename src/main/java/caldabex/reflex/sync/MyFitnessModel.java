/*
 * Immutable value holding steps, calories, distance and goal for one graph entry, compared field
 * by field.
 */
package caldabex.reflex.sync;

import app.fit.LongFormatter;

public final class MyFitnessModel {
    public final long steps;
    public final long calories;
    public final long distance;
    public final long goal;

    public MyFitnessModel(long j, long j2, long j3, long j4) {
        this.steps = j;
        this.calories = j2;
        this.distance = j3;
        this.goal = j4;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two models are equal only when all four longs match.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MyFitnessModel)) {
            return false;
        }
        MyFitnessModel myFitnessModel = (MyFitnessModel) obj;
        if (this.steps != myFitnessModel.steps) {
            return false;
        }
        if (this.calories != myFitnessModel.calories) {
            return false;
        }
        if (this.distance != myFitnessModel.distance) {
            return false;
        }
        return this.goal == myFitnessModel.goal;
    }

    @Override
    public final int hashCode() {
        // Folds each long to an int by XOR of its high and low halves. It then combines the four
        // in field order with multiplier 31, so models that are equal under equals share a hash.
        long j = this.steps;
        long j2 = this.calories;
        long j3 = this.distance;
        long j4 = this.goal;
        return (((((((int) (j ^ (j >>> 32))) * 31) + ((int) (j2 ^ (j2 >>> 32)))) * 31) + ((int) (j3 ^ (j3 >>> 32)))) * 31) + ((int) (j4 ^ (j4 >>> 32)));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MyFitnessModel(steps=");
        sb.append(this.steps);
        sb.append(", calories=");
        sb.append(this.calories);
        sb.append(", distance=");
        sb.append(this.distance);
        sb.append(", goal=");
        // The goal and the closing parenthesis are added through LongFormatter.appendLong, and its
        // result is returned.
        return LongFormatter.appendLong(sb, this.goal, ')');
    }
}
