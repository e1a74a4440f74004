/*
 * Immutable title-and-description pair with value equality. Two instances are equal only when both
 * strings match, and toString lists them in that order.
 */
package app.callbacks;

import app.sync2.StringBuilderUtils;
import app.util.Builders;

import kotlin.jvm.internal.Intrinsics;

public final class TemperatureAttentionModel {
    public final String description;
    public final String title;

    public TemperatureAttentionModel(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TemperatureAttentionModel)) {
            return false;
        }
        TemperatureAttentionModel other = (TemperatureAttentionModel) obj;
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        return Intrinsics.areEqual(this.description, other.description);
    }

    public int hashCode() {
        // Both strings are dereferenced here, so a null title or description throws on hashing
        // even though equals handles nulls. Example: "A" and "B" give 65*31+66 = 2081.
        return (this.title.hashCode() * 31) + this.description.hashCode();
    }

    public String toString() {
        StringBuilder builder = Builders.newBuilder("TemperatureAttentionModel(title=");
        builder.append(this.title);
        builder.append(", description=");
        return StringBuilderUtils.appendThenBuild(builder, this.description, ')');
    }
}
