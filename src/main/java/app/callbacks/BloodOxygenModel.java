/*
 * Value holder that pairs a title with a description; equality, hashing and the text form are all
 * built from both fields.
 */
package app.callbacks;

import app.sync2.StringBuilderUtils;
import app.util.Builders;

import kotlin.jvm.internal.Intrinsics;

public final class BloodOxygenModel {
    public final String title;
    public final String description;

    public BloodOxygenModel(String str, String str2) {
        this.title = str;
        this.description = str2;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BloodOxygenModel)) {
            return false;
        }
        BloodOxygenModel bloodOxygenModel = (BloodOxygenModel) obj;
        // Titles are compared first. Intrinsics.areEqual is null-safe, so two null titles count as
        // equal.
        if (!Intrinsics.areEqual(this.title, bloodOxygenModel.title)) {
            return false;
        }
        return Intrinsics.areEqual(this.description, bloodOxygenModel.description);
    }

    public int hashCode() {
        // Computes title hash times 31 plus description hash. Unlike equals, this needs both
        // fields to be non-null, or it throws a NullPointerException.
        return this.description.hashCode() + (this.title.hashCode() * 31);
    }

    public String toString() {
        StringBuilder m = Builders.newBuilder("BloodOxygenModel(title=");
        m.append(this.title);
        m.append(", description=");
        return StringBuilderUtils.appendThenBuild(m, this.description, ')');
    }
}
