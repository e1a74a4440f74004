/*
 * Holds one track's song, artist and album names with its length, playback position and creation
 * time, as a mutable value whose equality and hash cover all six fields.
 */
package app.media;

import java.util.Objects;

public final class MusicPlayerInfo {
    public String songName;
    public String artistName;
    public String album;
    public long duration;
    public long currentDuration;
    public long createdOn;

    @Override
    public final int hashCode() {
        // hashCode throws a NullPointerException if any of the three names is null, while equals
        // compares them with Objects.equals.
        int result = this.songName.hashCode() * 31;
        result = (result + this.artistName.hashCode()) * 31;
        result = (result + this.album.hashCode()) * 31;
        // Each long is folded into an int by xoring its high and low 32-bit halves, as
        // Long.hashCode does, before the running total is multiplied by 31.
        return ((result + (int) (this.duration ^ (this.duration >>> 32))) * 31
                + (int) (this.currentDuration ^ (this.currentDuration >>> 32))) * 31
                + (int) (this.createdOn ^ (this.createdOn >>> 32));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MusicPlayerInfo(songName=").append(this.songName).append(", artistName=").append(this.artistName).append(", album=");
        sb.append(this.album).append(", duration=").append(this.duration).append(", currentDuration=");
        sb.append(this.currentDuration).append(", createdOn=").append(this.createdOn).append(')');
        return sb.toString();
    }

    /**
     * Playback position is not a parameter and always starts at 0.
     */
    public MusicPlayerInfo(String songName, String artistName, String album, long duration, long createdOn) {
        this.songName = songName;
        this.artistName = artistName;
        this.album = album;
        this.duration = duration;
        this.currentDuration = 0L;
        this.createdOn = createdOn;
    }

    /**
     * Because every field is public and mutable, changing one after storing the object in a
     * hash-based collection changes its hash.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MusicPlayerInfo)) {
            return false;
        }
        MusicPlayerInfo other = (MusicPlayerInfo) o;
        if (!Objects.equals(this.songName, other.songName)) {
            return false;
        }
        if (!Objects.equals(this.artistName, other.artistName)) {
            return false;
        }
        if (!Objects.equals(this.album, other.album)) {
            return false;
        }
        if (this.duration != other.duration) {
            return false;
        }
        if (this.currentDuration != other.currentDuration) {
            return false;
        }
        return this.createdOn == other.createdOn;
    }
}
