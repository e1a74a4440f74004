/*
 * Value object pairing a title with a description. Two models are equal when both strings match,
 * and toString renders them as HeartRateFatBurnModel(title=..., description=...).
 */
package app.callbacks;

import app.sync2.StringBuilderUtils;
import kotlin.jvm.internal.Intrinsics;
import app.util.Builders;

public final class HeartRateFatBurnModel {

    public final String description;

    public final String title;

    public final String toString() {
        return StringBuilderUtils.appendThenBuild(Builders.newBuilder("HeartRateFatBurnModel(title=").append(this.title).append(", description="), this.description, ')');
    }

    public HeartRateFatBurnModel(String str, String str2) {
        this.title = str;
        this.description = str2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HeartRateFatBurnModel)) {
            return false;
        }
        HeartRateFatBurnModel heartRateFatBurnModel = (HeartRateFatBurnModel) obj;
        if (!Intrinsics.areEqual(this.title, heartRateFatBurnModel.title)) {
            return false;
        }
        return Intrinsics.areEqual(this.description, heartRateFatBurnModel.description);
    }

    public final int hashCode() {
        // Both fields must be non-null here. For example, title "A" (hash 65) and description "B"
        // (hash 66) give 66 + 65*31 = 2081.
        return this.description.hashCode() + (this.title.hashCode() * 31);
    }
}
