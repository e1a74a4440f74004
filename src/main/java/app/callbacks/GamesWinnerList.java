/*
 * Value record for one ranked entry: url, rank, name, score and an isYou flag. equals, hashCode
 * and toString are all built from those five fields in the same order, so equal records hash
 * equally. Because rank, name, score and isYou are mutable, changing them after the record is
 * stored in a hash-based collection changes its hash.
 */
package app.callbacks;


import hash.HashUtils;
import app.util.Builders;

import kotlin.jvm.internal.Intrinsics;

public final class GamesWinnerList {
    public boolean isYou;
    public String name;
    public long rank;
    public long score;
    public final String url;

    public GamesWinnerList(String url, long rank, String name, long score, boolean isYou) {
        // name must be non-null or construction throws. url may be null and is compared and hashed
        // as null.
        Intrinsics.checkNotNullParameter(name, "name");
        this.url = url;
        this.rank = rank;
        this.name = name;
        this.score = score;
        this.isYou = isYou;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GamesWinnerList)) {
            return false;
        }
        GamesWinnerList other = (GamesWinnerList) obj;
        if (!Intrinsics.areEqual(this.url, other.url)) {
            return false;
        }
        if (this.rank != other.rank) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        if (this.score != other.score) {
            return false;
        }
        return this.isYou == other.isYou;
    }

    public int hashCode() {
        String str = this.url;
        // A null url hashes as 0, and each long is folded by xoring its high and low halves.
        int result = ((str == null ? 0 : str.hashCode()) * 31 + (int) (this.rank ^ (this.rank >>> 32))) * 31;
        result = HashUtils.mix(this.name, result, 31);
        return (result + (int) (this.score ^ (this.score >>> 32))) * 31 + (this.isYou ? 1 : 0);
    }

    public String toString() {
        StringBuilder builder = Builders.newBuilder("GamesWinnerList(url=");
        builder.append(this.url);
        builder.append(", rank=");
        builder.append(this.rank);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", score=");
        builder.append(this.score);
        builder.append(", isYou=");
        return builder.append(this.isYou).append(')').toString();
    }
}
