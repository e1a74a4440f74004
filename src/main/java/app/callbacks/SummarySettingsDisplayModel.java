/*
 * Immutable title-and-id pair with value equality. equals and hashCode both use title first and
 * then id.
 */
package app.callbacks;

import app.sync2.StringBuilderUtils;
import app.util.Builders;

import kotlin.jvm.internal.Intrinsics;

public final class SummarySettingsDisplayModel {
    public final int id;
    public final String title;

    public SummarySettingsDisplayModel(String title, int id) {
        this.title = title;
        this.id = id;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SummarySettingsDisplayModel)) {
            return false;
        }
        SummarySettingsDisplayModel other = (SummarySettingsDisplayModel) obj;
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        return this.id == other.id;
    }

    public int hashCode() {
        // equals accepts a null title through areEqual, but hashCode calls title.hashCode(), so
        // title must be non-null wherever instances are hashed. Example: title "A" (hash 65) with
        // id 2 gives 65*31+2 = 2017.
        return (this.title.hashCode() * 31) + this.id;
    }

    public String toString() {
        StringBuilder builder = Builders.newBuilder("SummarySettingsDisplayModel(title=");
        builder.append(this.title);
        builder.append(", id=");
        return StringBuilderUtils.appendThenBuild(builder, String.valueOf(this.id), ')');
    }
}
