/*
 * Records one listening session as an immutable snapshot of a start date, a track id and two
 * progress readings, with field-wise equals, a matching hashCode and a readable toString.
 */
package api.request;

import java.util.Date;
import java.util.Objects;

public final class MusicAnalytics {
    public final long closingProgress;
    public final String musicId;
    public final long openingProgress;
    public final Date start;

    /**
     * Keeps the Date reference it is given, so later changes to that Date object alter this
     * record's equality and hash.
     */
    public MusicAnalytics(Date start, String musicId, long openingProgress, long closingProgress) {
        this.start = start;
        this.musicId = musicId;
        this.openingProgress = openingProgress;
        this.closingProgress = closingProgress;
    }

    @Override
    public final int hashCode() {
        long opening = this.openingProgress;
        long closing = this.closingProgress;
        // Requires start and musicId to be non-null; each long progress is folded by XOR of its
        // halves before the multiply-by-31 chaining, e.g. openingProgress 45 contributes 45.
        return (((((this.start.hashCode() * 31) + this.musicId.hashCode()) * 31) + ((int) (opening ^ (opening >>> 32)))) * 31) + ((int) (closing ^ (closing >>> 32)));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MusicAnalytics)) {
            return false;
        }
        MusicAnalytics musicAnalytics = (MusicAnalytics) obj;
        return Objects.equals(this.start, musicAnalytics.start) && Objects.equals(this.musicId, musicAnalytics.musicId) && this.openingProgress == musicAnalytics.openingProgress && this.closingProgress == musicAnalytics.closingProgress;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MusicAnalytics(start=");
        sb.append(this.start);
        sb.append(", musicId=");
        sb.append(this.musicId);
        sb.append(", openingProgress=");
        sb.append(this.openingProgress);
        sb.append(", closingProgress=");
        sb.append(this.closingProgress);
        sb.append(')');
        return sb.toString();
    }
}
