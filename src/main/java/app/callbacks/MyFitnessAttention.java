/*
 * Immutable title and description pair with value equality and the string form
 * "MyFitnessAttention(title=…, description=…)".
 */
package app.callbacks;

import app.sync2.StringBuilderUtils;

import app.util.Builders;

import kotlin.jvm.internal.Intrinsics;

public final class MyFitnessAttention {
    public final String title;
    public final String description;

    public final String toString() {
        return StringBuilderUtils.appendThenBuild(Builders.newBuilder("MyFitnessAttention(title=").append(this.title).append(", description="), this.description, ')');
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MyFitnessAttention)) {
            return false;
        }
        MyFitnessAttention myFitnessAttention = (MyFitnessAttention) obj;
        // areEqual treats two nulls as equal, so equality needs no null checks.
        return Intrinsics.areEqual(this.title, myFitnessAttention.title) && Intrinsics.areEqual(this.description, myFitnessAttention.description);
    }

    public final int hashCode() {
        // Both fields are dereferenced here, so hashing requires both to be non-null.
        return this.description.hashCode() + (this.title.hashCode() * 31);
    }

    public MyFitnessAttention(String title, String description) {
        this.title = title;
        this.description = description;
    }
}
