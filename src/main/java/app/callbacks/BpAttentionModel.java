/*
 * Immutable pair of a title and a description with value equality. Two instances are equal when
 * both strings match, and the comparison accepts nulls through Intrinsics.areEqual.
 */
package app.callbacks;

import kotlin.jvm.internal.Intrinsics;

public final class BpAttentionModel
{
    public final String title;
    public final String description;

    public BpAttentionModel(final String s, final String s2) {
        super();
        this.title = s;
        this.description = s2;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BpAttentionModel)) {
            return false;
        }
        final BpAttentionModel bpAttentionModel = (BpAttentionModel)obj;
        if (!Intrinsics.areEqual((Object)this.title, (Object)bpAttentionModel.title)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object)this.description, (Object)bpAttentionModel.description)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the two string hashes as title * 31 + description. For example, "a" (97) and
        // "b" (98) give 3105. A null field throws NullPointerException here, even though equals
        // accepts nulls.
        return this.title.hashCode() * 31 + this.description.hashCode();
    }

    @Override
    public final String toString() {
        final StringBuilder appendBuilder = new StringBuilder("BPAttentionModel(title=");
        appendBuilder.append(this.title);
        appendBuilder.append(", description=");
        appendBuilder.append(this.description);
        appendBuilder.append(')');
        return appendBuilder.toString();
    }
}
