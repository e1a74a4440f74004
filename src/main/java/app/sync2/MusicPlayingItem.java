/*
 * Tracks the playback of one music item: its id, progress, PlaybackState2, start time and the
 * opening and closing values, and turns them into a MusicAnalytics record. Every field is public
 * and mutable and feeds equals and hashCode, so changing a field while the item sits in a
 * hash-based collection changes its hash.
 */
package app.sync2;

import kotlin.jvm.internal.Intrinsics;
import api.request.MusicAnalytics;

import java.util.Date;

public final class MusicPlayingItem {
    public String id;
    public long progress;
    public PlaybackState2 state;
    public Date startDate;
    public long opening;
    public long closing;

    @Override
    public String toString() {
        return "MusicPlayingItem(id=" + this.id + ", progress=" + this.progress + ", state=" + this.state + ", start=" + this.startDate + ", opening=" + this.opening + ", closing=" + this.closing + ')';
    }

    public MusicPlayingItem(String id) {
        // A new item starts in NONE with zero progress, zero opening and zero closing, and its
        // start date is the moment it was built.
        PlaybackState2 state = PlaybackState2.NONE;
        Date now = new Date();
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(state, "state");
        this.id = id;
        this.progress = 0L;
        this.state = state;
        this.startDate = now;
        this.opening = 0L;
        this.closing = 0L;
    }

    public final MusicAnalytics toRecord() {
        // The record keeps only the start date, id, opening and closing; progress and state are
        // left out.
        return new MusicAnalytics(this.startDate, this.id, this.opening, this.closing);
    }

    public final boolean hasId(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        return Intrinsics.areEqual(this.id, id);
    }

    public final void setState(PlaybackState2 state) {
        Intrinsics.checkNotNullParameter(state, "<set-?>");
        this.state = state;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MusicPlayingItem)) return false;
        MusicPlayingItem o = (MusicPlayingItem) other;
        if (Intrinsics.areEqual(this.id, o.id)
                && this.progress == o.progress
                && this.state == o.state
                && Intrinsics.areEqual(this.startDate, o.startDate)
                && this.opening == o.opening) {
            return this.closing == o.closing;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // id, state and startDate are dereferenced here, so hashCode throws if any of them has
        // been set to null.
        int i2 = this.id.hashCode() * 31;
        long j = this.progress;
        int i3 = (this.state.hashCode() + (i2 + (int) (j ^ (j >>> 32))) * 31) * 31;
        int i4 = (this.startDate.hashCode() + i3) * 31;
        long j4 = this.opening;
        int i5 = (i4 + (int) (j4 ^ (j4 >>> 32))) * 31;
        long j5 = this.closing;
        return i5 + (int) (j5 ^ (j5 >>> 32));
    }
}
