/*
 * Holds what an app is playing: its app id, title, artist and a playing flag, with equals,
 * hashCode and toString over all four. Every constructor ends in the flags constructor, whose bits
 * choose empty strings in place of values.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;


import hash.HashUtils;

import app.util.Builders;

public final class CurrentPlaying {
    public final String appId;
    public String artist;
    public boolean isPlaying;
    public String title;

    public CurrentPlaying() {
        this(null, 15);
    }

    /** The app now playing, with its title and artist not yet known (empty). */
    public CurrentPlaying(String appId) {
        this(appId, 6);
    }

    /**
     * Bit 1 replaces appId with "", bit 2 sets title to "", and bit 4 sets artist to "". Bits 2
     * and 4 must both be set, or title or artist stays null and the checks below throw. For
     * example, 6 keeps appId with empty title and artist, and 15 empties all three.
     */
    public CurrentPlaying(String appId, int flags) {
        appId = (flags & 1) != 0 ? "" : appId;
        String empty = "";
        String title = (flags & 2) != 0 ? "" : null;
        String artist = (flags & 4) != 0 ? empty : null;
        Intrinsics.checkNotNullParameter(appId, "appId");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(artist, "artist");
        this.appId = appId;
        this.title = title;
        this.artist = artist;
        this.isPlaying = false;
    }

    @Override
    public int hashCode() {
        // title, artist and isPlaying are mutable, so an instance's hash changes when they change.
        int hash = HashUtils.combine(this.artist, HashUtils.combine(this.title, this.appId.hashCode() * 31, 31), 31);
        boolean playing = this.isPlaying;
        int playingHash = 0;
        if (playing) {
            playingHash = 1;
        }
        // A playing entry hashes exactly one higher than the same entry not playing.
        return hash + playingHash;
    }

    @Override
    public String toString() {
        return Builders.newBuilder("CurrentPlaying(appId=").append(this.appId).append(", title=").append(this.title)
                .append(", artist=").append(this.artist).append(", isPlaying=").append(this.isPlaying).append(')').toString();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CurrentPlaying)) {
            return false;
        }
        CurrentPlaying that = (CurrentPlaying) other;
        // All four fields are compared, matching the fields hashCode uses.
        return Intrinsics.areEqual(this.appId, that.appId) && Intrinsics.areEqual(this.title, that.title) && Intrinsics.areEqual(this.artist, that.artist) && this.isPlaying == that.isPlaying;
    }
}
