/*
 * Immutable value that pairs a rank string with an int image. Two instances are equal when both
 * the rank (compared with null tolerance) and the image match.
 */
package app.callbacks;

import kotlin.jvm.internal.Intrinsics;

public final class GamesRewardItem {
    public final String rank;
    public final int image;

    @Override
    public final String toString() {
        StringBuilder sb;
        sb = new StringBuilder("GamesRewardList(rank=");
        sb.append(rank);
        sb.append(", image=");
        sb.append(image);
        sb.append(')');
        return sb.toString();
    }

    public GamesRewardItem(String rank, int image) {
        this.rank = rank;
        this.image = image;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GamesRewardItem)) {
            return false;
        }
        GamesRewardItem other = (GamesRewardItem) obj;
        if (!Intrinsics.areEqual(rank, other.rank)) {
            return false;
        }
        return image == other.image;
    }

    @Override
    public final int hashCode() {
        // Example: rank "1" (hash 49) and image 7 give 49 * 31 + 7 = 1526. A null rank throws
        // NullPointerException here.
        return rank.hashCode() * 31 + image;
    }
}
