/*
 * Carries a track's title and artist, its playing flag and two volume levels as a mutable value
 * compared over all five fields.
 */
package app.core.model;

import kotlin.jvm.internal.Intrinsics;

public final class MusicInfo {
    public boolean isPlaying;

    public String musicArtist;

    public String musicTitle;

    /**
     * Title and artist must be non-null or checkNotNullParameter throws; both volume levels start
     * at 0 and can only change afterwards through their public fields.
     */
    public MusicInfo(String musicTitle, String musicArtist, boolean isPlaying) {
        Intrinsics.checkNotNullParameter(musicTitle, "musicTitle");
        Intrinsics.checkNotNullParameter(musicArtist, "musicArtist");
        this.musicTitle = musicTitle;
        this.musicArtist = musicArtist;
        this.isPlaying = isPlaying;
        this.currentVolumeLevel = 0;
        this.maxVolumeLevel = 0;
    }

    /**
     * No range is enforced and nothing ties this to maxVolumeLevel, so a current level above the
     * maximum is stored as given.
     */
    public int currentVolumeLevel;

    public int maxVolumeLevel;

    /**
     * Seeds with the title hash and folds in the other four fields in order, multiplying by 31
     * each time and using 1 or 0 for isPlaying, so objects equal under equals share a hash.
     */
    public int hashCode() {
        int result = this.musicTitle.hashCode();
        result = result * 31 + this.musicArtist.hashCode();
        result = result * 31 + (this.isPlaying ? 1 : 0);
        result = result * 31 + this.currentVolumeLevel;
        return result * 31 + this.maxVolumeLevel;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MusicInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.musicTitle, ((MusicInfo) other).musicTitle) || !Intrinsics.areEqual(this.musicArtist, ((MusicInfo) other).musicArtist) || this.isPlaying != ((MusicInfo) other).isPlaying || this.currentVolumeLevel != ((MusicInfo) other).currentVolumeLevel || this.maxVolumeLevel != ((MusicInfo) other).maxVolumeLevel) {
            return false;
        }
        return true;
    }

    public String toString() {
        return new StringBuilder().append(new StringBuilder().append("MusicInfo(musicTitle=").append(this.musicTitle).append(", musicArtist=").append(this.musicArtist).append(", isPlaying=").append(this.isPlaying).append(", currentVolumeLevel=").append(this.currentVolumeLevel).append(", maxVolumeLevel=").append(this.maxVolumeLevel).toString()).append(')').toString();
    }
}
